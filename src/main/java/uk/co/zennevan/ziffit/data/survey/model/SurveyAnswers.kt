/*
 * Body for submitSurvey; it nests the AnswerList under "answerList".
 */
package uk.co.zennevan.ziffit.data.survey.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SurveyAnswers(
    @Expose @SerializedName("answerList") val answerList: AnswerList
)
