/*
 * Holds two composable lambdas that each stack an error snackbar above a success snackbar in a
 * full-width column, with a medium themed gap between them. The first lambda passes
 * ignoreImePadding = false explicitly, while the second leaves that argument to whatever default
 * SnackbarMessage declares.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belnovio.common.message.StringTextMessage
import com.belnovio.common.snackbar.SnackbarMessage
import com.belnovio.common.snackbar.SnackbarType
import com.selbevel.designsystem.foundation.AppTheme

object ComposableSingletonsSnackbarKt {
  internal val lambda1: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimens.padding.medium),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The error message is placed first, so the top arrangement puts it at the top of the
      // column.
      Snackbar(
        message = SnackbarMessage(
          message = StringTextMessage(message = "Unable to add more time. Please try again!"),
          type = SnackbarType.ERROR,
          ignoreImePadding = false,
        ),
      )
      // Uses the same themed medium padding as the column's vertical padding, so the gap between
      // the two snackbars matches the space above and below them.
      Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
      Snackbar(
        message = SnackbarMessage(
          message = StringTextMessage(message = "Your internet connection is restored."),
          type = SnackbarType.SUCCESS,
          ignoreImePadding = false,
        ),
      )
    }
  }

  internal val lambda2: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth().padding(vertical = AppTheme.dimens.padding.medium),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Unlike the first lambda, this call gives no ignoreImePadding, so the SnackbarMessage
      // default applies.
      Snackbar(
        message = SnackbarMessage(
          message = StringTextMessage(message = "Unable to add more time. Please try again!"),
          type = SnackbarType.ERROR,
        ),
      )
      Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
      Snackbar(
        message = SnackbarMessage(
          message = StringTextMessage(message = "Your internet connection is restored."),
          type = SnackbarType.SUCCESS,
        ),
      )
    }
  }
}
