/*
 * Declares an empty abstract class with no fields or methods.
 */
package uk.co.zennevan.ziffit.scan;

public abstract class ScanMarkerG {
}
