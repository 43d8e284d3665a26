package uk.co.zennevan.ziffit.util.view

@JvmInline
value class WindowWidthSizeClass private constructor(
    private val value: Int
) : Comparable<WindowWidthSizeClass> {

    /**
     * Orders by breakpoint rather than by the stored value, so Compact < Medium < Expanded.
     */
    override fun compareTo(other: WindowWidthSizeClass): Int =
        breakpointDp(this).compareTo(breakpointDp(other))

    override fun toString(): String =
        "WindowWidthSizeClass." + when (this) {
            Compact -> "Compact"
            Medium -> "Medium"
            Expanded -> "Expanded"
            else -> ""
        }

    companion object {

        /**
         * WindowSize [Compact]
         */
        val Compact = WindowWidthSizeClass(0)

        /**
         * WindowSize [Medium]
         */
        val Medium = WindowWidthSizeClass(1)

        /**
         * WindowSize [Expanded]
         */
        val Expanded = WindowWidthSizeClass(2)

        /**
         * Window width breakpoint constants. A window with set width will be classified as one of the
         * [WindowWidthSizeClass] categories based on comparison of the width against those
         * breakpoints. Defaults to start at `0`dp for [Compact], [MEDIUM_MIN_WIDTH]dp for widths
         * between Medium and Expanded, and [EXPANDED_MIN_WIDTH]dp for all larger widths.
         */
        private val AllSizeClassList =
            listOf<WindowWidthSizeClass>(
                Expanded,
                Medium,
                Compact
            )

        /**
         * Breakpoint of window width for value of [Expanded].
         */
        private const val EXPANDED_MIN_WIDTH = 840

        /**
         * Breakpoint of window width for value of [Medium].
         */
        private const val MEDIUM_MIN_WIDTH = 600

        /**
         * Gets value for [Float] width in dp
         */
        internal fun fromWidth(width: Float): WindowWidthSizeClass {
            require(width >= 0) { "Width must not be negative" }
            var size = Expanded // Default to the largest WindowWidthSizeClass.
            // The list runs largest breakpoint first, so the first class whose breakpoint the
            // width reaches wins: 700dp fails 840, passes 600 and gives Medium. Compact's
            // breakpoint is 0, so a non-negative width always stops the loop by the last entry.
            for (sizeClass in AllSizeClassList) {
                size = sizeClass
                if (width >= breakpointDp(size)) {
                    break
                }
            }
            return size
        }

        /**
         * Anything other than Expanded or Medium maps to 0, the Compact breakpoint.
         */
        fun breakpointDp(windowSizeClass: WindowWidthSizeClass) = when {
            windowSizeClass == Expanded -> EXPANDED_MIN_WIDTH
            windowSizeClass == Medium -> MEDIUM_MIN_WIDTH
            else -> 0
        }
    }
}
