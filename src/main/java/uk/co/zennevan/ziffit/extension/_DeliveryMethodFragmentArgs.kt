/*
 * Returns the delivery method arguments' payment fields as a String-keyed map with nullable
 * values, throwing when the map is absent or has a key of another type.
 */
package uk.co.zennevan.ziffit.extension

import uk.co.zennevan.ziffit.basket.delivery.DeliveryMethodFragmentArgs

fun DeliveryMethodFragmentArgs.getPaymentFieldsOrThrow(): HashMap<String, Any?> {
    paymentFields?.let { outerMap ->
        val allStrings = outerMap.all { (key, _) ->
            key is String
        }

        if (allStrings) {
            @Suppress("UNCHECKED_CAST")
            return outerMap as HashMap<String, Any?>
        }
    }
    // Reached when paymentFields is null or any key is not a String; an empty map passes.
    throw IllegalArgumentException("paymentFields not of expected type HashMap<String, Any?>")
}
