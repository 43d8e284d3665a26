/*
 * Declares an abstract class with no members, so subclasses inherit nothing but its type.
 */
package uk.co.zennevan.ziffit.basket.payment;

public abstract class PaymentEventBase {
}
