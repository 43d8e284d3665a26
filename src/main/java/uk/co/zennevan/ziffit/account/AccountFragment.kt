/*
 * Shows the signed-in user's account screen as two tabs, account details and trades, once the
 * shared view model's user data loads successfully. An unauthorized error while loading starts the
 * login flow. A login result other than RESULT_OK sends the user to the scan screen. The toolbar's
 * logout item runs the view model's logout, shows a loading dialog while it runs, then clears the
 * web view cache and leaves the screen. The listener methods choose a navigation destination for
 * an order or for account deletion.
 */
package uk.co.zennevan.ziffit.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.authentication.LoginActivity
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.databinding.FragmentAccountBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.isSavedTrade
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.util.EspressoIdlingResource
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.view.TabbedPagerAdapter
import uk.co.zennevan.ziffit.widget.LoadingDialog
import com.selbevel.designsystem.R as DesignR

class AccountFragment :
    BaseFragment<AccountViewModel, FragmentAccountBinding>(AccountViewModel::class.java),
    OnNavigateToOrderListener, OnNavigateToDeleteAccountListener {

    /**
     * switchToTrades decides whether initTabs opens on the trades tab instead of the first tab.
     */
    private val args by navArgs<AccountFragmentArgs>()

    /**
     * Lazy, so the dialog is created only the first time logout emits a state.
     */
    private val dialogLoading by lazy {
        LoadingDialog.create(this)
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created, as the
     * Activity Result API requires. A cancelled login returns a code other than RESULT_OK and also
     * goes to scan.
     */
    private val activityLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            //If Login was not successful, then go to scan as well
            if (result.resultCode != Activity.RESULT_OK) {
                val scan = AccountFragmentDirections.actionAccountToScan()
                navigate(scan)
            }
        }

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAccountBinding.inflate(inflater, container, false)

    private fun initTabs() {
        val adapter = TabbedPagerAdapter(this)
        adapter.addFragment(
            AccountDetailsFragment.newInstance(),
            getString(R.string.title_account_details),
            DesignR.drawable.ic_person_black_24dp
        )
        adapter.addFragment(
            AccountTradesFragment.newInstance(),
            getString(R.string.title_trades),
            DesignR.drawable.ic_basket_black_24dp
        )

        binding.viewPager.adapter = adapter
        // Each tab takes its title and icon from the adapter by position. A null icon returns
        // early, so that tab shows text only.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = adapter.getPageTitle(position)
            tab.setIcon(adapter.getPageIcon(position) ?: return@TabLayoutMediator)
        }.attach()

        if (args.switchToTrades) {
            // Index 1 is the trades tab only because it is added second. Reordering the
            // addFragment calls would open the wrong tab. Passing false jumps to the tab without a
            // scroll animation.
            binding.viewPager.setCurrentItem(1, false)
        }
    }

    private fun initToolbar() {
        binding.toolbar
            .setupWithNavController(findNavController())
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.logout) {
                logout()
                return@setOnMenuItemClickListener true
            }
            return@setOnMenuItemClickListener false
        }
    }

    private fun logout() {
        // Observed with viewLifecycleOwner. Loading shows the dialog, and both Success and Error
        // remove it, so the dialog never stays up after a final state.
        viewModel.logout().observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    dialogLoading.remove()
                    viewModel.removeWebViewCache()
                    // The web view cache is cleared before leaving the account screen.
                    findNavController().popBackStack()
                }

                is Resource.Error -> {
                    dialogLoading.remove()
                    displayErrorSnackbar(resource.error)
                }

                is Resource.Loading -> {
                    dialogLoading.show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model comes from the activity's ViewModelProvider, so it outlives this fragment
        // and is shared with other fragments of the same activity.
        viewModel = ViewModelProvider(requireActivity()).get(classVm)

        // The request and result key strings must match the ones the sender uses exactly. When an
        // order is reported as reverted, the account screen is popped.
        setFragmentResultListener("TradeDetailSavedFragment.REQUEST_KEY_TRADE_DETAIL_SAVED") { _, bundle ->
            if (bundle.getBoolean("TradeDetailSavedFragment.KEY_ORDER_REVERTED")) {
                findNavController().popBackStack()
            }
        }
    }

    override fun onNavigateToDeleteAccount() {
        navigate(AccountFragmentDirections.actionAccountToAccountDeletion())
    }

    override fun onNavigateToOrder(orderOverview: OrderOverview) {
        // Saved trades open the saved-trade detail screen, and all other orders open the regular
        // detail screen. Both are keyed by order id.
        val navDirections = if (orderOverview.isSavedTrade()) {
            AccountFragmentDirections.actionAccountToTradeDetailSaved(orderOverview.id)
        } else {
            AccountFragmentDirections.actionAccountToTradeDetail(orderOverview.id)
        }
        navigate(navDirections)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        // Each increment is balanced by a decrement on Success or Error. Loading does not
        // decrement, so tests wait until the user load finishes.
        EspressoIdlingResource.increment()
        viewModel.user.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    // Tabs are built on every Success emission.
                    initTabs()
                    EspressoIdlingResource.decrement()
                }

                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    // An authorization failure sends the user to login. Every other error is shown
                    // as a snackbar.
                    if (resource.error is UnauthorizedException) {
                        startLoginActivity()
                    } else {
                        displayErrorSnackbar(resource.error)
                    }
                    EspressoIdlingResource.decrement()
                }

                is Resource.Loading -> {
                    binding.progressScreen.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun startLoginActivity() {
        val intent = LoginActivity.getStartingIntent(requireContext())
        activityLauncher.launch(intent)
    }
}
