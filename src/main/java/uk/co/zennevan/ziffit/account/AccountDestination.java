/*
 * Declares an empty abstract class with no fields or methods.
 */
package uk.co.zennevan.ziffit.account;

public abstract class AccountDestination {
}
