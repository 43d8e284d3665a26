/*
 * Retrofit endpoints for surveys. getSurvey fetches the questions for a journey phase, and
 * submitSurvey posts the chosen answers to the survey named in the path.
 */
package uk.co.zennevan.ziffit.data.survey

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.zennevan.ziffit.data.survey.model.SurveyAnswers
import uk.co.zennevan.ziffit.data.survey.model.SurveyResponse

interface SurveyRemoteService {

    /**
     * phase names the point of the journey, e.g. "POST_CHECKOUT".
     */
    @GET("v1/surveys")
    suspend fun getSurvey(
        @Query("phase") phase: String
    ): Response<SurveyResponse>

    /**
     * surveyId fills the path segment. The Unit response carries only a status.
     */
    @POST("v1/surveys/{surveyId}/answers")
    suspend fun submitSurvey(
        @Path("surveyId") surveyId: String,
        @Body surveyAnswers: SurveyAnswers
    ): Response<Unit>
}
