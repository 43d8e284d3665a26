/*
 * Declares an empty abstract base class with no fields, constructors or methods.
 */
package uk.co.zennevan.ziffit.account;

public abstract class AccountBaseArgs {
}
