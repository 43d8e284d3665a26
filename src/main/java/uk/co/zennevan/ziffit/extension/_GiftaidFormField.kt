package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.data.cart.model.formfield.GiftaidFormField
import uk.co.zennevan.ziffit.util.Price

/**
 * The amount Gift Aid may be claimed on, in the field's currency.
 */
fun GiftaidFormField.getAmountPrice(): Price = Price(amount, currency)
