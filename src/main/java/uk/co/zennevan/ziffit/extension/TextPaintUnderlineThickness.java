/*
 * Writes a thickness value directly into the given TextPaint's public underlineThickness field.
 */
package uk.co.zennevan.ziffit.extension;

import android.text.TextPaint;

public abstract class TextPaintUnderlineThickness {
    public static void setUnderlineThickness(TextPaint target, float thickness) {
        target.underlineThickness = thickness;
    }

}
