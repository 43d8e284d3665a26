/*
 * Holds one composable lambda that draws a Snackbar from message data and dismisses that data on
 * dismiss.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.runtime.Composable

object ComposableSingletonsSnackbarHostKt {
  internal val lambda1: @Composable (SnackbarMessageData) -> Unit = { snackbarMessageData ->
    Snackbar(
      message = snackbarMessageData.message,
      onDismiss = { snackbarMessageData.dismiss() },
    )
  }
}
