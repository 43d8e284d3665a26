/*
 * Warns the user that open trades exist before account deletion goes on, and lists those orders.
 * The activity-scoped view model's open orders are observed and fed to an OpenTradeOrderAdapter; a
 * fetch error dismisses the dialog and shows a snackbar. Back press, the toolbar navigation icon
 * and the keep-account button all run the same exit navigation, and the continue button navigates
 * to the deletion reasons step. Layout varies with the inherited fullScreen flag: text gravity,
 * the toolbar navigation icon, and a minimum list height when not full screen.
 */
package uk.co.zennevan.ziffit.account.delete

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.account.delete.adapter.OpenTradeOrderAdapter
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.DialogOpenTradesWarningBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseDialog

class OpenTradesWarningDialog :
    BaseDialog<AccountDeletionViewModel, DialogOpenTradesWarningBinding>(
        viewModelClass = AccountDeletionViewModel::class.java
    ) {

    /**
     * Created in onViewCreated before checkOpenTrades runs, so the observer never reaches an
     * uninitialised adapter.
     */
    private lateinit var adapter: OpenTradeOrderAdapter

    override fun setupViewBinding(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): DialogOpenTradesWarningBinding {
        return DialogOpenTradesWarningBinding.inflate(inflater, group, false)
    }

    /**
     * Observing with viewLifecycleOwner ties the observer to the view, so results stop arriving
     * once the view is destroyed; states other than Success and Error are ignored.
     */
    private fun checkOpenTrades() {
        viewModel.fetchOpenOrders().observe(viewLifecycleOwner) { result ->
            when (result) {
                is Resource.Success -> {
                    // ListAdapter diffs the new list against the current one, so repeated
                    // successful emissions update rows in place.
                    adapter.submitList(result.data)
                }
                is Resource.Error -> {
                    // The dialog is closed before the error snackbar is shown, so the user leaves
                    // this step whenever the fetch fails.
                    dismiss()
                    displayErrorSnackbar(result.error)
                }
                else -> Unit
            }
        }
    }

    /**
     * Shared exit path used by back press, the toolbar navigation icon and the keep-account
     * button.
     */
    private fun exitDeleteAccountFlow() {
        navigate(OpenTradesWarningDialogDirections.actionOpenTradesWarningToAccount())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Replaces the inherited view model with one scoped to the activity, so state is shared
        // with other screens of the deletion flow in that activity; it must be set here, before
        // onViewCreated uses it.
        viewModel = ViewModelProvider(requireActivity())[AccountDeletionViewModel::class.java]
        trackScreen("Open Trades Warning")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Outside taps do nothing, so the dialog is left only through the handled buttons and
            // back press.
            setCanceledOnTouchOutside(false)
        }
    }

    /**
     * The back callback is bound to the view lifecycle and sends the user out of the flow instead
     * of simply dismissing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            exitDeleteAccountFlow()
        }

        binding.toolbar.setupWithNavController(
            findNavController(),
            hideNavigationIcon = fullScreen
        )
        binding.toolbar.setNavigationOnClickListener {
            exitDeleteAccountFlow()
        }

        binding.textOpenTradesWarning.gravity =
            if (fullScreen) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL

        adapter = OpenTradeOrderAdapter()
        binding.recyclerItems.adapter = adapter

        // Only outside full-screen mode does the list get a minimum height of ITEMS_MIN_HEIGHT_DP,
        // converted to pixels and rounded to the nearest int.
        if (!fullScreen) {
            val constraintSet = ConstraintSet()
            // Cloning copies the root's current constraints, so applyTo changes nothing but the
            // minimum height.
            constraintSet.clone(binding.root)
            constraintSet.constrainMinHeight(
                binding.recyclerItems.id,
                requireContext().dpToPx(ITEMS_MIN_HEIGHT_DP).roundToInt()
            )
            constraintSet.applyTo(binding.root)
        }

        binding.buttonKeepAccount.setOnClickListener {
            exitDeleteAccountFlow()
        }

        binding.buttonWarningContinue.initLinkStyle(R.string.action_confirm_continue)
        binding.buttonWarningContinue.setOnClickListener {
            val action = OpenTradesWarningDialogDirections.actionOpenTradesWarningToDeletionReasons()
            navigate(action)
        }

        // Runs last so the adapter and views above are ready when the first result arrives.
        checkOpenTrades()
    }

    companion object {
        private const val ITEMS_MIN_HEIGHT_DP = 300
    }
}
