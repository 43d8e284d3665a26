package com.selbevel.designsystem.util

/**
 * The side of its text on which a button or item shows its icon.
 */
enum class IconAlignment {
    LEFT,
    RIGHT,
}
