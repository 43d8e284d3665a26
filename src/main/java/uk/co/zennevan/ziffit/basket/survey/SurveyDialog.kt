/*
 * Shows a one-question survey in a dialog. When its view is created it asks SurveyViewModel for
 * the "POST_CHECKOUT" survey and observes the returned LiveData, showing a loading dialog on
 * Loading and removing it on Success or Error. The first question fills the title, the description
 * and a SurveyAdapter. Only after that is the submit button wired, because its handler reads the
 * lateinit adapter. Submitting checks that an option is selected, posts the answers and closes the
 * dialog on success.
 */
package uk.co.zennevan.ziffit.basket.survey

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.R as AppR
import uk.co.zennevan.ziffit.basket.survey.adapter.SurveyAdapter
import uk.co.zennevan.ziffit.data.survey.model.SurveyQuestion
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.DialogSurveyBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseDialog
import uk.co.zennevan.ziffit.widget.LoadingDialog

class SurveyDialog : BaseDialog<SurveyViewModel, DialogSurveyBinding>(
    SurveyViewModel::class.java
) {

    /**
     * Created on first use; the fetch and submit observers both show and remove this same
     * instance.
     */
    private val dialogLoading by lazy { LoadingDialog.create(this) }

    /**
     * Assigned only in displaySurvey; reading it before then throws, which is why the submit
     * listener is attached after assignment.
     */
    private lateinit var adapter: SurveyAdapter

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogSurveyBinding.inflate(inflater, container, false)

    private fun displaySurvey(surveyQuestions: List<SurveyQuestion>) {
        // An empty list means there is nothing to ask, so the dialog closes itself instead of
        // rendering. Only the first question is shown; any later ones in the list are ignored.
        if (surveyQuestions.isEmpty()) {
            findNavController().navigateUp()
        } else {
            val surveyQuestion = surveyQuestions.first()
            binding.textTitleSurvey.text = surveyQuestion.name
            binding.textDescriptionSurvey.text = surveyQuestion.description

            adapter = SurveyAdapter(surveyQuestion)
            binding.recyclerViewSurveyQuestion.adapter = adapter

            initSurveySubmitButton()
        }
    }

    private fun getSurvey() {
        // Each call returns a new LiveData whose first emission is Loading, so the loading dialog
        // appears before the request finishes.
        val surveyObserver = viewModel.fetchSurvey("POST_CHECKOUT")
        surveyObserver.observe(viewLifecycleOwner, { resource ->
            if (resource is Resource.Success) {
                dialogLoading.remove()
                displaySurvey(resource.data.surveys)
            } else if (resource is Resource.Error) {
                dialogLoading.remove()
                displayErrorSnackbar(resource.error)
            } else if (resource is Resource.Loading) {
                dialogLoading.show()
            }
        })
    }

    private fun initSurveySubmitButton() {
        binding.buttonSurvey.setOnClickListener {
            // Nothing is sent until at least one option of the adapter's question is selected;
            // otherwise an error snackbar is shown and the dialog stays open.
            if (viewModel.canSurveySubmit(adapter.question)) {
                submitSurvey()
            } else {
                displayErrorSnackbar(AppR.string.error_survey, 0)
            }
        }
    }

    private fun submitSurvey() {
        val surveyObserver = viewModel.submitSurvey(adapter.question)
        surveyObserver.observe(viewLifecycleOwner, { resource ->
            if (resource is Resource.Success) {
                dialogLoading.remove()
                // Success closes the survey; on Error the dialog stays open, so the user can press
                // submit again.
                findNavController().navigateUp()
            } else if (resource is Resource.Error) {
                dialogLoading.remove()
                displayErrorSnackbar(resource.error)
            } else if (resource is Resource.Loading) {
                dialogLoading.show()
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Survey screen")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setupWithNavController(
            findNavController(),
            hideNavigationIcon = fullScreen,
            useCloseIcon = fullScreen
        )

        getSurvey()

        // Cancel closes the dialog at any time, including while a fetch or submit is still
        // running.
        binding.buttonCancel.initLinkStyle(R.string.action_cancel)
        binding.buttonCancel.setOnClickListener {
            findNavController().navigateUp()
        }
    }
}
