/*
 * Describes one snackbar to show, and by default it is a long, auto-dismissed error.
 */
package com.belnovio.common.snackbar

import com.belnovio.common.message.TextMessage

data class SnackbarMessage(
    val textMessage: TextMessage,
    val duration: SnackbarDuration = SnackbarDuration.Long,
    val type: SnackbarType = SnackbarType.ERROR,
    val autoDismiss: Boolean = true,
)
