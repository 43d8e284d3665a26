/*
 * Shows a search field and a paged list of charities, sends the search text to the view model, and
 * returns the tapped charity to the hosting activity as its result. onViewCreated sets up the
 * toolbar and the adapter, then starts the observers. An error from the view model shows a
 * snackbar, and a null error dismisses it.
 */
package uk.co.zennevan.ziffit.charitysearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import uk.co.zennevan.ziffit.data.charity.model.Charity
import uk.co.zennevan.ziffit.databinding.FragmentCharitySearchBinding
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragment

class CharitySearchFragment : BaseFragment<CharitySearchViewModel, FragmentCharitySearchBinding>(
    CharitySearchViewModel::class.java
) {

    //region Declarations
    private var snackbar: Snackbar? = null
    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    private lateinit var adapter: CharityAdapter
    //endregion

    //region ViewBinding
    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCharitySearchBinding {
        // attachToParent is false because the fragment system adds the returned root view to the
        // container itself.
        return FragmentCharitySearchBinding.inflate(inflater, container, false)
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, so it fires once per fragment instance rather than each time the view
        // is recreated.
        trackScreen("CharitySearch")
    }

    //endregion

    //region UI
    private fun charityChosen(charity: Charity) {
        // Replaces the RESULT_CANCELED default that the activity sets in onCreate with RESULT_OK,
        // with the charity stored under EXTRA_CHARITY.
        val intent = Intent()
        intent.putExtra(CharitySearchActivity.EXTRA_CHARITY, charity)
        requireActivity().setResult(Activity.RESULT_OK, intent)
        requireActivity().finish()
    }

    private fun configureSearchField() {
        binding.textInputLayoutSearch.setEndIconOnClickListener {
            dismissKeyboard()
            viewModel.search(binding.textInputLayoutSearch.editText?.text.toString())
        }

        // The keyboard is dismissed on every editor action. Only IME_ACTION_SEARCH runs a search
        // and returns true to consume the event; other actions return false and get default
        // handling.
        binding.textInputLayoutSearch.editText?.setOnEditorActionListener { _, actionId, _ ->
            dismissKeyboard()

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.search(binding.textInputLayoutSearch.editText?.text.toString())
                true
            } else {
                false
            }
        }
    }

    //endregion

    //region LiveData
    private fun observeCharities() {

        viewModel.charities.observe(viewLifecycleOwner) { charities ->
            adapter.submitList(charities)
        }
    }

    private fun observeError() {

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error != null) {
                // Keeps the snackbar that was shown so that a later null value can dismiss it.
                snackbar = displayErrorSnackbar(error)
            } else {
                snackbar?.dismiss()
            }
        }
    }
    //endregion

    //region Life Cycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //Create the action bar configuration
        val appBarConfiguration = AppBarConfiguration.Builder(emptySet())
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { requireActivity().finish(); true }
            .build()

        //Set the toolbar and connect it to the nav controller
        val navController = findNavController()
        // No destination is top-level, so the toolbar offers Up everywhere; when the nav
        // controller has nothing to pop, the fallback listener finishes the activity.
        binding.toolbar.let { toolbar ->
            toolbar.setupWithNavController(navController, appBarConfiguration)
        }

        //Setup the adapter for the charity recycler view
        adapter = CharityAdapter { charityChosen(it) }
        binding
            .recyclerItems
            .adapter = adapter

        //Observe LiveData
        observeError()
        // Must come after the adapter assignment, because this observer submits pages to adapter.
        observeCharities()

        configureSearchField()
    }
    //endregion
}
