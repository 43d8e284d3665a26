package uk.co.zennevan.ziffit.data.survey.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One answer of a survey question. additionalTextType "MANDATORY" or "OPTIONAL" asks for a text
 * with the answer; isSelected and additionalText hold the customer's choice and are sent back.
 */
data class AnswerOption(
    @Expose @SerializedName("option") val option: String,
    @Expose @SerializedName("additionalTextType") val additionalTextType: String?,
    @Expose @SerializedName("isSelected") var isSelected: Boolean = false,
    @Expose @SerializedName("additionalText") var additionalText: String? = null
)
