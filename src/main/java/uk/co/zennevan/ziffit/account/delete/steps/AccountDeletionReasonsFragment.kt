/*
 * First step of account deletion. It loads the list of deletion reasons, lets the user tick
 * reasons or type another one, and then either goes back to keep the account or moves forward to
 * password confirmation. The view model comes from the activity, so the ticked reasons and typed
 * text are held outside this fragment. The adapter reports checks and text changes through the
 * AccountDeletionReasonListener methods, which forward them to the view model. The view model's
 * canShowContinueButton in turn enables the continue button.
 */
package uk.co.zennevan.ziffit.account.delete.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.account.delete.AccountDeletionViewModel
import uk.co.zennevan.ziffit.account.delete.adapter.AccountDeletionReasonsAdapter
import uk.co.zennevan.ziffit.account.delete.listener.AccountDeletionReasonListener
import uk.co.zennevan.ziffit.data.user.model.Reason
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAccountDeleteReasonsBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.widget.LoadingDialog

class AccountDeletionReasonsFragment :
    BaseFragment<AccountDeletionViewModel, FragmentAccountDeleteReasonsBinding>(
        AccountDeletionViewModel::class.java
    ),
    AccountDeletionReasonListener {
    private val dialogLoading by lazy { LoadingDialog.create(this) }

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentAccountDeleteReasonsBinding {
        return FragmentAccountDeleteReasonsBinding.inflate(inflater, container, false)
    }

    /**
     * A new adapter is built each time reasons arrive, with this fragment as its listener so that
     * clicks and text changes come back here.
     */
    private fun displayReasons(reasons: List<Reason>) {
        val adapter = AccountDeletionReasonsAdapter(reasons, this)
        binding.recyclerViewReasons.adapter = adapter
    }

    private fun initUi() {
        binding.buttonKeepAccount.setOnClickListener {
            // Navigating up leaves the deletion flow at this step without calling the view model.
            findNavController().navigateUp()
        }
        binding.buttonContinue.initLinkStyle(R.string.action_confirm_continue)
        binding.buttonContinue.setOnClickListener {
            val action =
                AccountDeletionReasonsFragmentDirections.actionDeletionReasonsToDeletionConfirmation()
            navigate(action)
        }

        // Observed for the view's lifecycle; the reasons card only becomes visible and gets filled
        // on Success.
        viewModel.getAccountDeleteReasons().observe(viewLifecycleOwner, { resource ->
            when (resource) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    binding.cardViewReasons.visibility = View.VISIBLE
                    displayReasons(resource.data)
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    // The error is resolved to a readable message first, so the snackbar shows
                    // text rather than the raw error.
                    val resolvedError = LogCenter.resolveError(resource.error)
                    displayErrorSnackbar(resolvedError.firstMessage(requireContext()), 0)
                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        })
    }

    private fun subscribeToObservers() {
        // The continue button's enabled state is driven only by this view model value, and the
        // link style is applied again after each change.
        viewModel.canShowContinueButton.observe(viewLifecycleOwner) { isEnabled ->
            binding.buttonContinue.isEnabled = isEnabled
            binding.buttonContinue.initLinkStyle(R.string.action_confirm_continue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Account deletion reasons")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Because the view model is scoped to the activity, checked keys from an earlier visit
        // would otherwise survive; clearing them here starts each new view with no reasons
        // selected.
        viewModel = ViewModelProvider(requireActivity()).get(AccountDeletionViewModel::class.java)
        viewModel.clearCheckedReasonKeys()

        return binding.root
    }

    override fun onReasonClicked(isChecked: Boolean, reasonKey: String) {
        // Each checkbox change is passed straight to the view model with its key, and the view
        // model keeps the selection.
        viewModel.selectReason(isChecked, reasonKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        initUi()
        subscribeToObservers()
    }

    override fun otherReasonTextChanged(answer: String) {
        // Each text change overwrites the stored answer, so the view model only ever holds the
        // latest text.
        viewModel.otherReason = answer
    }
}
