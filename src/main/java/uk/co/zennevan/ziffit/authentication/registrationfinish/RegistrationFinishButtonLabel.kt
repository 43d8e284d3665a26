/*
 * Supplies the registration finish button's content: a RowScope composable that shows the
 * localized complete-action text.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.zennevan.ziffit.R

val registrationFinishButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.action_complete)
    )
}
