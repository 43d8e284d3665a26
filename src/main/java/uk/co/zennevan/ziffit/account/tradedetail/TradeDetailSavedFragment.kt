/*
 * Shows a saved trade's item count, total and item list, and lets the user move that trade into
 * the current basket. onViewCreated sets up the toolbar, the add-to-cart button and the header
 * scroll effect. It then subscribes observeOrder to viewModel.trade and calls viewModel.init with
 * args.orderId, which fills the screen as Loading, Success or Error arrive. A button tap observes
 * the LiveData returned by viewModel.addToCart. On success it sets a fragment result under the
 * companion keys and navigates up, so the previous destination learns of the change.
 */
package uk.co.zennevan.ziffit.account.tradedetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.trade.mapping.toCartItems
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentTradeDetailSavedBinding
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.Price
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.view.TradeItemsAdapter

class TradeDetailSavedFragment :
    BaseFragment<TradeDetailViewModel, FragmentTradeDetailSavedBinding>(
        TradeDetailViewModel::class.java
    ) {

    private val trackingManager = TrackingManager.getInstance()

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTradeDetailSavedBinding {
        return FragmentTradeDetailSavedBinding.inflate(
            inflater,
            container,
            false
        )
    }

    private val args: TradeDetailSavedFragmentArgs by navArgs()

    /**
     * While loading, the button's icon and text are cleared and clicks are disabled, so only the
     * progress indicator shows and repeated taps are ignored. Passing false restores the basket
     * icon, the add-to-current-cart label and clickability.
     */
    private fun displayLoadingAddToCart(isLoading: Boolean) {
        if (isLoading) {
            binding.progressAddToCart.visibility = View.VISIBLE
            binding.buttonAddToCart.icon = null
            binding.buttonAddToCart.text = ""
            binding.buttonAddToCart.isClickable = false
            // The button has no visible text in this state, so the loading state is also announced
            // for accessibility.
            announceForAccessibility(requireContext(),
                TradeDetailSavedFragment::class.java,
                R.string.content_desc_loading
            )
        } else {
            binding.progressAddToCart.visibility = View.GONE
            binding.buttonAddToCart.icon = ContextCompat
                .getDrawable(requireContext(), R.drawable.ic_basket_black_24dp)
            binding.buttonAddToCart.setText(uk.co.zennevan.ziffit.R.string.action_add_to_current_cart)
            binding.buttonAddToCart.isClickable = true
        }
    }

    private fun observeOrder() {
        viewModel.trade.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    binding.progressScreen.visibility = View.GONE
                    val data = it.data
                    // The plural form is picked from the item count; for example, 1 item selects
                    // the singular form and 3 items the plural form with 3 inserted.
                    val numberOfItems = resources.getQuantityString(
                        R.plurals.number_of_items, data.items.size,
                        data.items.size
                    )
                    binding.textItem.text = numberOfItems
                    binding.textTotal.text = Price(
                        data.value,
                        data.currencyCode
                    ).formatted()
                    // Each Success emission builds a fresh adapter, which replaces the list shown
                    // before.
                    val adapter = TradeItemsAdapter()
                    adapter.cartItems = data.items.toCartItems()
                    binding.recyclerItems.adapter = adapter
                }
                is Resource.Error -> {
                    binding.progressScreen.visibility = View.GONE
                    // The spinner is hidden and a snackbar shows the error; the views keep
                    // whatever they displayed before.
                    displayErrorSnackbar(it.error)
                }
                is Resource.Loading -> {
                    binding.progressScreen.visibility = View.VISIBLE
                    announceForAccessibility(requireContext(),
                        TradeDetailSavedFragment::class.java,
                        R.string.content_desc_loading
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen("TradeDetails Saved")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())
        binding.buttonAddToCart.setOnClickListener {
            trackingManager.trackButton(
                "AddToCurrentBasketButton",
                "TradeDetails Saved"
            )
            // Each tap starts a new addToCart call and observes its own LiveData for the lifetime
            // of the view.
            viewModel.addToCart(args.orderId).observe(viewLifecycleOwner) {
                when (it) {
                    is Resource.Success -> {
                        // The loading state is kept on success, so the button stays disabled while
                        // this screen navigates away.
                        displayLoadingAddToCart(true)
                        // The result is set before navigateUp, so the previous destination reads
                        // KEY_ORDER_REVERTED as true under REQUEST_KEY_TRADE_DETAIL_SAVED when it
                        // resumes.
                        setFragmentResult(
                            REQUEST_KEY_TRADE_DETAIL_SAVED,
                            bundleOf(KEY_ORDER_REVERTED to true)
                        )
                        findNavController().navigateUp()
                    }
                    is Resource.Error -> {
                        displayLoadingAddToCart(false)
                        displayErrorSnackbar(it.error)
                    }
                    is Resource.Loading -> {
                        displayLoadingAddToCart(true)
                    }
                }
            }
        }

        // y holds the total vertical scroll, and the header is raised to 2dp only while y is above
        // zero. For example, scrolling down 30 and back up 30 returns y to 0, and the header drops
        // flat again.
        binding.recyclerItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            var x = 0
            var y = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                x += dx
                y += dy
                val currentElevation = if (y > 0) requireContext().dpToPx(2) else 0f
                ViewCompat.setElevation(binding.constraintHeader, currentElevation)
            }
        })

        // The observer is attached before init asks for the trade identified by args.orderId.
        observeOrder()
        viewModel.init(args.orderId)
    }

    /**
     * These keys must match the ones the listening destination uses to read the fragment result.
     */
    companion object {
        const val REQUEST_KEY_TRADE_DETAIL_SAVED: String =
            "TradeDetailSavedFragment.REQUEST_KEY_TRADE_DETAIL_SAVED"
        const val KEY_ORDER_REVERTED: String =
            "TradeDetailSavedFragment.KEY_ORDER_REVERTED"
    }
}
