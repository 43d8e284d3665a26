/*
 * Shows the dialog for a finished bookshelf scan: a title, a body built from the scan result and
 * two buttons. getBodyText supplies the body as TextMessage parts. getFormattedBodyComposable
 * resolves those parts, and getFormattedBody joins them into the styled text that is shown. The
 * secondary button's label also depends on the result, and both clicks go straight to the caller's
 * lambdas.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import com.belnovio.common.message.PluralStringResTextMessage
import com.belnovio.common.message.StringResTextMessage
import com.belnovio.common.message.StringTextMessage
import com.belnovio.common.message.TextMessage
import com.belnovio.common.message.getText
import com.selbevel.designsystem.components.organisms.dialog.DialogConfirmButton
import com.selbevel.designsystem.components.organisms.dialog.DialogDismissButton
import com.selbevel.designsystem.components.organisms.dialog.DialogFrame
import com.selbevel.designsystem.foundation.AppTheme
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult
import uk.co.zennevan.ziffit.scan.bookshelf.util.ResolvedTextMessage
import uk.co.zennevan.ziffit.scan.bookshelf.util.getBodyText
import uk.co.zennevan.ziffit.scan.bookshelf.util.getFormattedBody
import uk.co.zennevan.ziffit.scan.bookshelf.util.getSecondaryButtonResId

/**
 * Both buttons only invoke the given lambdas; nothing in this function holds or changes state.
 */
@Composable
fun BookshelfCompletedDialog(
    bookshelfScanResult: BookshelfScanResult.Complete,
    basketNavigationAction: () -> Unit,
    startAgainAction: () -> Unit,
) {
    DialogFrame {
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.small))
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = stringResource(id = R.string.title_bookshelf_completed_dialog),
            color = AppTheme.colors.colorOnSurface,
            style = AppTheme.typography.labels.bold16,
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
        // Derived from bookshelfScanResult on every composition, so a different result gives
        // different body text.
        val text = getFormattedBodyComposable(getBodyText(bookshelfScanResult))
        Text(
            modifier = Modifier
                .fillMaxWidth(),
            text = text,
            style = AppTheme.typography.mobile.body13
                .copy(
                    color = AppTheme.colors.colorOnSurfaceLabel,
                ),
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.padding.large))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The label comes from getSecondaryButtonResId for this result, but the click always
            // runs startAgainAction.
            DialogDismissButton(
                onClick = startAgainAction,
                text = stringResource(id = getSecondaryButtonResId(bookshelfScanResult)),
            )
            Spacer(
                modifier = Modifier.width(AppTheme.dimens.padding.small)
            )
            // Placed last in an end-aligned row, so it sits at the far right.
            DialogConfirmButton(
                onClick = basketNavigationAction,
                text = stringResource(
                    id = R.string.button_bookshelf_see_my_basket,
                ),
            )
        }
    }
}

/**
 * Uses 3 books recognized and 2 accepted, a result where not every recognized book was accepted.
 */
@Preview
@Composable
private fun DialogPreview() {
    AppTheme {
        BookshelfCompletedDialog(
            bookshelfScanResult = BookshelfScanResult.Complete(
                recognizedBookCount = 3, acceptedBookCount = 2,
            ),
            basketNavigationAction = {},
            startAgainAction = {},
        )
    }
}

/**
 * Resolves each message to text during composition and keeps the list order. String-resource and
 * plain-string messages become Simple; plural messages become Plural and keep their count for
 * getFormattedBody.
 */
@Composable
fun getFormattedBodyComposable(bodyText: List<TextMessage>): AnnotatedString {
    // The when is used as a value and has no else branch, so it compiles only while these three
    // types cover every TextMessage. A new subtype needs its own branch here.
    val textMessageTypes = bodyText.map { textMessage ->
        when (textMessage) {
            is StringResTextMessage,
            is StringTextMessage -> {
                ResolvedTextMessage.Simple(text = textMessage.getText())
            }

            is PluralStringResTextMessage -> {
                ResolvedTextMessage.Plural(text = textMessage.getText(), count = textMessage.count)
            }
        }
    }
    return getFormattedBody(textMessageTypes)
}
