/*
 * Connects the survey dialog to SurveyDataSource. Each request runs in a liveData builder on
 * viewModelScope's context and emits Loading, then Success or Error, for the UI to observe.
 * Answers come from whichever of the question's options have isSelected set. That same flag drives
 * both validation and the submitted payload. IOExceptions are logged through LogCenter and turned
 * into Error; other exception types are not caught here.
 */
package uk.co.zennevan.ziffit.basket.survey

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import java.io.IOException
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.survey.SurveyDataSource
import uk.co.zennevan.ziffit.data.survey.model.AnswerList
import uk.co.zennevan.ziffit.data.survey.model.AnswerOption
import uk.co.zennevan.ziffit.data.survey.model.SurveyAnswers
import uk.co.zennevan.ziffit.data.survey.model.SurveyQuestion
import uk.co.zennevan.ziffit.data.survey.model.SurveyResponse
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.util.error.LogCenter

class SurveyViewModel(
    application: Application,
    private val surveyDataSource: SurveyDataSource
) : AndroidViewModel(application) {

    /**
     * Builds the view model from an Application alone, taking the data source from DataProvider;
     * the primary constructor accepts any SurveyDataSource.
     */
    @Suppress("unused")
    constructor(application: Application) : this(application, DataProvider.getSurveyDataSource(application))

    /**
     * Keeps selected options in their original order: options A, B and C with B and C selected
     * give AnswerList [B, C]. With none selected the list is empty.
     */
    private fun getAnswerList(surveyQuestion: SurveyQuestion): SurveyAnswers {
        val answerList = arrayListOf<AnswerOption>()
        surveyQuestion.options.forEach {
            if (it.isSelected) {
                answerList.add(it)
            }
        }

        return SurveyAnswers(AnswerList(answerList))
    }

    fun canSurveySubmit(surveyQuestion: SurveyQuestion): Boolean {
        var canSubmit = false
        surveyQuestion.options.forEach {
            if (it.isSelected) {
                canSubmit = true
                // return@forEach only ends this lambda call, so the loop goes on, but canSubmit
                // stays true once set. The result is true exactly when any option is selected.
                return@forEach
            }
        }

        return canSubmit
    }

    fun fetchSurvey(phase: String): LiveData<Resource<SurveyResponse>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            val data = surveyDataSource.getSurvey(phase)
            emit(Resource.Success(data))
        } catch (exception: IOException) {
            LogCenter.logError(exception)
            emit(Resource.Error(exception, null))
        }
    }

    fun submitSurvey(surveyQuestion: SurveyQuestion): LiveData<Resource<Unit>> = liveData(viewModelScope.coroutineContext) {
        emit(Resource.Loading(null))
        try {
            // The call's return value is not used, so Success carries Unit.
            surveyDataSource.submitSurvey(surveyQuestion.surveyId, getAnswerList(surveyQuestion))
            emit(Resource.Success(Unit))
        } catch (exception: IOException) {
            LogCenter.logError(exception)
            emit(Resource.Error(exception, null))
        }
    }

}
