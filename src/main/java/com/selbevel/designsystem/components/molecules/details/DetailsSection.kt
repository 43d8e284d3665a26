/*
 * Builds a titled details block: a header row with the title and an optional "Edit" link, an
 * optional stack of label/value items, an optional helper area and a closing divider.
 * DetailsSection sets the vertical order and hands its content lambda to the private
 * DetailsSectionItems column. DetailsSectionItem and DetailsSectionHelper are the public pieces
 * callers place in the content and helper slots. Spacing and text styles are read from AppTheme,
 * and each preview wraps its section in AppTheme.
 */
package com.selbevel.designsystem.components.molecules.details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.belnovio.common.command.Command
import com.belnovio.common.command.NoCommand
import com.selbevel.designsystem.components.atoms.button.LinkButton
import com.selbevel.designsystem.components.atoms.divider.Divider
import com.selbevel.designsystem.foundation.AppTheme

/**
 * The header is always drawn, and a null command only hides its link. Each optional slot brings
 * its own trailing spacer, so with both slots null the divider sits right under the header.
 */
@Composable
fun DetailsSection(
    modifier: Modifier = Modifier,
    command: Command? = null,
    title: String,
    content: (@Composable () -> Unit)? = null,
    helper: (@Composable () -> Unit)? = null,
) {
    Column(
        modifier = modifier,
    ) {
        Header(
            title = title,
            command = command,
        )

        if (content != null) {
            DetailsSectionItems(content = content)
            // Padding on an empty Spacer pads every side, so the gap is twice the small padding:
            // with small = 8dp the gap is 16dp.
            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.small))
        }

        if (helper != null) {
            helper()
            Spacer(modifier = Modifier.padding(AppTheme.dimens.padding.small))
        }

        Divider()
    }
}

/**
 * The link appears only when linkText and command are both non-null; if either is null, only the
 * body text is shown.
 */
@Composable
fun DetailsSectionHelper(
    modifier: Modifier = Modifier,
    text: String,
    linkText: String? = null,
    command: Command? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.xSmall1),
    ) {
        if (linkText != null && command != null) {
            LinkButton(
                command = command,
                modifier = Modifier.offset(x = -AppTheme.dimens.padding.small),
                text = linkText,
            )
        }
        Text(
            text = text,
            style = AppTheme.typography.mobile.body12,
        )
    }
}

/**
 * With a null value only the label is emitted, and no xSmall1 gap is added, because spacedBy only
 * inserts space between children.
 */
@Composable
fun DetailsSectionItem(
    modifier: Modifier = Modifier,
    label: String,
    value: String? = null,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.xSmall1),
    ) {
        Text(
            text = label,
            style = AppTheme.typography.mobile.body12,
        )
        value?.let {
            Text(
                text = value,
                style = AppTheme.typography.mobile.body16,
            )
        }
    }
}

/**
 * spacedBy acts on the direct children that content emits. If a caller wraps its items in another
 * Column, as the label-only preview does, this column sees one child and the medium gap is not
 * applied between those items.
 */
@Composable
private fun DetailsSectionItems(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.padding.medium),
    ) {
        content()
    }
}

@Composable
private fun Header(
    command: Command?,
    modifier: Modifier = Modifier,
    title: String,
) {
    Row(
        modifier = modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            modifier = Modifier
                .padding(vertical = AppTheme.dimens.padding.small),
            text = title,
            style = AppTheme.typography.labels.bold13,
        )
        // The weighted spacer takes all leftover row width, which pushes the link to the trailing
        // edge.
        Spacer(
            modifier = Modifier.weight(1F),
        )
        if (command != null) {
            LinkButton(
                command = command,
                modifier = Modifier.offset(
                    x = AppTheme.dimens.padding.small,
                ),
                text = "Edit",
            )
        }
    }
}

/**
 * Shows every part: header link, three items, and a helper with its link.
 */
@Composable
private fun DetailsSectionPreview() {
    AppTheme {
        DetailsSection(
            title = "Personal details",
            content = {
                DetailsSectionItem(
                    label = "First name",
                    value = "John",
                )
                DetailsSectionItem(
                    label = "Last name",
                    value = "Doe",
                )
                DetailsSectionItem(
                    label = "Email",
                    value = "john.doe@mail.example",
                )
            },
            helper = {
                DetailsSectionHelper(
                    text = "I am a helper text.",
                    linkText = "Learn more",
                    command = NoCommand(),
                )
            },
            command = NoCommand(),
        )
    }
}

/**
 * With no content, the header is followed by the helper, its spacer and the divider.
 */
@Composable
private fun DetailsSectionWithoutContentPreview() {
    AppTheme {
        DetailsSection(
            title = "Personal details",
            helper = {
                DetailsSectionHelper(
                    text = "I am a helper text.",
                    linkText = "Learn more",
                    command = NoCommand()
                )
            },
            command = NoCommand(),
        )
    }
}

/**
 * The helper gets no linkText or command, so it shows only its text.
 */
@Composable
private fun DetailsSectionWithoutHelperActionPreview() {
    AppTheme {
        DetailsSection(
            title = "Personal details",
            content = {
                DetailsSectionItem(
                    label = "First name",
                    value = "John",
                )
                DetailsSectionItem(
                    label = "Last name",
                    value = "Doe",
                )
                DetailsSectionItem(
                    label = "Email",
                    value = "john.doe@mail.example",
                )
            },
            helper = {
                DetailsSectionHelper(
                    text = "I am a helper text.",
                )
            },
            command = NoCommand(),
        )
    }
}

/**
 * Each item has a null value, so it shows its label alone.
 */
@Composable
private fun DetailsSectionWithOnlyLabelPreview() {
    AppTheme {
        DetailsSection(
            title = "Personal details",
            content = {
                Column {
                    DetailsSectionItem(
                        label = "I am just a label",
                    )
                    DetailsSectionItem(
                        label = "I am just a label",
                    )
                    DetailsSectionItem(
                        label = "I am just a label",
                    )
                }
            },
            helper = {
                DetailsSectionHelper(
                    text = "I am a helper text.",
                    linkText = "Learn more",
                    command = NoCommand()
                )
            },
            command = NoCommand(),
        )
    }
}

/**
 * No command is passed, so the header row shows only the title.
 */
@Composable
private fun DetailsSectionWithHelperWithoutActionPreview() {
    AppTheme {
        DetailsSection(
            title = "Personal details",
            content = {
                DetailsSectionItem(
                    label = "I am a simple helper text.",
                )
            },
            helper = {
                DetailsSectionHelper(
                    text = "I am just a helper text.",
                )
            },
        )
    }
}
