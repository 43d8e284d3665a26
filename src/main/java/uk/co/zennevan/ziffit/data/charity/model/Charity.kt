/*
 * Gson model of one charity with id, name and optional logo URL, made Parcelable so it can be
 * passed in Android bundles.
 */
package uk.co.zennevan.ziffit.data.charity.model

import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Charity(
    @Expose @SerializedName("resource_id") val resourceId: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("logo_url") val logoUrl: String?
) : Parcelable
