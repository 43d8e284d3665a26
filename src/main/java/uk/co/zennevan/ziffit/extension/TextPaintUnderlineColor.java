/*
 * Writes a colour straight into the given TextPaint's public underlineColor field.
 */
package uk.co.zennevan.ziffit.extension;

import android.text.TextPaint;

public abstract class TextPaintUnderlineColor {
    public static void setUnderlineColor(TextPaint target, int color) {
        target.underlineColor = color;
    }
}
