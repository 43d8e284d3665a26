package uk.co.zennevan.ziffit.data.cart.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import uk.co.zennevan.ziffit.data.user.model.Address

/**
 * Only courier collections fill date ("yyyy-MM-dd"), phone number, label count and address; a
 * null labelCount means the number of boxes is not known yet.
 */
data class CheckoutCollectionDetails(
    @Expose
    @SerializedName("collectionOption") val collectionOption: String,
    @Expose
    @SerializedName("date") val date: String? = null,
    @Expose
    @SerializedName("phoneNumber") val phoneNumber: String? = null,
    @Expose
    @SerializedName("labelCount") val labelCount: Int? = null,
    @Expose
    @SerializedName("address") val address: Address? = null,
)
