/*
 * Builds the Compose login screen and connects it to LoginViewModel. LoginScreen collects the view
 * model's state flows and passes its commands and input fields into the stateless
 * LoginScreenContent. It also shows a success dialog after a password reset. Google sign-in is
 * driven by the view model: each nonce it emits is passed, with the current activity, to
 * GoogleLoginHandler, and the result goes back through continueWithGoogle. A single
 * InlineLoadingState is shared by the buttons, and each button compares it against its own key
 * ("forgot", "login", "continueWithGoogle") to decide whether to show a spinner.
 */
package uk.co.zennevan.ziffit.authentication.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.command.Command
import com.belnovio.common.command.execute
import com.belnovio.common.compose.inputfield.InputField
import com.belnovio.common.util.emptyCommand
import com.belnovio.common.util.invoke
import com.belnovio.common.util.requireActivity
import com.belnovio.common.viewmodel.BaseViewModel.InlineLoadingState
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.components.atoms.button.LinkButtonConfig
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.components.atoms.textfield.PasswordTextField
import com.selbevel.designsystem.components.atoms.textfield.TextField
import com.selbevel.designsystem.components.atoms.textfield.TextFieldConfig
import com.selbevel.designsystem.components.molecules.ActionDetailsCard
import com.selbevel.designsystem.components.organisms.dialog.Dialog
import com.selbevel.designsystem.components.organisms.dialog.DialogDismissButton
import com.selbevel.designsystem.components.templates.screen.ScrollableScreenScaffold
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import com.selbevel.designsystem.foundation.button.Outlined
import com.selbevel.designsystem.foundation.button.OutlinedButtonType
import kotlinx.coroutines.flow.collectLatest
import uk.co.zennevan.ziffit.R as AppResourceR
import uk.co.zennevan.ziffit.util.TestTags
import uk.co.zennevan.ziffit.util.sso.GoogleLoginHandler

@Composable
fun LoginScreen(
    viewModel: LoginViewModel,
    googleLoginHandler: GoogleLoginHandler,
) {
    // These values recompose LoginScreen whenever the flows emit. Collection pauses while the
    // lifecycle is below STARTED, so nothing is observed while the screen is in the background.
    val inlineLoadingState by viewModel.inlineLoading.collectAsStateWithLifecycle()
    val showForgotPasswordDialog by viewModel.showForgotPasswordSuccessDialog.collectAsStateWithLifecycle()
    val showContinueWithGoogle by viewModel.showContinueWithGoogle.collectAsStateWithLifecycle()

    // The context is read here because composition locals can only be read during composition, not
    // inside the coroutine below.
    val context = LocalContext.current

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when it leaves. Recompositions do not restart it.
    LaunchedEffect(key1 = Unit) {
        // Every nonce emitted by the view model starts a Google sign-in
        viewModel.oidcNonce.collectLatest { nonce ->

            val result = googleLoginHandler.signIn(nonce, context.requireActivity())

            // With collectLatest, a new nonce arriving while signIn is still suspended cancels
            // that block. Only the result for the latest nonce is then handed to
            // continueWithGoogle.
            viewModel.continueWithGoogle.execute(result)
        }
    }

    // Only plain values and commands cross into the content, so it can be rendered without a view
    // model, as the preview does.
    LoginScreenContent(
        back = viewModel.back,
        email = viewModel.email,
        password = viewModel.password,
        login = viewModel.login,
        initiateGoogleAuthentication = viewModel.initiateGoogleAuthentication,
        forgotPassword = viewModel.forgotPassword,
        inlineLoading = inlineLoadingState,
        showContinueWithGoogle = showContinueWithGoogle,
    )

    // The OK button and an outside dismissal both call dismissForgotPasswordDialog. The dialog
    // stays composed until showForgotPasswordSuccessDialog emits false.
    if (showForgotPasswordDialog) {
        Dialog(
            title = stringResource(R.string.title_success),
            body = stringResource(AppResourceR.string.info_password_reset_success),
            confirmButton = {
                DialogDismissButton(
                    onClick = { viewModel.dismissForgotPasswordDialog() },
                    text = stringResource(R.string.action_ok),
                )
            },
            onDismissRequest = { viewModel.dismissForgotPasswordDialog() },
        )
    }
}

/**
 * Stacks the logo, the explanation text, the email and password fields, the forgot and login
 * buttons, the optional Google block and the create-account card in one centred column.
 */
@Composable
internal fun LoginScreenContent(
    back: Command,
    email: InputField<String>,
    password: InputField<String>,
    login: Command,
    initiateGoogleAuthentication: Command,
    forgotPassword: Command,
    inlineLoading: InlineLoadingState,
    showContinueWithGoogle: Boolean,
) {
    // Setting testTagsAsResourceId exposes every testTag below as a resource id, so UI automation
    // tools outside Compose can find the fields and buttons.
    ScrollableScreenScaffold(
        toolbarTitle = stringResource(AppResourceR.string.title_login),
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        backgroundColor = AppTheme.colors.colorSurface,
        backNavigation = back,
    ) {
        // The width is capped by screen_content_max_width, so on wide screens the form does not
        // stretch across the whole display. The background repeats the scaffold colour across the
        // column.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(AppResourceR.dimen.screen_content_max_width))
                .background(AppTheme.colors.colorSurface)
                .padding(horizontal = AppTheme.dimens.padding.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

            Image(
                painter = painterResource(R.drawable.img_logo_158x70dp),
                contentDescription = stringResource(AppResourceR.string.content_desc_wob_logo),
            )

            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

            Text(
                text = stringResource(AppResourceR.string.why_login_account),
                style = AppTheme.typography.mobile.body13,
            )

            Spacer(Modifier.height(AppTheme.dimens.padding.large))

            EmailPasswordInputFields(email, password, login)

            ForgotAndLoginButtons(login, initiateGoogleAuthentication, forgotPassword, inlineLoading, showContinueWithGoogle)

            Spacer(Modifier.height(AppTheme.dimens.padding.medium))

            // The create-account card runs the same back command as the toolbar's back navigation.
            ActionDetailsCard(
                command = back,
                modifier = Modifier.widthIn(max = dimensionResource(AppResourceR.dimen.button_max_width)),
                actionText = stringResource(AppResourceR.string.action_create_account),
                detailsText = stringResource(AppResourceR.string.not_registered),
                buttonTestTag = TestTags.Login.CREATE_ACCOUNT_BUTTON,
            )
        }
    }
}

/**
 * Every button here reads the same inlineLoading value. A state of Shown("login") shows a spinner
 * only on the login button, and Hidden shows none.
 */
@Composable
private fun ForgotAndLoginButtons(
    login: Command,
    initiateGoogleAuthentication: Command,
    forgotPassword: Command,
    inlineLoading: InlineLoadingState,
    showContinueWithGoogle: Boolean,
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a single child, SpaceEvenly leaves equal space on both sides, which centres the
        // forgot-password link.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            LinkButton(
                command = forgotPassword,
                modifier = Modifier.testTag(TestTags.Login.FORGOT_PASSWORD_BUTTON),
                text = stringResource(R.string.action_forgot_password),
                loading = inlineLoading == InlineLoadingState.Shown("forgot"),
                config = LinkButtonConfig.defaults(),
            )
        }

        Spacer(Modifier.height(AppTheme.dimens.padding.small))

        // The login button is limited by button_max_width and fills up to that width, matching the
        // Google and create-account buttons.
        Button(
            command = login,
            style = Filled(FilledButtonType.SECONDARY),
            modifier = Modifier
                .widthIn(max = dimensionResource(AppResourceR.dimen.button_max_width))
                .fillMaxWidth()
                .testTag(TestTags.Login.LOGIN_BUTTON),
            isLoading = inlineLoading == InlineLoadingState.Shown("login"),
        ) {
            Text(text = stringResource(AppResourceR.string.action_login))
        }

        Spacer(Modifier.height(AppTheme.dimens.padding.large))

        // When the flag is false, the divider row and the Google button are not composed at all,
        // so they take no space.
        if (showContinueWithGoogle) {
            SocialLogin(
                command = initiateGoogleAuthentication,
                inlineLoadingState = inlineLoading,
            )
        }
    }
}

/**
 * The divider row, spacer and button are emitted without a container of their own, so the caller's
 * Column stacks them. The modifier parameter applies only to the divider row.
 */
@Composable
private fun SocialLogin(
    modifier: Modifier = Modifier,
    command: Command,
    inlineLoadingState: InlineLoadingState,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both dividers take weight 1f and share the width left after the text equally, so the
        // hint sits centred between two lines.
        Divider(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(AppResourceR.string.hint_social_login),
            style = AppTheme.typography.mobile.body13,
        )

        Divider(modifier = Modifier.weight(1f))
    }

    Spacer(modifier = Modifier.height(AppTheme.dimens.padding.small))

    // Color.Unspecified as the icon tint keeps the Google drawable's own colours instead of
    // recolouring it with the button style.
    Button(
        text = stringResource(AppResourceR.string.action_continue_with_google),
        iconPainter = painterResource(AppResourceR.drawable.ic_google_24dp),
        iconTint = Color.Unspecified,
        contentDescription = stringResource(AppResourceR.string.content_desc_continue_with_google),
        command = command,
        style = Outlined(OutlinedButtonType.PRIMARY),
        modifier = Modifier
            .widthIn(max = dimensionResource(AppResourceR.dimen.button_max_width))
            .fillMaxWidth()
            .testTag(TestTags.Login.GOOGLE_LOGIN_BUTTON),
        isLoading = inlineLoadingState == InlineLoadingState.Shown("continueWithGoogle"),
    )
}

/**
 * The email and password fields are spaced by the medium padding. The keyboard's Next and Done
 * actions chain into the login flow.
 */
@Composable
private fun EmailPasswordInputFields(
    email: InputField<String>,
    password: InputField<String>,
    login: Command,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
    ) {
        // ImeAction.Next gives the email keyboard a Next key instead of Done, which leads on to
        // the password field.
        TextField(
            inputField = email,
            modifier = Modifier.testTag(TestTags.Login.EMAIL_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(AppResourceR.string.email_address)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next,
                ),
            ),
        )

        // The password keyboard's Done action runs the same login command as the Login button, so
        // submitting from the keyboard behaves exactly like tapping it.
        PasswordTextField(
            inputField = password,
            modifier = Modifier.testTag(TestTags.Login.PASSWORD_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(AppResourceR.string.password)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done,
                ),
                keyboardActions = KeyboardActions(
                    onDone = {
                        login.execute()
                    },
                ),
            ),
        )
    }
}

/**
 * Renders the content with empty commands and fresh input fields. Loading is Hidden and the Google
 * block is on, so every element appears without a spinner.
 */
@Composable
private fun LoginScreenPreview() {
    AppTheme {
        LoginScreenContent(
            back = emptyCommand(),
            email = InputField(),
            password = InputField(),
            login = emptyCommand(),
            initiateGoogleAuthentication = emptyCommand(),
            forgotPassword = emptyCommand(),
            inlineLoading = InlineLoadingState.Hidden,
            showContinueWithGoogle = true,
        )
    }
}
