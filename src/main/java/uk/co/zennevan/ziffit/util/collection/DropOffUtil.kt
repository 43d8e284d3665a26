/*
 * Builds the form descriptors for four drop-off options: InPost, Collect+, USPS and FedEx. Every
 * builder takes only a Context, sets fields to null and useLocationLookup to true, and varies just
 * the id, the string and logo resources and the url. InPost and Collect+ take their url from
 * HelpUrls, while USPS and FedEx pass null.
 */
package uk.co.zennevan.ziffit.util.collection

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.help.HelpUrls

/**
 * Drop-off options ask for no details; their nearest locations are looked up.
 */
fun provideInPostCollectionOption(context: Context): CollectionFormDescriptor {
    // The url is the InPost finder page from HelpUrls, the one value here that is not read from
    // resources.
    return CollectionFormDescriptor(
        id = CollectionOption.IN_POST,
        title = context.getString(R.string.collection_in_post_title),
        description = context.getString(R.string.collection_in_post_description),
        logo = R.drawable.img_in_post_logo_110x66dp,
        url = HelpUrls.findInPostUrl,
        instructions = context.getString(R.string.collection_in_post_instructions),
        fields = null,
        useLocationLookup = true
    )
}

/**
 * Same shape as the InPost option, with the Collect+ id, strings and logo and its own HelpUrls
 * page.
 */
fun provideCollectPlusCollectionOption(context: Context): CollectionFormDescriptor {
    return CollectionFormDescriptor(
        id = CollectionOption.COLLECT_PLUS,
        title = context.getString(R.string.collection_collect_plus_title),
        description = context.getString(R.string.collection_collect_plus_description),
        logo = R.drawable.img_collect_plus_logo_89x19dp,
        url = HelpUrls.findCollectPlusUrl,
        instructions = context.getString(R.string.collection_collect_plus_instructions),
        fields = null,
        useLocationLookup = true
    )
}

/**
 * USPS and FedEx have no drop-off information page.
 */
fun provideUspsCollectionOption(context: Context): CollectionFormDescriptor {
    // Unlike the two options above, url is null while location lookup stays on.
    return CollectionFormDescriptor(
        id = CollectionOption.USPS,
        title = context.getString(R.string.collection_usps_title),
        description = context.getString(R.string.collection_usps_description),
        logo = R.drawable.img_logo_usps_108x64dp,
        url = null,
        instructions = context.getString(R.string.collection_usps_instructions),
        fields = null,
        useLocationLookup = true
    )
}

/**
 * Mirrors the USPS option: no fields, no url and location lookup on, differing only in the FedEx
 * resources.
 */
fun provideFedexCollectionOption(context: Context): CollectionFormDescriptor {
    return CollectionFormDescriptor(
        id = CollectionOption.FEDEX,
        title = context.getString(R.string.collection_fedex_title),
        description = context.getString(R.string.collection_fedex_description),
        logo = R.drawable.img_logo_fed_ex_126x52dp,
        url = null,
        instructions = context.getString(R.string.collection_fedex_instructions),
        fields = null,
        useLocationLookup = true
    )
}
