package uk.co.zennevan.ziffit.data.mentionme.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A refer-a-friend page: url opens it, defaultCallToAction is the text offered for it.
 */
data class MentionMe(
    @Expose @SerializedName("url") val url: String,
    @Expose @SerializedName("defaultCallToAction") val defaultCallToAction: String?
)
