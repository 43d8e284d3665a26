/*
 * Declares an empty abstract class with no fields or methods.
 */
package uk.co.zennevan.ziffit.help;

public abstract class HelpMarker {
}
