/*
 * Empty abstract base class for confirmation states, with no members of its own.
 */
package uk.co.zennevan.ziffit.basket.confirmation;

public abstract class ConfirmationBaseState {
}
