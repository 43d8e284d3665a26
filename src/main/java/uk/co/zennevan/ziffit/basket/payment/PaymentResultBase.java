/*
 * An abstract class that declares no members; only its type is inherited.
 */
package uk.co.zennevan.ziffit.basket.payment;

public abstract class PaymentResultBase {
}
