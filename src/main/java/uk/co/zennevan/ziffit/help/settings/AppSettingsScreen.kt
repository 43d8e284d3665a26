/*
 * Renders the app settings screen: a cookie settings row with an edit link and, when enabled, a
 * duplicate-scan warning toggle. AppSettingsScreen collects two state flows from the view model
 * and passes plain values plus the toggle command to the stateless AppSettingsContent. Both rows
 * are built by SettingsItemRow, which lays out a bold title with optional trailing content, an
 * optional description line with trailing content, and a closing divider. SettingsItemRow throws
 * if it gets neither content slot, or if description and descriptionContent are not supplied
 * together.
 */
package uk.co.zennevan.ziffit.help.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.util.command
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.components.atoms.switch_.Switch
import com.selbevel.designsystem.foundation.AppTheme
import uk.co.zennevan.ziffit.R

/**
 * Holds no state of its own. Flipping the switch only calls toggleDuplicateScanWarning, so the
 * switch moves only when the caller passes a new duplicateScanWarningEnabled.
 */
@Composable
fun AppSettingsContent(
    openCookieSettings: () -> Unit,
    showDuplicateScanWarning: Boolean,
    duplicateScanWarningEnabled: Boolean,
    toggleDuplicateScanWarning: ParameterCommand<Boolean>
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = AppTheme.colors.colorSurface)
            .padding(
                all = AppTheme.dimens.padding.medium
            ),
        verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.padding.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The plain lambda is wrapped with command { } because the link button accepts a Command
        // rather than a function.
        SettingsItemLinkButton(
            text = stringResource(id = R.string.label_cookie_settings),
            command = command { openCookieSettings() }
        )

        // When this is false the toggle row is not composed at all, whatever
        // duplicateScanWarningEnabled holds.
        if (showDuplicateScanWarning) {
            SettingsItemToggle(
                title = stringResource(R.string.label_scanned_duplicates_warning),
                description = stringResource(R.string.info_duplicate_item),
                checked = duplicateScanWarningEnabled,
                command = toggleDuplicateScanWarning
            )
        }

    }
}

@Composable
fun AppSettingsScreen(
    viewModel: AppSettingsViewModel,
    openCookieSettings: () -> Unit
) {

    // Collection pauses while the lifecycle is below the collecting state, and each new value
    // triggers recomposition.
    val duplicateScanWarningEnabled by viewModel.duplicateScanWarningEnabled.collectAsStateWithLifecycle()
    val showDuplicateScanWarning by viewModel.showDuplicateScanWarning.collectAsStateWithLifecycle()

    // The view model's command is handed through unchanged, so the new Boolean from the switch
    // goes straight back to it.
    AppSettingsContent(
        openCookieSettings = openCookieSettings,
        showDuplicateScanWarning = showDuplicateScanWarning,
        duplicateScanWarningEnabled = duplicateScanWarningEnabled,
        toggleDuplicateScanWarning = viewModel.toggleDuplicateScanWarning
    )

}

/**
 * A title-only row: the edit link sits right after the title, shifted by the small padding, with
 * no description line.
 */
@Composable
private fun SettingsItemLinkButton(
    modifier: Modifier = Modifier,
    text: String,
    command: Command
) {
    SettingsItemRow(
        modifier = modifier,
        title = text,
        titleContent = {
            LinkButton(
                modifier = Modifier.offset(x = AppTheme.dimens.padding.small),
                command = command,
                text = stringResource(id = com.selbevel.designsystem.R.string.action_edit)
            )
        }
    )
}

@Composable
private fun SettingsItemRow(
    modifier: Modifier = Modifier,
    title: String,
    titleContent: (@Composable () -> Unit)? = null,
    description: String? = null,
    descriptionContent: (@Composable () -> Unit)? = null
) {
    // Fails composition with IllegalArgumentException. The link row passes only titleContent and
    // the toggle row passes description plus descriptionContent, so both pass this check.
    require(descriptionContent != null || titleContent != null) { "At least one content should be provided" }
    // Holds only when both values are null or both are non-null. For example, a description
    // without descriptionContent is rejected.
    require(
        value = !(descriptionContent == null && description != null || descriptionContent != null && description == null),
        lazyMessage = { "The description and descriptionContent should be defined together" }
    )
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.padding.small),
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                style = AppTheme.typography.labels.bold13
            )
            // When no title content is given, the row holds only the title text.
            titleContent?.invoke()
        }
        // After the check above, both values are either null or set together; testing both lets
        // the compiler smart-cast each one to non-null.
        if (description != null && descriptionContent != null) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(space = AppTheme.dimens.padding.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the description all the width left over, which keeps the
                // trailing content pinned to the row's end.
                Text(
                    modifier = Modifier.weight(1f),
                    text = description,
                    style = AppTheme.typography.mobile.body13
                )
                descriptionContent()
            }
        }
        // Every row ends with a divider, including the last one on the screen.
        Divider()
    }
}

/**
 * The checked state comes only from the caller; the command receives the switch's requested new
 * value.
 */
@Composable
private fun SettingsItemToggle(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    checked: Boolean,
    command: ParameterCommand<Boolean>
) {
    SettingsItemRow(
        modifier = modifier,
        title = title,
        description = description,
        descriptionContent = {
            Switch(
                checked = checked,
                command = command
            )
        }
    )
}

@Composable
@Preview
private fun SettingsScreenPreview() {
    AppTheme {
    }
}
