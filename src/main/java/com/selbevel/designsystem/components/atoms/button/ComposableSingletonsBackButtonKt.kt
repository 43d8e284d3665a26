/*
 * Holds two composable lambdas as shared singleton values. One draws the back-arrow icon, tinted
 * with the theme's on-surface color. The other renders a BackButton that is given an empty command
 * block.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belnovio.common.util.command
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme

object ComposableSingletonsBackButtonKt {
  internal val lambda_1: @Composable () -> Unit =
    @Composable {
          // The content description comes from a string resource, so the icon's accessibility
          // label follows the app's locale.
          Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back_ios_black_24dp),
            contentDescription =
              stringResource(id = R.string.back_navigation_button_content_description),
            tint = AppTheme.colors.colorOnSurface
          )
    }

  internal val lambda_2: @Composable () -> Unit =
    @Composable {
        // The command block is empty, so this BackButton is given no action of its own to run.
        BackButton(
          command = command {  }
        )
    }
}
