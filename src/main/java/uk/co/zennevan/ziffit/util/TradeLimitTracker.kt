package uk.co.zennevan.ziffit.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import com.belnovio.common.message.getText
import uk.co.zennevan.ziffit.data.cart.model.domain.CartProgress
import uk.co.zennevan.ziffit.util.TradeLimitTracker
import java.util.Locale

/**
 * Produces a trade progress text where the prices and quantities are bold
 */
@Composable
fun TradeLimitTracker.formattedString(): AnnotatedString {
    val annotatedBuilder = AnnotatedString.Builder()
    val progressString = getText(lookupTradeProgressMessage())

    annotatedBuilder.append(progressString)
    // Any state other than Completed must be InProgress, or the cast throws.
    if (cartProgress !is CartProgress.Completed) {
        val progress = cartProgress as CartProgress.InProgress
        val itemsString =
            getText(getNumberOfItems(progress.missingItemCount)).lowercase(Locale.ROOT)
        // Only the first occurrence is bolded. If there is no match, the text stays plain.
        val itemsIndex = progressString.indexOf(itemsString)
        if (itemsIndex != -1) {
            annotatedBuilder.addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                itemsIndex,
                itemsIndex + itemsString.length,
            )
        }
        // The price must be formatted exactly as it appears in the message to match.
        val priceString = progress.price().formatted()
        val priceIndex = progressString.indexOf(priceString)
        if (priceIndex != -1) {
            annotatedBuilder.addStyle(
                SpanStyle(fontWeight = FontWeight.Bold),
                priceIndex,
                priceIndex + priceString.length,
            )
        }
    }

    return annotatedBuilder.toAnnotatedString()
}
