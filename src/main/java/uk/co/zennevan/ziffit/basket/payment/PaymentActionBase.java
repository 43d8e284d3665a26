/*
 * Empty abstract class with no fields, constructors or methods of its own.
 */
package uk.co.zennevan.ziffit.basket.payment;

public abstract class PaymentActionBase {
}
