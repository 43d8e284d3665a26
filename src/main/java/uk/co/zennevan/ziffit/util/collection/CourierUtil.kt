/*
 * Builds the four form fields shown for a courier collection: date, label count, address and phone
 * number, in that order. Each field's key string is the key provideCollectionDetails later reads
 * from the submitted values map, so a key changed here must change there as well. The date field
 * takes its choices from the availability strings given by the caller, which may be null.
 */
package uk.co.zennevan.ziffit.util.collection

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.ListFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.PhoneFormField

fun provideCourierAddressField(context: Context): AddressFormField {
    return AddressFormField(
        "ADDRESS",
        "collection_address",
        true,
        false,
        context.getString(R.string.label_collection_address),
        null
    )
}

fun provideCourierDateField(
    context: Context,
    availability: List<String>?
): ListFormField {
    return ListFormField(
        "LIST",
        "collection_date",
        true,
        false,
        context.getString(R.string.label_collection_date),
        null,
        availability
    )
}

fun provideCourierFields(
    context: Context,
    availability: List<String>?
): List<FormField> {
    return listOf(
        provideCourierDateField(context, availability),
        provideCourierLabelCountField(context),
        provideCourierAddressField(context),
        provideCourierPhoneField(context)
    )
}

fun provideCourierLabelCountField(context: Context): ListFormField {
    return ListFormField(
        "LIST",
        "courier_label_count",
        true,
        false,
        context.getString(R.string.label_boxes_count),
        context.getString(R.string.hint_boxes_count),
        provideCourierLabelCountValues()
    )
}

fun provideCourierLabelCountValues(): List<String> {
    val values = mutableListOf("I don't know yet")
    values.addAll((1..99).toList().map { it.toString() })
    return values
}

fun provideCourierPhoneField(context: Context): PhoneFormField {
    return PhoneFormField(
        "PHONE",
        "collection_phone_number",
        true,
        false,
        context.getString(R.string.label_collection_phone),
        null,
        null,
        null
    )
}
