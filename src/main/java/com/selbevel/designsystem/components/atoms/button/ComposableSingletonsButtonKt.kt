/*
 * Stores composable lambdas for Button as singleton values. Four of them are RowScope text
 * contents that fill a button's body. The other four render Buttons with the secondary filled
 * style at full width. Those four mix the content-slot form and the text-plus-icon form, with
 * enabledStateProvider either passed or omitted.
 */
package com.selbevel.designsystem.components.atoms.button

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.belnovio.common.util.emptyCommand
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType

object ComposableSingletonsButtonKt {
  /**
   * The row content has an empty string, so its text slot shows nothing.
   */
  internal val lambda_1: @Composable RowScope.() -> Unit =
    @Composable {
          Text(text = "")
    }

  internal val lambda_2: @Composable RowScope.() -> Unit =
    @Composable {
          Text(
            text = "enabled",
          )
    }

  internal val lambda_3: @Composable RowScope.() -> Unit =
    @Composable {
          Text(
            text = "disabled",
          )
    }

  internal val lambda_4: @Composable RowScope.() -> Unit =
    @Composable {
          Text(
            text = "enabled",
          )
    }

  internal val lambda_5: @Composable () -> Unit =
    @Composable {
        // Uses the content-slot form, where the label comes from lambda_4 instead of a text
        // argument, and enabledStateProvider is set to true.
        Button(
          onClick = emptyCommand(),
          buttonType = Filled(
            buttonType = FilledButtonType.SECONDARY
          ),
          enabledStateProvider = true,
          modifier = Modifier.fillMaxWidth(),
          content = lambda_4
        )
    }

  internal val lambda_6: @Composable () -> Unit =
    @Composable {
        // Text-and-icon variant without enabledStateProvider, so its enabled state is left to
        // Button's default.
        Button(
          onClick = emptyCommand(),
          buttonType = Filled(
            buttonType = FilledButtonType.SECONDARY
          ),
          text = "button with icon",
          iconDrawable = painterResource(id = R.drawable.ic_camera_24dp),
          modifier = Modifier.fillMaxWidth(),
        )
    }

  internal val lambda_7: @Composable () -> Unit =
    @Composable {
        // Matches the icon button above, except that enabledStateProvider is passed as true
        // explicitly.
        Button(
          onClick = emptyCommand(),
          buttonType = Filled(
            buttonType = FilledButtonType.SECONDARY
          ),
          text = "button with icon",
          iconDrawable = painterResource(id = R.drawable.ic_camera_24dp),
          enabledStateProvider = true,
          modifier = Modifier.fillMaxWidth(),
        )
    }

  internal val lambda_8: @Composable () -> Unit =
    @Composable {
        // Text-only variant that omits both iconDrawable and enabledStateProvider, leaving them to
        // Button's defaults.
        Button(
          onClick = emptyCommand(),
          buttonType = Filled(
            buttonType = FilledButtonType.SECONDARY,
          ),
          text = "button without icon",
          modifier = Modifier.fillMaxWidth(),
        )
    }
}
