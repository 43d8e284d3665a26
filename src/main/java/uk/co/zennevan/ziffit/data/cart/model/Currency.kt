package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id holds the currency code, e.g. "GBP"; displayValue its symbol, when known.
 */
data class Currency(
    @Expose
    @SerializedName("id") val id: String,
    @Expose
    @SerializedName("displayValue") val displayValue: String?
)
