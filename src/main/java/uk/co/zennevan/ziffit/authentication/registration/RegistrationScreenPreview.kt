/*
 * Two Compose previews render the registration screen inside the app theme, one with the default
 * mock view model and one with the mock variant that enables the Google section. Each preview
 * passes its own anonymous GoogleLoginHandler whose signIn ends in error(), which throws
 * IllegalStateException. Any sign-in attempt while a preview runs therefore fails loudly instead
 * of returning a result. The two previews differ only in which mock model factory they call.
 */
package uk.co.zennevan.ziffit.authentication.registration

import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.command.execute
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.util.requireActivity
import com.belnovio.common.viewmodel.BaseViewModel
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.components.atoms.checkbox.ConsentCheckbox
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.components.atoms.textfield.PasswordTextField
import com.selbevel.designsystem.components.atoms.textfield.TextField
import com.selbevel.designsystem.components.atoms.textfield.TextFieldConfig
import com.selbevel.designsystem.components.molecules.ActionDetailsCard
import com.selbevel.designsystem.components.molecules.progressbar.LinearStepProgress
import com.selbevel.designsystem.components.templates.screen.ScrollableScreenScaffold
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import com.selbevel.designsystem.foundation.button.Outlined
import com.selbevel.designsystem.foundation.button.OutlinedButtonType
import kotlinx.coroutines.flow.collectLatest
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.CheckoutFlowStep
import uk.co.zennevan.ziffit.util.TestTags
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler
import com.selbevel.designsystem.R as DesignSystemR

/**
 * Preview with the default mock view model.
 */
@Preview
@Composable
private fun RegistrationScreenPreview() {
    // AppTheme wraps the screen so the preview draws with the app's theme rather than with bare
    // Compose defaults.
    AppTheme {
        // The model comes from the default mock factory. The handler is an inline object because
        // the preview has no activity-backed sign-in to pass in.
        RegistrationScreen(
            model = getMockRegistrationViewModel(),
            googleLoginHandler = object : GoogleLoginHandler {
                // This override meets the interface with a suspend function that never produces a
                // SignInResult. The declared return type is satisfied only because error() throws.
                override suspend fun signIn(
                    serverClientId: String,
                    activity: ComponentActivity
                ): GoogleLoginHandler.SignInResult {
                    // Throws if invoked. The preview only renders without error while the mock
                    // view model emits no value on oidcNonce.
                    error("Google sign-in is not available in previews")
                }
            }
        )
    }
}

/**
 * Preview using the mock view model variant that enables the Google section.
 */
@Preview
@Composable
private fun RegistrationScreenWithGooglePreview() {
    // This uses the same theme wrapper as the default preview, so the two renderings differ only
    // in their model.
    AppTheme {
        // The Google-enabled mock factory is the only change from the first preview. The handler
        // below behaves the same way.
        RegistrationScreen(
            model = getMockRegistrationViewModelWithGoogle(),
            googleLoginHandler = object : GoogleLoginHandler {
                // This is a second, separate anonymous handler rather than a shared one. Its
                // signIn also ends in error(), so a sign-in attempt here surfaces as an
                // IllegalStateException.
                override suspend fun signIn(
                    serverClientId: String,
                    activity: ComponentActivity
                ): GoogleLoginHandler.SignInResult {
                    // Throws if invoked, just like the other preview's handler.
                    error("Google sign-in is not available in previews")
                }
            }
        )
    }
}
