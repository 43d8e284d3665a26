/*
 * Shows a warning before account deletion and picks the next deletion step from the user's open
 * orders. The view model is taken from the host activity in onCreate, so the click handlers set up
 * later in onViewCreated use that shared instance. When Continue is pressed, the view model's
 * open-orders result is observed and each state goes to handleOrdersResponse. That method shows or
 * removes the loading dialog, then either navigates or shows an error snackbar.
 */
package uk.co.zennevan.ziffit.account.delete.steps

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import timber.log.Timber
import uk.co.zennevan.ziffit.account.delete.AccountDeletionViewModel
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentAccountDeleteWarningBinding
import uk.co.zennevan.ziffit.extension.applyImageScaleMatrix
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.view.WindowWidthSizeClass
import uk.co.zennevan.ziffit.util.view.getWindowSizeClass
import uk.co.zennevan.ziffit.widget.LoadingDialog

class AccountDeletionWarningFragment :
    BaseFragment<AccountDeletionViewModel, FragmentAccountDeleteWarningBinding>(
        AccountDeletionViewModel::class.java,
    ) {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentAccountDeleteWarningBinding {
        return FragmentAccountDeleteWarningBinding.inflate(inflater, container, false)
    }

    /**
     * The dialog is built on first use, so it is only created if a fetch actually reaches the
     * loading, success or error branch.
     */
    private val dialogLoading by lazy { LoadingDialog.create(this) }

    private fun handleOrdersResponse(response: Resource<List<OrderOverview>>) {
        when (response) {
            is Resource.Success -> {
                dialogLoading.remove()
                // The data is treated as orders with open trades, so its size alone picks the
                // route.
                val ordersWithOpenTrades = response.data
                Timber.i("The user orders have been successfully fetched.. Number of orders: %s", ordersWithOpenTrades.size)
                // An empty list goes straight to the deletion reasons, and any other size goes to
                // the open-trades warning first. For example, two orders lead to the warning.
                navigate(
                    if (ordersWithOpenTrades.isEmpty()) {
                        AccountDeletionWarningFragmentDirections.actionDeletionWarningToDeletionReasons()
                    } else {
                        AccountDeletionWarningFragmentDirections.actionDeletionWarningToOpenTradesWarning()
                    },
                )
            }

            is Resource.Error -> {
                dialogLoading.remove()
                // Only the first message of the resolved error is shown, and the user stays on
                // this screen.
                val errorAsString =
                    LogCenter.resolveError(response.error).firstMessage(requireContext())
                displayErrorSnackbar(errorAsString, 0)
            }

            is Resource.Loading -> {
                dialogLoading.show()
            }
        }
    }

    private fun initUi() {

        // Sets the ideal image size using different factors, depending on the screen's size.
        val windowSizeClass = requireContext().getWindowSizeClass()
        // The checks run from the widest class down, so the first match wins: a width above Medium
        // gives 0.310, one above Compact gives 0.500, and Compact gives 1.000.
        val screenScaleFactor = when {
            windowSizeClass.widthSizeClass > WindowWidthSizeClass.Medium -> 0.310f
            windowSizeClass.widthSizeClass > WindowWidthSizeClass.Compact -> 0.500f
            else -> 1.000f
        }
        binding.imageAccountDeletion.applyImageScaleMatrix(
            screenScaleFactor,
            Gravity.TOP or Gravity.CENTER_HORIZONTAL,
        )

        binding.buttonKeepAccount.setOnClickListener { findNavController().navigateUp() }
        binding.buttonContinue.initLinkStyle(R.string.action_confirm_continue)
        binding.buttonContinue.setOnClickListener {

            // Fetches the open orders to decide which step comes next.
            viewModel.fetchOpenOrders().observe(viewLifecycleOwner) {
                handleOrdersResponse(it)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("Account deletion warning")
        // The view model comes from the activity's provider, so other fragments in the same
        // activity that ask for AccountDeletionViewModel get the same instance.
        viewModel =
            ViewModelProvider(requireActivity())[AccountDeletionViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        // Runs after the binding exists, because initUi reads binding views.
        initUi()
    }

}
