package com.belnovio.common.snackbar

/**
 * SnackbarMessage uses Long unless another duration is given.
 */
enum class SnackbarDuration {
    /**
     * Show the Snackbar for a short period of time
     */
    Short,

    /**
     * Show the Snackbar for a long period of time
     */
    Long,

    /**
     * Show the Snackbar indefinitely.
     */
    Indefinite
}
