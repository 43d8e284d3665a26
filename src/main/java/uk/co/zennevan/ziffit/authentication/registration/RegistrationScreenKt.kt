/*
 * Builds the account registration screen in Jetpack Compose. RegistrationScreen collects the view
 * model's state flows with lifecycle awareness and passes them, with the model's commands and
 * input fields, into RegistrationScreenContent, which takes only plain values and lays out the
 * login link, optional Google sign-up, consent checkbox, form and create button. Google sign-in
 * runs as a side effect: each nonce the model emits starts a sign-in through the handler, and the
 * response goes back into the model's continueWithGoogle command. One shared inline loading state
 * drives every spinner, and each button matches it against its own key. showNewConsentFlow decides
 * whether the consent checkbox sits above or below the form and which hint the Google section
 * shows.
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
 * Draws the Google sign-up block: a hint, the Google button and, in the new consent flow only, a
 * divider row that separates it from the form below. The button spins only while the shared
 * loading state equals Shown with the key continueWithGoogle. Any other key, such as
 * createAccount, leaves it idle, so only one button shows loading at a time.
 */
@Composable
private fun SocialRegistration(
    command: Command,
    state: BaseViewModel.InlineLoadingState,
    showNewConsentFlow: Boolean,
) {
    // The hint wording depends on the flow, for example hint_social_registration_new_flow when
    // showNewConsentFlow is true and hint_social_registration otherwise.
    Text(
        text = stringResource(
            if (showNewConsentFlow) {
                R.string.hint_social_registration_new_flow
            } else {
                R.string.hint_social_registration
            }
        ),
        modifier = Modifier
            .widthIn(max = dimensionResource(R.dimen.button_max_width))
            .fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = AppTheme.typography.mobile.body13
    )
    Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
    // The painter and Color.Unspecified are passed by position, so they must stay in the order
    // Button declares them after text.
    Button(
        text = stringResource(R.string.action_continue_with_google),
        painterResource(R.drawable.ic_google_24dp),
        Color.Unspecified,
        contentDescription = stringResource(R.string.content_desc_continue_with_google),
        command = command,
        style = Outlined(OutlinedButtonType.PRIMARY),
        modifier = Modifier
            .widthIn(max = dimensionResource(R.dimen.button_max_width))
            .fillMaxWidth()
            .testTag(TestTags.CreateAccount.GOOGLE_LOGIN_BUTTON),
        isLoading = state == BaseViewModel.InlineLoadingState.Shown("continueWithGoogle")
    )

    // The old flow has no separator here, because its consent checkbox comes straight after this
    // block.
    if (showNewConsentFlow) {
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))

        Row(
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both dividers take weight 1f, so they split the width left over by the text equally
            // and keep the hint centred between them.
            Divider(modifier = Modifier.weight(1f))
            Text(
                text = stringResource(R.string.hint_registration),
                style = AppTheme.typography.mobile.body13
            )
            Divider(modifier = Modifier.weight(1f))
        }
    }
}

/**
 * Wires the view model to the stateless content. Every flag is read from a StateFlow, and every
 * command and input field is handed over unchanged.
 */
@Composable
fun RegistrationScreen(
    model: RegistrationViewModel,
    googleLoginHandler: GoogleLoginHandler
) {

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates that arrive in the background are picked up on return.
    val state by model.inlineLoading.collectAsStateWithLifecycle()

    val showCheckoutProgressBar by model.showCheckoutProgressBar.collectAsStateWithLifecycle()

    val showContinueWithGoogle by model.showContinueWithGoogle.collectAsStateWithLifecycle()

    val showNewConsentFlow by model.showNewConsentFlow.collectAsStateWithLifecycle()

    // This holds the opt-out flag despite the local name. It is passed through unchanged as the
    // checkbox's checked state.
    val isMarketingConsent by model.isOptedOutFromMarketing.collectAsStateWithLifecycle()

    // Read during composition because LocalContext cannot be read inside the coroutine below.
    val context = LocalContext.current

    // Keyed on Unit, so the effect starts once when the screen enters composition, survives
    // recompositions and is cancelled when the screen leaves. collectLatest cancels an unfinished
    // sign-in when a newer nonce arrives, so only the latest nonce's response reaches the model.
    LaunchedEffect(Unit) {
        model.oidcNonce.collectLatest {
            // Each emitted value is the nonce for the sign-in request. The sign-in needs the
            // hosting ComponentActivity, so this context must belong to one.
            val googleResponse = googleLoginHandler.signIn(
                nonce = it,
                context = context.requireActivity()
            )
            // Runs only after signIn returns; if the sign-in throws, nothing is passed back to the
            // model and the collection ends.
            model.continueWithGoogle.execute(googleResponse)
        }
    }

    // Passing plain values rather than the model lets the content compose without a view model.
    RegistrationScreenContent(
        back = model.back,
        firstName = model.firstName,
        lastName = model.lastName,
        email = model.email,
        password = model.password,
        confirmPassword = model.confirmPassword,
        navigateToLogin = model.navigateToLogin,
        navigateToPrivacyPolicy = model.navigateToPrivacyPolicy,
        createAccount = model.createAccount,
        initiateGoogleAuthentication = model.initiateGoogleAuthentication,
        toggleMarketingConsent = model.toggleMarketingConsent,
        showCheckoutProgressBar = showCheckoutProgressBar,
        showContinueWithGoogle = showContinueWithGoogle,
        showNewConsentFlow = showNewConsentFlow,
        isOptedOutFromMarketing = isMarketingConsent,
        inlineLoading = state
    )
}

/**
 * Lays out the registration page inside a scrollable scaffold, in this order: optional checkout
 * progress, the login card, the optional Google section, the consent checkbox in the old flow, the
 * form, the consent checkbox in the new flow, then the create button. Exactly one of the two
 * checkbox branches renders, because they test opposite values of showNewConsentFlow.
 */
@Composable
internal fun RegistrationScreenContent(
    back: Command,
    firstName: InputField<String>,
    lastName: InputField<String>,
    email: InputField<String>,
    password: InputField<String>,
    confirmPassword: InputField<String>,
    navigateToLogin: Command,
    navigateToPrivacyPolicy: Command,
    createAccount: Command,
    initiateGoogleAuthentication: Command,
    toggleMarketingConsent: ParameterCommand<Boolean>,
    showCheckoutProgressBar: Boolean,
    showContinueWithGoogle: Boolean,
    showNewConsentFlow: Boolean,
    isOptedOutFromMarketing: Boolean,
    inlineLoading: BaseViewModel.InlineLoadingState
) {
    ScrollableScreenScaffold(
        toolbarTitle = stringResource(R.string.title_register),
        modifier = Modifier
            .semantics { testTagsAsResourceId = true },
        backgroundColor = AppTheme.colors.colorSurface,
        backNavigation = back,
        content = {
            if (showCheckoutProgressBar) {
                // The highlighted step is the enum ordinal of LOGIN_REGISTER, so reordering
                // CheckoutFlowStep changes which title is marked current.
                LinearStepProgress(
                    modifier = Modifier.widthIn(max = dimensionResource(R.dimen.button_max_width)),
                    steps = CheckoutFlowStep.stepTitles(),
                    currentStep = CheckoutFlowStep.LOGIN_REGISTER.ordinal
                )
            }
            Column(
                modifier = Modifier
                    .widthIn(max = dimensionResource(R.dimen.screen_content_max_width))
                    .background(AppTheme.colors.colorSurface)
                    .padding(all = AppTheme.dimens.padding.medium),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Sends users who already have an account to login; the card runs navigateToLogin
                // when its action is pressed.
                ActionDetailsCard(
                    command = navigateToLogin,
                    modifier = Modifier.widthIn(max = dimensionResource(R.dimen.button_max_width)),
                    actionText = stringResource(DesignSystemR.string.action_login),
                    detailsText = stringResource(R.string.have_login),
                    buttonTestTag = TestTags.CreateAccount.LOGIN_BUTTON
                )

                Spacer(modifier = Modifier.height(AppTheme.dimens.padding.medium))
                // When the Google option is hidden, its trailing large spacer is skipped as well,
                // so the checkbox or form moves straight up under the card.
                if (showContinueWithGoogle) {
                    SocialRegistration(
                        command = initiateGoogleAuthentication,
                        state = inlineLoading,
                        showNewConsentFlow = showNewConsentFlow
                    )

                    Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
                }

                // In the old flow the checkbox sits above the form, capped at the button width.
                // The negative offset of one medium padding moves it left by the same amount the
                // column pads its content.
                if (showNewConsentFlow.not()) {
                    ConsentCheckbox(
                        modifier = Modifier
                            .widthIn(max = dimensionResource(R.dimen.button_max_width))
                            .fillMaxWidth()
                            .offset(x = -AppTheme.dimens.padding.medium)
                            .testTag(TestTags.CreateAccount.CHECKBOX_CONSENT),
                        label = stringResource(R.string.label_consent),
                        clickableLabel = stringResource(R.string.label_privacy_notice),
                        toggleMarketingConsent = toggleMarketingConsent,
                        checked = isOptedOutFromMarketing,
                        navigateToPrivacyPolicy = navigateToPrivacyPolicy
                    )

                    Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
                }

                // createAccount is also passed to the form so that the keyboard's Done on the last
                // field submits through the same command as the button.
                RegistrationForm(
                    firstName = firstName,
                    lastName = lastName,
                    email = email,
                    password = password,
                    confirmPassword = confirmPassword,
                    createAccount = createAccount
                )

                // This spacer is always drawn, so in the old flow the form is followed by one
                // large gap before the button.
                Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
                // In the new flow the checkbox follows the form. Unlike the old-flow branch, it
                // has no width cap or fillMaxWidth.
                if (showNewConsentFlow) {
                    ConsentCheckbox(
                        modifier = Modifier
                            .offset(x = -AppTheme.dimens.padding.medium)
                            .testTag(TestTags.CreateAccount.CHECKBOX_CONSENT),
                        label = stringResource(R.string.label_consent),
                        clickableLabel = stringResource(R.string.label_privacy_notice),
                        toggleMarketingConsent = toggleMarketingConsent,
                        checked = isOptedOutFromMarketing,
                        navigateToPrivacyPolicy = navigateToPrivacyPolicy
                    )

                    Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
                }

                // Always shown and always last, whichever consent flow is active.
                CreateAccountButton(
                    command = createAccount,
                    state = inlineLoading
                )
            }
        }
    )
}

/**
 * Stacks the five registration inputs with small spacing, each bound to its own InputField and
 * tagged for tests. The first four request a Next action on the keyboard. The confirm field
 * requests Done and runs createAccount itself, so submitting from the keyboard goes through the
 * same command as the button.
 */
@Composable
fun RegistrationForm(
    firstName: InputField<String>,
    lastName: InputField<String>,
    email: InputField<String>,
    password: InputField<String>,
    confirmPassword: InputField<String>,
    createAccount: Command
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.small)
    ) {
        TextField(
            inputField = firstName,
            modifier = Modifier.testTag(TestTags.CreateAccount.FIRST_NAME_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(R.string.hint_first_name)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        )
        TextField(
            inputField = lastName,
            modifier = Modifier.testTag(TestTags.CreateAccount.LAST_NAME_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(R.string.hint_last_name)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        )
        // KeyboardType.Email asks for a keyboard layout suited to addresses. It does not validate
        // the input.
        TextField(
            inputField = email,
            modifier = Modifier.testTag(TestTags.CreateAccount.EMAIL_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(R.string.hint_email)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        )
        // Password keyboard type together with the dedicated password field keeps the entry from
        // being suggested or shown by the keyboard.
        PasswordTextField(
            inputField = password,
            modifier = Modifier.testTag(TestTags.CreateAccount.PASSWORD_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(R.string.hint_password)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next
                ),
                singleLine = true
            )
        )
        // Done here calls createAccount.execute() directly, so any checks before submitting, such
        // as the two passwords matching, have to live in that command.
        PasswordTextField(
            inputField = confirmPassword,
            modifier = Modifier.testTag(TestTags.CreateAccount.CONFIRM_PASSWORD_FIELD),
            config = TextFieldConfig(
                label = { Text(text = stringResource(R.string.hint_confirm_password)) },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Done
                ),
                keyboardActions = KeyboardActions(onDone = { createAccount.execute() }),
                singleLine = true
            )
        )
    }
}

/**
 * Full-width submit button, capped at the button width. It spins only while the shared loading
 * state equals Shown with the key createAccount. The caller's modifier comes first in the chain,
 * so the width cap and test tag are always added after it.
 */
@Composable
private fun CreateAccountButton(
    modifier: Modifier = Modifier,
    command: Command,
    state: BaseViewModel.InlineLoadingState
) {
    Button(
        command = command,
        style = Filled(FilledButtonType.SECONDARY),
        modifier = modifier
            .widthIn(max = dimensionResource(R.dimen.button_max_width))
            .fillMaxWidth()
            .testTag(TestTags.CreateAccount.CREATE_BUTTON),
        isLoading = state == BaseViewModel.InlineLoadingState.Shown("createAccount")
    ) {
        // The label is passed as trailing content rather than a text argument, unlike the Google
        // button.
        Text(text = stringResource(R.string.action_create_account))
    }
}
