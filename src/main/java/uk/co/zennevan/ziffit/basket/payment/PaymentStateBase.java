/*
 * Empty abstract type: no state, no methods, and it cannot be instantiated directly.
 */
package uk.co.zennevan.ziffit.basket.payment;

public abstract class PaymentStateBase {
}
