/*
 * Renders the last step of account registration as a Compose screen. The public entry point reads
 * three commands and three flows from the view model and passes plain values to a private
 * stateless content function. The preview calls that same content function with empty commands and
 * a sample user. The content shows a logo, the user's name and email when a user is present, a
 * marketing consent checkbox with a privacy link, and a submit button whose spinner follows the
 * inline loading state.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.util.emptyCommand
import com.belnovio.common.viewmodel.BaseViewModel
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.components.atoms.checkbox.ConsentCheckbox
import com.selbevel.designsystem.components.templates.screen.ScrollableScreenScaffold
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.model.fullName
import uk.co.zennevan.ziffit.util.TestTags

@Composable
fun RegistrationFinishScreen(viewModel: RegistrationFinishViewModel) {
    // Each flow is collected with lifecycle awareness and read as its current value during
    // composition, so a new emission recomposes the content with fresh arguments.
    RegistrationFinishScreenContent(
        viewModel.navigateToPrivacyPolicy,
        viewModel.finishCreateAccount,
        viewModel.toggleMarketingConsent,
        viewModel.user.collectAsStateWithLifecycle().value,
        viewModel.isOptedOutFromMarketing.collectAsStateWithLifecycle().value,
        viewModel.inlineLoading.collectAsStateWithLifecycle().value
    )
}

/**
 * Stateless: every value and action arrives as a parameter, which lets the preview render it
 * without a view model.
 */
@Composable
private fun RegistrationFinishScreenContent(
    navigateToPrivacyPolicy: Command,
    finishCreateAccount: Command,
    toggleMarketingConsent: ParameterCommand<Boolean>,
    user: User?,
    isOptedOutFromMarketing: Boolean,
    inlineLoading: BaseViewModel.InlineLoadingState,
) {
    // Setting testTagsAsResourceId on the scaffold exposes the test tags below as resource ids to
    // UI tests.
    ScrollableScreenScaffold(
        toolbarTitle = stringResource(R.string.title_register_finish),
        modifier = Modifier.semantics { testTagsAsResourceId = true },
        backgroundColor = AppTheme.colors.colorSurface,
    ) {
        // The width is capped by a dimension resource and children are centred, so on wide screens
        // the content stays a centred column instead of stretching.
        Column(
            modifier = Modifier
                .widthIn(max = dimensionResource(R.dimen.screen_content_max_width))
                .background(AppTheme.colors.colorSurface)
                .padding(AppTheme.dimens.padding.medium),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.img_logo_wob_158_70dp),
                contentDescription = null,
            )
            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

            // When user is null, the name, email and their spacers are all skipped, so the
            // checkbox sits directly under the logo spacer.
            user?.let {
                Text(
                    text = it.fullName,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.labels.bold16,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.padding.small))
                Text(
                    text = it.email,
                    modifier = Modifier.fillMaxWidth(),
                    style = AppTheme.typography.mobile.body16,
                )
                Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
            }

            // The negative x offset equals the column's medium padding, shifting the checkbox left
            // by that amount. Its checked state is bound to isOptedOutFromMarketing, so a ticked
            // box means opted out rather than opted in.
            ConsentCheckbox(
                modifier = Modifier
                    .offset(x = -AppTheme.dimens.padding.medium)
                    .testTag(TestTags.CreateAccount.CHECKBOX_CONSENT),
                label = stringResource(R.string.label_consent),
                clickableLabel = stringResource(R.string.label_privacy_notice),
                toggleMarketingConsent = toggleMarketingConsent,
                checked = isOptedOutFromMarketing,
                navigateToPrivacyPolicy = navigateToPrivacyPolicy,
            )

            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))

            // isLoading is true only when inlineLoading equals a newly constructed Shown() with
            // default arguments. Any other state, including Hidden, leaves the button idle.
            Button(
                command = finishCreateAccount,
                style = Filled(FilledButtonType.SECONDARY),
                modifier = Modifier
                    .widthIn(max = dimensionResource(R.dimen.button_max_width))
                    .fillMaxWidth()
                    .testTag(TestTags.FinishCreateAccount.CREATE_BUTTON),
                isLoading = inlineLoading == BaseViewModel.InlineLoadingState.Shown(),

                ) {
                Text(text = stringResource(R.string.action_submit))
            }

            Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
        }
    }
}

/**
 * Renders the content across several screen sizes with a sample user and loading hidden, so the
 * name and email block and an idle button are shown.
 */
@PreviewScreenSizes
@Composable
private fun RegistrationFinishScreenContentPreview() {
    RegistrationFinishScreenContent(
        navigateToPrivacyPolicy = emptyCommand(),
        finishCreateAccount = emptyCommand(),
        toggleMarketingConsent = emptyCommand<Boolean>(),
        user = User("john@doe.example", "John", "Doe", null, null),
        isOptedOutFromMarketing = false,
        inlineLoading = BaseViewModel.InlineLoadingState.Hidden,
    )
}
