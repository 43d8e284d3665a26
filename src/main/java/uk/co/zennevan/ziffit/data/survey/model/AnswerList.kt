package uk.co.zennevan.ziffit.data.survey.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The selected answers, in the question's order.
 */
data class AnswerList(
    @Expose @SerializedName("answers") val answers: List<AnswerOption>
)
