/*
 * Declares an empty abstract class with no declared members of its own.
 */
package uk.co.zennevan.ziffit.extension;

public abstract class ExtensionMarkerA {
}
