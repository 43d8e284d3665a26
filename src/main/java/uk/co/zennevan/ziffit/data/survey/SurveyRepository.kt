/*
 * Implements SurveyDataSource over SurveyRemoteService and routes both calls through ApiResponse.
 * A single instance is cached in the companion.
 */
package uk.co.zennevan.ziffit.data.survey

import uk.co.zennevan.ziffit.data.survey.model.SurveyAnswers
import uk.co.zennevan.ziffit.data.survey.model.SurveyResponse
import uk.co.zennevan.ziffit.data.util.api.ApiResponse

class SurveyRepository(
    private val surveyRemoteService: SurveyRemoteService
) : SurveyDataSource {

    override suspend fun getSurvey(phase: String): SurveyResponse {
        return ApiResponse.create(surveyRemoteService.getSurvey(phase)).verifyBody()
    }

    override suspend fun submitSurvey(surveyId: String, surveyAnswers: SurveyAnswers) {
        // Calls verify rather than verifyBody and returns nothing, because the response type is
        // Unit.
        ApiResponse.create(surveyRemoteService.submitSurvey(surveyId, surveyAnswers)).verify()
    }

    companion object {

        /**
         * Set by the first getInstance call and never cleared.
         */
        private var instance: SurveyRepository? = null

        /**
         * Later calls return the first instance and ignore the service passed in.
         */
        fun getInstance(surveyRemoteService: SurveyRemoteService): SurveyRepository {
            return instance ?: SurveyRepository(surveyRemoteService).also {
                instance = it
            }
        }
    }
}
