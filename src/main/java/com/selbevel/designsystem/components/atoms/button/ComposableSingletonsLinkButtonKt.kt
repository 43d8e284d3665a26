/*
 * Keeps two composable lambdas for LinkButton as singleton values. One builds a full-width
 * location link by starting from LinkButtonConfig.defaults() and overriding its icon settings. The
 * other shows a plain link padded by the theme's medium padding.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.util.IconAlignment

object ComposableSingletonsLinkButtonKt {
  internal val lambda_1: @Composable () -> Unit =
    @Composable {
        LinkButton(
          text = "Use my current location",
          command = emptyCommand(),
          config = LinkButtonConfig.defaults().copy(
            withIcon = true,
            icon = R.drawable.ic_location_black_24dp,
            iconColor = AppTheme.colors.colorSecondary,
            iconAlignment = IconAlignment.LEFT
          ),
          modifier = Modifier.fillMaxWidth(),
        )
    }

  internal val lambda_2: @Composable () -> Unit =
    @Composable {
        LinkButton(
          text = "enabled",
          command = emptyCommand(canExecute = true),
          modifier = Modifier.padding(AppTheme.dimens.padding.medium),
        )
    }
}
