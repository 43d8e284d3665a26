package uk.co.zennevan.ziffit.util.view

import kotlin.jvm.JvmInline

@JvmInline
value class WindowHeightSizeClass private constructor(private val value: Int) :
    Comparable<WindowHeightSizeClass> {
    /**
     * Ordering follows the breakpoints, so Compact < Medium < Expanded.
     */
    override fun compareTo(other: WindowHeightSizeClass): Int =
        breakpointDp(this).compareTo(breakpointDp(other))

    override fun toString() = "WindowHeightSizeClass." + when (this) {
        Compact -> "Compact"
        Medium -> "Medium"
        Expanded -> "Expanded"
        else -> ""
    }

    companion object {
        val Compact = WindowHeightSizeClass(0)
        val Medium = WindowHeightSizeClass(1)
        val Expanded = WindowHeightSizeClass(2)

        // Minimum height in dp at which the given size class applies.
        fun breakpointDp(size: WindowHeightSizeClass): Int =
            when (size) {
                Expanded -> 900
                Medium -> 480
                else -> 0
            }

        /**
         * Must stay ordered from largest to smallest breakpoint, or fromHeight picks too small a
         * class.
         */
        private val AllSizeClassList = listOf(Expanded, Medium, Compact)

        // An internal function to retrieve the SizeClass from a height value.
        internal fun fromHeight(heightDp: Float): WindowHeightSizeClass {
            // NaN also fails this check, because NaN >= 0 is false.
            require(heightDp >= 0) { "Height must not be negative" }

            // The correct size is the largest value for which the height value is at least as large as
            // the minimum. So, we go through the possible values from largest to smallest and return
            // the first one for which the height is larger than the minimum. If none is larger than
            // Compact, the value of Compact is still returned.
            for (size in AllSizeClassList) {
                // For example, 600dp passes 480 but not 900, so it gives Medium.
                if (heightDp >= breakpointDp(size)) {
                    return size
                }
            }
            // Compact's breakpoint is 0, so the loop always returns before this line for any
            // height that passes the check.
            return Compact
        }
    }
}
