/*
 * Holds fixed composable lambdas for the login screen. Three of them render text labels from
 * design-system string resources: the email field label, the password field label and the login
 * action. The fourth renders LoginScreenContent as a preview, with empty input fields, hidden
 * inline loading and the Google option shown.
 */
package uk.co.zennevan.ziffit.authentication.login

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.util.command
import com.belnovio.common.viewmodel.BaseViewModel
import com.selbevel.designsystem.R

object ComposableSingletonsLoginScreenKt {
    /**
     * Each lambda is an object field, so it is created once and the same instance is reused
     * wherever it is referenced.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.label_email_address),
        )
    }

    internal val lambda_2: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.label_password),
        )
    }

    /**
     * Unlike the two labels above, this one has a RowScope receiver, so it can only be supplied to
     * a content slot that runs inside a row scope.
     */
    internal val lambda_3: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.action_login)
        )
    }

    // Preview content: every command is a no-op
    internal val lambda_4: @Composable () -> Unit = {
        LoginScreenContent(
            back = command {},
            email = InputField(),
            password = InputField(),
            login = command {},
            initiateGoogleAuthentication = command {},
            forgotPassword = command {},
            inlineLoading = BaseViewModel.InlineLoadingState.Hidden,
            showContinueWithGoogle = true,
        )
    }
}
