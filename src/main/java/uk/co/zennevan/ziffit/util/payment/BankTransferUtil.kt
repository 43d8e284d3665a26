/*
 * Describes the bank transfer payment option and turns the values entered in its form into payment
 * details. provideBankTransferOption takes its field list from provideBankTransferFields. There
 * the region decides the account number pattern and whether the third field is a sort code or a
 * routing number. provideBankTransferDetails reads the entered map by the same label resources the
 * fields were built with and wraps the three strings in BankTransferDetails.
 */
package uk.co.zennevan.ziffit.util.payment

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.BankTransferDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.NumberFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextFormField
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

/**
 * Field keys here must match the keys read in provideBankTransferDetails.
 */
fun provideBankTransferOption(context: Context): PaymentOptionDescriptor {
    return PaymentOptionDescriptor(
        id = PaymentOption.BANK_TRANSFER,
        title = context.getString(R.string.title_bank_transfer),
        description = context.getString(R.string.info_bank_transfer),
        logo = R.drawable.ic_card_black_24dp,
        logoTintColor = null,
        fields = provideBankTransferFields(context)
    )
}

/**
 * GB accounts have 8 digits and a sort code; US accounts 4 to 17 digits and a 9-digit routing
 * number, which is sent in the sort code's place.
 */
fun provideBankTransferFields(context: Context): List<FormField> {
    val accountName = TextFormField(
        "TEXT",
        context.getString(R.string.field_bank_account_name),
        true,
        false,
        context.getString(R.string.info_account_name),
        context.getString(R.string.hint_bank_account_name),
        null,
        null
    )
    // The pattern is chosen from the region each time the fields are built, so fields built before
    // a region change keep the old pattern.
    val accountNumber = NumberFormField(
        "NUMBER",
        context.getString(R.string.field_bank_account_number),
        true,
        true,
        context.getString(R.string.info_account_number),
        null,
        if (ZiffitRegion.isRegionGB()) "\\d{8}" else "\\d{4,17}",
        context.getString(R.string.info_bank_account_number_validation)
    )
    // Both branches use the field_sort_code label, so a routing number is stored, and later read,
    // under the same key as a sort code.
    val sortCode = if (ZiffitRegion.isRegionGB()) {
        SortCodeFormField(
            "SORT_CODE",
            context.getString(R.string.field_sort_code),
            true,
            false,
            context.getString(R.string.info_sort_code),
            context.getString(R.string.hint_bank_sort)
        )
    } else {
        // Only the info and validation texts name the routing number; the label stays the sort
        // code one.
        NumberFormField(
            "NUMBER",
            context.getString(R.string.field_sort_code),
            true,
            false,
            context.getString(R.string.info_routing_number),
            null,
            "\\d{9}",
            context.getString(R.string.info_bank_account_routing_number_validation)
        )
    }
    return listOf(accountName, accountNumber, sortCode)
}

/**
 * A missing or non-text value throws IllegalArgumentException.
 */
fun provideBankTransferDetails(context: Context, data: Map<String, Any?>): PaymentDetails {
    // Keys come from getString on the given Context, so they match the field labels only when both
    // sides resolve the strings the same way.
    val accountName = data[context.getString(R.string.field_bank_account_name)]
    val accountNumber = data[context.getString(R.string.field_bank_account_number)]
    val sortCode = data[context.getString(R.string.field_sort_code)]

    // Each require also smart-casts its value to String for the constructor below. The checks run
    // name, number, then sort code, so the error message names the first missing value.
    require(accountName is String) { "Account name is missing." }
    require(accountNumber is String) { "Account number is missing." }
    require(sortCode is String) { "Sort code is missing." }

    // Only bankTransferDetails is passed by name; the other PaymentDetails parameters keep their
    // defaults.
    return PaymentDetails(
        bankTransferDetails = BankTransferDetails(
            accountName = accountName,
            accountNumber = accountNumber,
            sortCode = sortCode
        )
    )
}
