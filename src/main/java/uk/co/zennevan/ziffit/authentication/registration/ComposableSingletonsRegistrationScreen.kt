/*
 * Holds fixed composable lambdas for the registration screen. Five show a field label from the
 * design-system string resources. One shows the create-account action text inside a Row scope. Two
 * render RegistrationScreenContent with fresh input fields, no-op commands and hidden inline
 * loading. Each lambda is a val on a singleton object, so every caller shares one instance. The
 * two full-screen lambdas differ only in one Boolean flag.
 */
package uk.co.zennevan.ziffit.authentication.registration

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.util.command
import com.belnovio.common.viewmodel.BaseViewModel
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.R as AppResourceIds

internal object ComposableSingletonsRegistrationScreen {
    val lambda1: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.label_first_name))
    }

    val lambda2: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.label_last_name))
    }

    val lambda3: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.label_email_address))
    }

    val lambda4: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.label_password))
    }

    val lambda5: @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.label_confirm_password))
    }

    /**
     * The RowScope receiver lets this lambda go where content runs inside a Row, such as a
     * button's content slot. Its text comes from the app's own resources rather than the design
     * system's.
     */
    val lambda6: @Composable (RowScope.() -> Unit) = @Composable {
        Text(stringResource(AppResourceIds.string.action_create_account))
    }

    val lambda7: @Composable () -> Unit = @Composable {
        // Each command { } does nothing when invoked, so back and the other actions have no effect
        // in this rendering.
        val onBackClick = command { }

        // No field is wrapped in remember, so a new InputField is built, keyed by its name string,
        // on every composition of this lambda.
        val firstNameInputField: InputField<String> = InputField("firstName")
        val lastNameInputField: InputField<String> = InputField("lastName")
        val emailInputField: InputField<String> = InputField("email")
        val passwordInputField: InputField<String> = InputField("password")
        val confirmPasswordInputField: InputField<String> = InputField("confirmPassword")

        // Arguments are positional, so their order must match RegistrationScreenContent's
        // parameter list. The Boolean command ignores its argument.
        RegistrationScreenContent(
            onBackClick,
            firstNameInputField,
            lastNameInputField,
            emailInputField,
            passwordInputField,
            confirmPasswordInputField,
            command { },
            command { },
            command { },
            command { },
            command { _: Boolean -> },
            false,
            true,
            false,
            false,
            BaseViewModel.InlineLoadingState.Hidden
        )
    }

    /**
     * Identical to lambda7 except the fourteenth argument, the third plain Boolean, which is true
     * here instead of false.
     */
    val lambda8: @Composable () -> Unit = @Composable {
        val onBackClick = command { }

        val firstNameInputField: InputField<String> = InputField("firstName")
        val lastNameInputField: InputField<String> = InputField("lastName")
        val emailInputField: InputField<String> = InputField("email")
        val passwordInputField: InputField<String> = InputField("password")
        val confirmPasswordInputField: InputField<String> = InputField("confirmPassword")

        RegistrationScreenContent(
            onBackClick,
            firstNameInputField,
            lastNameInputField,
            emailInputField,
            passwordInputField,
            confirmPasswordInputField,
            command { },
            command { },
            command { },
            command { },
            command { _: Boolean -> },
            false,
            true,
            true,
            false,
            BaseViewModel.InlineLoadingState.Hidden
        )
    }
}
