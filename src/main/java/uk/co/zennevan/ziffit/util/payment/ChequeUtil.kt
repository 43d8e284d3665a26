/*
 * Describes the cheque payment option as a name text field and an address field, and builds cheque
 * details from the values entered. provideChequeDetails looks the values up by the same label
 * resources the fields use, so changing a label resource changes both the field and its key.
 */
package uk.co.zennevan.ziffit.util.payment

import android.content.Context
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.ChequeDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentDetails
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextFormField
import uk.co.zennevan.ziffit.data.user.model.Address

/**
 * The address field starts with the stored address.
 */
fun provideChequeOption(context: Context): PaymentOptionDescriptor {
    return PaymentOptionDescriptor(
        id = PaymentOption.CHEQUE_PAY,
        title = context.getString(R.string.title_cheque),
        description = context.getString(R.string.info_cheque),
        logo = R.drawable.ic_cheque_black_24dp,
        logoTintColor = null,
        fields = listOf(
            TextFormField(
                "TEXT",
                context.getString(R.string.field_cheque_name),
                true,
                false,
                context.getString(R.string.info_cheque_name),
                null,
                null,
                null
            ),
            AddressFormField(
                "ADDRESS",
                context.getString(R.string.field_cheque_address),
                true,
                false,
                context.getString(R.string.info_cheque_address),
                null
            )
        )
    )
}

/**
 * A missing name or address throws IllegalArgumentException.
 */
fun provideChequeDetails(context: Context, data: Map<String, Any?>): PaymentDetails {
    // The name must be a String and the address an Address object rather than text, so whatever
    // fills this map stores the Address itself.
    val fullName = data[context.getString(R.string.field_cheque_name)]
    val address = data[context.getString(R.string.field_cheque_address)]

    // require smart-casts fullName and address, which lets them go straight into ChequeDetails;
    // the name is checked first.
    require(fullName is String) { "Cheque name is missing." }
    require(address is Address) { "Cheque address is missing." }

    return PaymentDetails(chequeDetails = ChequeDetails(fullName = fullName, chequeAddress = address))
}
