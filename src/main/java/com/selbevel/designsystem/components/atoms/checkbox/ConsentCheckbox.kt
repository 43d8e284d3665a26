/*
 * Renders a checkbox whose label can contain one tappable span that runs a navigation command.
 * CheckBox receives the toggle command and the checked state, and hosts the label as its content.
 * Inside it, the whole label is appended, and when clickableLabel occurs in it, an underlined link
 * annotation is attached over that substring. Tapping the span calls
 * navigateToPrivacyPolicy.execute().
 */
package com.selbevel.designsystem.components.atoms.checkbox

import androidx.compose.ui.text.style.TextDecoration

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString

import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand

@Composable
fun ConsentCheckbox(
    modifier: Modifier = Modifier,
    label: String,
    clickableLabel: String,
    toggleMarketingConsent: ParameterCommand<Boolean>,
    checked: Boolean,
    navigateToPrivacyPolicy: Command,
) {
    CheckBox(
        command = toggleMarketingConsent,
        checked = checked,
        modifier = modifier,
    ) {
        val boldText = buildAnnotatedString {
            append(label)
            val clickableIndex = label.indexOf(clickableLabel)
            // Only the part of the label matching clickableLabel opens the privacy policy
            if (clickableIndex != -1) {
                // The listener is keyed on the command, so a new listener is built only when a
                // different command instance is passed in.
                val privacyPolicyLink = remember(navigateToPrivacyPolicy) {
                    LinkInteractionListener { navigateToPrivacyPolicy.execute() }
                }
                addLink(
                    clickable = LinkAnnotation.Clickable(
                        "privacy_notice",
                        TextLinkStyles(
                            SpanStyle(
                                textDecoration = TextDecoration.Underline,
                            ),
                        ),
                        privacyPolicyLink,
                    ),
                    start = clickableIndex,
                    end = clickableIndex + clickableLabel.length,
                )
            }
        }
        Text(boldText)
    }
}
