package uk.co.zennevan.ziffit.data.survey.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * selectionType "MULTIPLE" allows several answers; any other value allows one.
 */
data class SurveyQuestion(
    @Expose @SerializedName("surveyId") val surveyId: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("description") val description: String?,
    @Expose @SerializedName("selectionType") val selectionType: String?,
    @Expose @SerializedName("options") val options: List<AnswerOption>
)
