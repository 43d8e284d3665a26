/*
 * Derives display data for a CartItem: an icon chosen from its item type id, the offer as a Price
 * in the region's currency, and a one-line summary.
 */
package uk.co.zennevan.ziffit.extension

import androidx.annotation.DrawableRes
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.Application
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.Price
import uk.co.zennevan.ziffit.R as AppR

@DrawableRes
fun CartItem.getIcon(): Int {
    // The book and promo icons come from the design-system resources and the others from the
    // app's; any other type id throws IllegalArgumentException.
    return when (itemType.id) {
        "BOOK" -> R.drawable.ic_book_black_24dp
        "FILM" -> AppR.drawable.ic_dvd_black_24dp
        "GAME" -> AppR.drawable.ic_game_black_24dp
        "AUDIO" -> AppR.drawable.ic_cd_black_24dp
        "PROMO" -> R.drawable.ic_tag_black_24dp
        else -> throw IllegalArgumentException("Unexpected product type")
    }
}

fun CartItem.getOfferPrice(): Price {
    return Price(offer, ZiffitRegion.currencyCode)
}

fun CartItem.getSummary(): String {
    val title = title
    val titleFinal = if (title.isNullOrBlank()) {
        Application.instance.getString(AppR.string.error_unknown_title)
    } else {
        title
    }

    val author = this.author
    // With author A and title T the summary is "A - T". A blank or null author gives just the
    // title, and a blank or null title becomes the unknown-title string.
    return if (author.isNullOrBlank()) {
        titleFinal
    } else {
        "${this.author} - $titleFinal"
    }
}
