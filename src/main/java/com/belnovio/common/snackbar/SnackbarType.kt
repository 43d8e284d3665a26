/*
 * Tells error snackbars from success ones, and SnackbarMessage defaults to ERROR.
 */
package com.belnovio.common.snackbar

enum class SnackbarType {
    ERROR,
    SUCCESS,
}
