/*
 * Holds fixed composable lambdas that together render one sample dialog with hard-coded text. The
 * last lambda passes the others into Dialog as its confirm button, dismiss button and content
 * slots, so editing any of them changes that dialog. Every click and dismiss handler is empty, so
 * nothing reacts to taps.
 */
package com.selbevel.designsystem.components.organisms.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selbevel.designsystem.foundation.AppTheme

/**
 *
 * A singleton to store composable lambda expressions for a sample dialog.
 *
 */
object ComposableSingletonsDialogKt {
  internal val lambda1: @Composable () -> Unit = {
    DialogConfirmButton(
      text = "Remove Duplicate",
      onClick = {},
    )
  }

  internal val lambda2: @Composable () -> Unit = {
    DialogDismissButton(
      text = "Keep It In",
      onClick = {},
    )
  }

  /**
   * Stacks three left-aligned text lines at full width, spaced by the theme's small padding, each
   * with its own theme text style.
   */
  internal val lambda3: @Composable () -> Unit = {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.padding.small),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = "Poppy Cooks: The Actually Delicious Slow Cooker Cookbook",
        style = AppTheme.typography.labels.book16,
      )
      Text(
        text = "Poppy O'toole",
        style = AppTheme.typography.labels.regular13,
      )
      Text(
        text = "You can turn off this reminder in the Help menu.",
        style = AppTheme.typography.mobile.body12,
      )
    }
  }

  /**
   * Reads its sibling fields through the object name rather than building new lambdas, so each
   * slot reuses the one instance stored in that field.
   */
  internal val lambda4: @Composable () -> Unit = {
    Dialog(
      title = "Just checking...",
      body = "Did you mean to scan multiple copies of these items?",
      confirmButton = ComposableSingletonsDialogKt.lambda1,
      dismissButton = ComposableSingletonsDialogKt.lambda2,
      content = ComposableSingletonsDialogKt.lambda3,
      onDismissRequest = {},
    )
  }
}
