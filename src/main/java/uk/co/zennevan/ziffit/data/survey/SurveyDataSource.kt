/*
 * Survey contract that SurveyRepository implements: fetch the questions for a phase, then submit
 * answers for one surveyId.
 */
package uk.co.zennevan.ziffit.data.survey

import uk.co.zennevan.ziffit.data.survey.model.SurveyAnswers
import uk.co.zennevan.ziffit.data.survey.model.SurveyResponse

interface SurveyDataSource {

    suspend fun getSurvey(phase: String): SurveyResponse

    suspend fun submitSurvey(surveyId: String, surveyAnswers: SurveyAnswers)
}
