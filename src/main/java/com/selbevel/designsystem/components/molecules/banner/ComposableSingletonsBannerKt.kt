package com.selbevel.designsystem.components.molecules.banner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R

/**
 * Composable lambdas of Banner.kt kept as singletons.
 */
@Suppress("ANNOTATION_TARGETS_NON_EXISTENT_ACCESSOR", "ktlint")
internal object `ComposableSingletons$BannerKt` {
  // Button content showing the "Close" label
  internal var lambda_1: @Composable RowScope.() -> Unit = {
    Text(text = "Close")
  }

  // Sample notifications banner
  internal var lambda_2: @Composable () -> Unit = {
    Banner(
      title = "Notifications",
      details = "You'll need to opt into notifications through the Android Settings to receive app notifications",
      icon = R.drawable.ic_bell_black_24dp,
      action = "Open settings",
      onAction = emptyCommand(),
      onClose = emptyCommand()
    )
  }
}
