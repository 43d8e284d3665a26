/*
 * Turns courier form answers and server option names into checkout data. provideCollectionDetails
 * reads the submitted values map by the same keys that the courier fields in CourierUtil use, and
 * copies them into a CheckoutCollectionDetails. Options that are not couriers carry only their
 * name. provideCollectionOptions passes each option name through provideCollectionOption, which
 * returns null for names it cannot resolve, and those names are dropped from the result.
 */
package uk.co.zennevan.ziffit.util.collection

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import uk.co.zennevan.ziffit.data.cart.model.CheckoutCollectionDetails
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.cart.model.CollectionOptions
import uk.co.zennevan.ziffit.data.extension.isCourier
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.util.error.LogCenter

fun provideCollectionDetails(
    collectionOption: CollectionOption,
    values: Map<String, Any?>
): CheckoutCollectionDetails {
    val collectionDetails = CheckoutCollectionDetails(
        collectionOption = collectionOption.name
    )

    // A courier option needs date, phone and address in the map, or requireNotNull throws
    // IllegalArgumentException. The casts below then require the date to be a Date and the address
    // to be an Address.
    return if (collectionOption.isCourier()) {
        val date = values["collection_date"]
        val phone = values["collection_phone_number"]
        val labelCount = values["courier_label_count"]
        val address = values["collection_address"]

        requireNotNull(date) { "Collection date is missing." }
        requireNotNull(phone) { "Phone number date is missing." }
        requireNotNull(address) { "Collection address is missing." }

        collectionDetails.copy(
            collectionOption = collectionOption.name,
            date = SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(date as Date),
            phoneNumber = phone.toString(),
            labelCount = if (labelCount == null || labelCount == "I don't know yet") {
                null
            } else {
                labelCount.toString().toInt()
            },
            address = address as Address
        )
    } else {
        collectionDetails
    }
}

fun provideCollectionOption(
    context: Context,
    collectionOption: String,
    serviceAgents: List<String>?
): CollectionFormDescriptor? {
    // valueOf throws IllegalArgumentException for a name that matches no CollectionOption
    // constant. Any such exception raised inside this try is logged through LogCenter, where it
    // gets category ZERO and so is reported, and the function then returns null.
    try {
        return when (CollectionOption.valueOf(collectionOption)) {
            CollectionOption.IN_POST -> provideInPostCollectionOption(context)
            CollectionOption.DPD_COURIER -> provideDpdCollectionOption(context, serviceAgents)
            CollectionOption.YODEL_COURIER -> provideYodelCollectionOption(context, serviceAgents)
            CollectionOption.COLLECT_PLUS -> provideCollectPlusCollectionOption(context)
            CollectionOption.USPS -> provideUspsCollectionOption(context)
            CollectionOption.FEDEX -> provideFedexCollectionOption(context)
        }
    } catch (exception: IllegalArgumentException) {
        LogCenter.logError(exception)
    }

    return null
}

fun provideCollectionOptions(
    context: Context,
    collectionOptions: CollectionOptions
): List<CollectionFormDescriptor> {
    // A null options list gives an empty result. The same availability list is passed to every
    // option.
    val options = collectionOptions.options ?: return emptyList()

    return options.mapNotNull {
        provideCollectionOption(context, it, collectionOptions.availability)
    }
}
