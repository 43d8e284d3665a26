/*
 * Shows the trade basket and drives its actions: it watches the view model's cart and switches
 * between a filled layout and an empty-basket layout, keeping the header total, toolbar menu and
 * promo controls in step with each cart. Item removal starts in the adapter's callback and goes
 * straight to the view model, or through a Compose confirmation dialog first. Completing or saving
 * a trade observes a Resource stream: Loading shows progress, Success moves on, and Error picks a
 * dialog or starts login. A successful login re-runs the same action through an activity-result
 * launcher.
 */
package uk.co.zennevan.ziffit.basket

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.selbevel.designsystem.R as DesignR
import com.selbevel.designsystem.components.molecules.progressbar.LinearProgressWithText
import com.selbevel.designsystem.components.organisms.dialog.Dialog
import com.selbevel.designsystem.components.organisms.dialog.DialogConfirmButton
import com.selbevel.designsystem.components.organisms.dialog.DialogDismissButton
import java.math.BigDecimal
import java.util.Currency
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.authentication.LoginActivity
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.data.util.api.UnauthorizedException
import uk.co.zennevan.ziffit.databinding.DialogMultipleCopiesBinding
import uk.co.zennevan.ziffit.databinding.FragmentBasketBinding
import uk.co.zennevan.ziffit.databinding.ItemProductDuplicateBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.dpToPx
import uk.co.zennevan.ziffit.extension.enableItemSwipeToDelete
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.getSummary
import uk.co.zennevan.ziffit.extension.totalPrice
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.Price
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.formattedString
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.util.exception.CanCheckoutException
import uk.co.zennevan.ziffit.util.exception.DuplicatesException
import uk.co.zennevan.ziffit.util.exception.FilterItemsException
import uk.co.zennevan.ziffit.util.view.ItemTouchHelperBuilder
import uk.co.zennevan.ziffit.util.view.TradeItemsAdapter
import uk.co.zennevan.ziffit.widget.LoadingDialog

/**
 * Typed on BasketViewModel and FragmentBasketBinding; the base class supplies viewModel and
 * binding, and this class builds the binding in setupViewBinding.
 */
class BasketFragment : BaseFragment<BasketViewModel, FragmentBasketBinding>(BasketViewModel::class.java) {

    /**
     * Shared tracker for button taps and duplicate detection; other analytics events go through
     * the view model instead.
     */
    private val trackingManager = TrackingManager.getInstance()

    /**
     * The same instance is set on recyclerItems in onViewCreated, so the casts of
     * recyclerItems.adapter elsewhere all reach this object. Its callback sends every delete
     * request through checkItemDeleteConfirmation.
     */
    internal val adapter: TradeItemsAdapter by lazy {
        TradeItemsAdapter { item, type -> checkItemDeleteConfirmation(item, type) }
    }

    /**
     * Created on first use; shown on Loading and removed on Success or Error by both
     * removeCartItem and saveTradeClicked.
     */
    private val dialogLoading: LoadingDialog by lazy { LoadingDialog.create(this) }

    /**
     * Maps the app bar's collapse into header progress between 0 and 1; for example, an offset of
     * -60 with a scroll range of 120 gives 0.5. It is lazy so that onDestroyView removes the very
     * instance that onViewCreated added.
     */
    private val offsetChangeListener by lazy {
        AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.itemBasketHeader.root.setProgress((-verticalOffset.toFloat())
                .div(binding.appBar.totalScrollRange)
                .coerceIn(0.0F, 1.0F)
            )
        }
    }

    /**
     * Registered as a field so it exists before the fragment starts. When login returns RESULT_OK,
     * the whole save flow runs again, confirmation dialog included.
     */
    private val startActivityForSavedTrade =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                saveTradeClicked()
            }
        }

    /**
     * Used after an unauthorized checkout check; a RESULT_OK login retries the checkout with
     * forceCheckout left false.
     */
    private val startActivityForCompleteTrade =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if(result.resultCode == Activity.RESULT_OK) {
                completeTradeClicked()
            }
        }

    /**
     * Resolves the string resource and hands it to the String overload.
     */
    private fun showError(@StringRes messageId: Int) {
        showError(getString(messageId))
    }

    /**
     * A null message falls back to the generic unknown-error text, so callers can pass resolved
     * messages straight through.
     */
    private fun showError(message: String?) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.error_title_soft)
            .setPositiveButton(DesignR.string.action_ok, null)
            .setMessage(message ?: getString(R.string.error_generic_unknown))
            .show()
    }

    /**
     * The container only supplies layout params; attachToParent is false because a fragment's view
     * is attached by the framework.
     */
    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentBasketBinding.inflate(inflater, container, false)

    /**
     * Returns early when the menu has no edit item, as in the empty state after the menu is
     * cleared. Shows "done" while the adapter is in edit mode and "edit" otherwise.
     */
    private fun adjustedEditMenuItem() {
        val menuItemEdit = binding.itemBasketHeader.toolbar.menu.findItem(R.id.edit) ?: return

        if (adapter.editMode) {
            menuItemEdit.setIcon(DesignR.drawable.ic_done_black_24dp)
            menuItemEdit.setTitle(R.string.action_done)
        } else {
            menuItemEdit.setIcon(DesignR.drawable.ic_pencil_black_24dp)
            menuItemEdit.setTitle(R.string.action_edit_basket)
        }
    }

    /**
     * With a promotion applied, the item always offers removal. Without one, adding is enabled
     * only when the adapter currently holds cart items.
     */
    private fun adjustPromoCodeMenuItem(cart: RecommerceCart?) {
        val menuItemPromo = binding.itemBasketHeader.toolbar.menu.findItem(R.id.add_promo_code) ?: return

        with(menuItemPromo) {
            if (cart?.appliedPromotion != null) {
                setTitle(DesignR.string.title_remove_promo_code)
                isEnabled = true
            } else {
                setTitle(DesignR.string.title_add_promo_code)
                isEnabled = (binding.recyclerItems.adapter as TradeItemsAdapter).cartItems.isNotEmpty()
            }
        }
    }

    /**
     * Sets the header link text to add or remove, depending on whether the cart has an applied
     * promotion.
     */
    private fun adjustPromoCodeButton(cart: RecommerceCart?) {
        val buttonPromoCode = binding.itemBasketHeader.buttonPromoCode
        buttonPromoCode.initLinkStyle(
            if (cart?.appliedPromotion != null) R.string.action_remove_promo_code
            else R.string.action_add_promo_code
        )
    }

    /**
     * An item with no cartItemId can't be removed, so a generic error is shown instead. With
     * confirmation on, the item is only stored as pending; the Compose dialog watching
     * itemToDelete then calls removeCartItem.
     */
    private fun checkItemDeleteConfirmation(item: CartItem, type: ItemDeletionType) {
        item.cartItemId?.let {
            if (viewModel.isItemDeleteConfirmationEnabled)  viewModel.setItemToDelete(it, item, type)
            else removeCartItem(it, item, type)
        } ?: showError(R.string.error_generic_unknown)
    }

    /**
     * forceCheckout is true only when called from the duplicates dialog's continue button; the
     * button, the menu and the login retry pass false.
     */
    private fun completeTradeClicked(forceCheckout: Boolean = false) {
        viewModel.canCheckout(forceCheckout).observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Success -> {
                    showProgressCompleteTrade(false)
                    viewModel.trackBeginCheckout()
                    navigate(BasketFragmentDirections.actionBasketToPaymentMethod())
                }
                is Resource.Loading -> showProgressCompleteTrade(true)
                is Resource.Error -> {
                    showProgressCompleteTrade(false)
                    // Each known exception type gets its own reaction; any other error is resolved
                    // through LogCenter to its first message.
                    when (val e = it.error) {
                        is DuplicatesException -> {
                            showErrorDuplicates(e.duplicates)
                        }
                        is CanCheckoutException -> showError(e.reasonDisplay)
                        is UnauthorizedException -> {
                            // The extra marks the login as coming from the basket;
                            // startActivityForCompleteTrade retries the checkout on success.
                            val intent = LoginActivity.getStartingIntent(requireContext())
                            intent.putExtra(
                                AUTH_REQUESTED_ON_BASKET, true
                            )
                            startActivityForCompleteTrade.launch(intent)
                        }
                        is FilterItemsException -> {
                            // Builds the warning, then each removed title after a blank line; two
                            // items A and B give the warning, then A, then B, each block separated
                            // by two line separators. An item with no title shows the
                            // unknown-title text.
                            val sb = StringBuilder()
                            sb.append(getString(R.string.warning_items_filtered))
                            e.itemsRemoved.forEach { item ->
                                sb.append(System.lineSeparator())
                                sb.append(System.lineSeparator())
                                sb.append(item.title ?: getString(R.string.error_unknown_title))
                            }
                            showError(sb.toString())
                        }
                        else -> showError(LogCenter.resolveError(e).firstMessage(requireContext()))
                    }
                }
            }
        }
    }

    /**
     * Inflates with attachToParent true, so each call appends one row to parent; quantity 2 with
     * name "Book" shows "2x Book".
     */
    private fun createDuplicateItemView(parent: LinearLayout, quantity: Int, name: String) {
        val bindingDuplicate =
            ItemProductDuplicateBinding
                .inflate(LayoutInflater.from(requireContext()), parent, true)
        bindingDuplicate.textText.text = "%dx %s".format(quantity, name)
    }

    /**
     * Sets the filled-basket layout for a non-empty cart, undoing what initEmptyBasketComponents
     * hid or cleared.
     */
    private fun initBasketComponents(cart: RecommerceCart) {
        binding.root.background = ColorDrawable(
            requireContext().getColorFromAttr(com.google.android.material.R.attr.colorSurface)
        )

        // Inflates the menu only when it is empty, so repeated cart emissions don't add duplicate
        // items. The empty state clears both menu and listener, so the listener is attached again
        // here.
        if (binding.itemBasketHeader.toolbar.menu.size() == 0) {
            binding.itemBasketHeader.toolbar.inflateMenu(R.menu.basket)
            initMenuItemListener()
        }

        // The header's minimum height comes from a dp constant converted to pixels; the empty
        // state resets it to 0.
        binding.itemBasketHeader.root.minHeight = requireContext().dpToPx(BASKET_HEADER_MIN_HEIGHT).toInt()

        // Runs after the menu exists, so the edit and promo items can be found and updated.
        updateHeaderInfo(cart)

        binding.itemEmptyBasket.root.visibility = View.GONE
        binding.recyclerItems.visibility = View.VISIBLE
        (binding.recyclerItems.adapter as TradeItemsAdapter).cartItems = viewModel.getItems(cart)
        binding.buttonCompleteTrade.visibility = View.VISIBLE
        binding.progressCompleteTrade.visibility = View.GONE
    }

    private fun initClickListeners() {
        binding.itemBasketHeader.buttonPromoCode.let {
            // Starting label only; updateHeaderInfo later replaces it with add or remove text
            // through adjustPromoCodeButton.
            it.initLinkStyle(R.string.action_promo_code)
            it.setOnClickListener {
                navigateToPromoScreen()
                viewModel.trackPromoFeatureClicked()
            }
        }
        binding.buttonCompleteTrade.setOnClickListener { completeTradeClicked() }
        binding.itemEmptyBasket.buttonStartScanning.setOnClickListener { navigate(BasketFragmentDirections.actionBasketToScan()) }
        binding.itemEmptyBasket.buttonSavedTrades.let {
            it.initLinkStyle(R.string.action_see_saved_trades)
            it.setOnClickListener { navigate(BasketFragmentDirections.actionBasketToAccount()) }
        }
    }

    private fun initEmptyBasketComponents() {
        // The saved-trade count arrives asynchronously, so each result first re-checks the cart.
        // If items appeared in the meantime, the result is ignored and the filled layout stays.
        viewModel.fetchSavedTrades().observe(viewLifecycleOwner) { count ->
            if (!viewModel.cart.value?.items.isNullOrEmpty()) return@observe

            binding.root.background = ColorDrawable(
                requireContext().getColorFromAttr(android.R.attr.colorBackground)
            )

            val toolbar = binding.itemBasketHeader.toolbar
            // Clears the menu and its listener; initBasketComponents restores both when items come
            // back.
            toolbar.menu.clear()
            toolbar.setOnMenuItemClickListener(null)

            binding.itemBasketHeader.root.minHeight = 0
            // A null cart shows a zero total in the region currency and hides the promo button.
            updateHeaderInfo(null)
            binding.recyclerItems.visibility = View.GONE
            (binding.recyclerItems.adapter as TradeItemsAdapter).cartItems = emptyList()

            binding.itemEmptyBasket.textEmptyBasketInfo.text =
                if (count > 0) {
                    getString(R.string.info_empty_basket_info_1) +
                            "\n" +
                            resources.getQuantityString(R.plurals.info_empty_basket_info_2, count, count)
                } else {
                    getString(R.string.info_empty_basket_info_1)
                }

            binding.itemEmptyBasket.buttonSavedTrades.visibility = if (count > 0) {
                View.VISIBLE
            } else View.GONE
            binding.itemEmptyBasket.root.visibility = View.VISIBLE
            binding.buttonCompleteTrade.visibility = View.GONE
            binding.progressCompleteTrade.visibility = View.GONE
        }
    }

    private fun initMenuItemListener() {
        // Returning true consumes the click; unknown ids return false so other handlers can see
        // them.
        binding.itemBasketHeader.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.edit -> {
                    (binding.recyclerItems.adapter as TradeItemsAdapter).editMode =
                        !adapter.editMode

                    trackingManager.trackButton("EditBasketButton", "Basket")
                    adjustedEditMenuItem()
                    true
                }
                R.id.add_promo_code -> {
                    navigateToPromoScreen()
                    viewModel.trackPromoFeatureClicked()
                    true
                }
                R.id.save -> {
                    saveTradeClicked()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Registers the cart observer before the validation observer.
     */
    private fun initObservers() {
        observerCartChange()
        observeCartValidation()
    }

    private fun navigateToPromoScreen() {
        navigate(BasketFragmentDirections.actionBasketToPromoCode())
    }

    private fun observeCartValidation() {
        // Only a non-null, valid result activates the button; null or invalid deactivates it.
        // Activation changes only its state, and the button stays clickable because canCheckout is
        // still checked on tap.
        viewModel.cartValidation.observe(viewLifecycleOwner) { res ->
            res?.let {
                if (it.valid) onCanCheckoutChanged(true)
                else onCanCheckoutChanged(false)
            } ?: onCanCheckoutChanged(false)
        }
    }

    private fun observerCartChange() {
        // A null cart means loading: the spinner shows and the loading text is announced for
        // accessibility.
        viewModel.cart.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.progressScreen.visibility = View.GONE
                // An empty item list picks the empty layout; otherwise the basket is shown and a
                // view-cart event is tracked.
                if (it.items.isEmpty()) {
                    initEmptyBasketComponents()
                } else {
                    initBasketComponents(it)
                    viewModel.trackViewCart(it)
                }
                // Every non-null cart emission asks for a fresh validation, which
                // observeCartValidation then reflects on the button.
                viewModel.validateCart()
            } else {
                binding.progressScreen.visibility = View.VISIBLE
                announceForAccessibility(requireContext(), BasketFragment::class.java, DesignR.string.content_desc_loading)
            }
        }
    }

    private fun onCanCheckoutChanged(canCheckout: Boolean) {
        binding.buttonCompleteTrade.isActivated = canCheckout
    }

    private fun removeCartItem(cartItemId: String, item: CartItem, type: ItemDeletionType) {
        // Passes the item's EAN and deletion type along with its id. Success and Error both clear
        // isItemDeleteDisabled and remove the loading dialog, so further deletes are possible
        // whatever the outcome.
        viewModel.removeCartItem(cartItemId, item.ean, type).observe(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    adapter.isItemDeleteDisabled = false
                    dialogLoading.remove()
                    displayErrorSnackbar(R.string.item_deleted, 0)
                }
                is Resource.Loading -> {
                    dialogLoading.show()
                }
                is Resource.Error -> {
                    adapter.isItemDeleteDisabled = false
                    dialogLoading.remove()
                    displayErrorSnackbar(response.error)
                }
            }
        }
    }

    private fun saveTradeClicked() {
        // The tap is tracked before the confirmation dialog, so cancelled saves are counted too.
        trackingManager.trackButton("SaveBasketButton", "Basket")
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.are_you_sure)
            .setMessage(R.string.confirm_save_trade)
            .setPositiveButton(R.string.action_save_trade) { _, _ ->
                viewModel.saveTrade().observe(viewLifecycleOwner) {
                    when (it) {
                        is Resource.Success -> {
                            dialogLoading.remove()
                            showCartSavedDialog()
                        }
                        is Resource.Loading -> dialogLoading.show()
                        is Resource.Error -> {
                            dialogLoading.remove()
                            // An unauthorized error starts login and restarts saveTradeClicked on
                            // RESULT_OK; other errors show the resolved message.
                            if(it.error is UnauthorizedException) {
                                val intent = LoginActivity.getStartingIntent(requireContext())
                                startActivityForSavedTrade.launch(intent)
                            } else {
                                showError(LogCenter.resolveError(it.error).firstMessage(requireContext()))
                            }
                        }
                    }
                }
            }
            .setNegativeButton(DesignR.string.action_cancel, null)
            .show()
    }

    private fun setupItemDeleteConfirmationDialog() {
        // The dialog is composed only while itemToDelete is non-null; clearing it in the view
        // model closes it.
        with(binding.composeItemDeleteConfirmation) {
            setContent {
                val itemToDelete by viewModel.itemToDelete.collectAsStateWithLifecycle()
                if (itemToDelete != null) {
                    Dialog(
                        title = stringResource(id = R.string.title_item_delete_confirmation),
                        confirmButton = {
                            DialogConfirmButton(
                                onClick = {
                                    viewModel.confirmItemDelete()
                                    itemToDelete?.let { removeCartItem(it.cartItemId, it.cartItem, it.deleteType) }
                                },
                                text = stringResource(id = DesignR.string.action_ok)
                            )
                        },
                        dismissButton = {
                            DialogDismissButton(
                                onClick = {
                                    viewModel.cancelItemDelete()
                                    adapter.notifyDataSetChanged()
                                    adapter.isItemDeleteDisabled = false
                                },
                                text = stringResource(id = DesignR.string.action_cancel)
                            )
                        },
                        onDismissRequest = { },
                    )
                }
            }
        }
    }

    private fun setupTradeProgressView() {
        // Collects the trade-limit state with lifecycle awareness and redraws the bar's text,
        // progress and colour on each change, within the max width from resources.
        with(binding.itemBasketHeader.composeTradeLimitView) {
            setContent {
                val progressProperties by viewModel.tradeLimitTracker.collectAsStateWithLifecycle()
                val width = dimensionResource(id = R.dimen.basket_trade_progress_max_width)
                LinearProgressWithText(
                    progressText = progressProperties.formattedString(),
                    progress = progressProperties.progress,
                    maxWidth = width,
                    color = progressProperties.color
                )
            }
        }
    }

    /**
     * Plain confirmation after a successful save; OK only dismisses.
     */
    private fun showCartSavedDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.cart_saved)
            .setMessage(R.string.info_cart_saved)
            .setPositiveButton(DesignR.string.action_ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Inflating with a null root is allowed here because the dialog gives the view its parent.
     */
    @SuppressLint("InflateParams")
    private fun showErrorDuplicates(duplicates: Map<CartItem, Int>) {
        val bindingDialog = DialogMultipleCopiesBinding.inflate(
            LayoutInflater.from(requireContext()), null, false
        )
        // Adds one row per distinct item, showing its copy count and summary.
        for (it in duplicates) {
            createDuplicateItemView(
                bindingDialog.linearDuplicates,
                it.value,
                it.key.getSummary()
            )
        }

        MaterialAlertDialogBuilder(
            requireContext(),
            R.style.ThemeOverlay_App_MaterialAlertDialog_DuplicateItems
        )
            .setView(bindingDialog.root)
            .setPositiveButton(R.string.action_edit_basket) { _,_ ->
                trackingManager.trackDuplicatesDetected(duplicates.size, false)
            }
            .setNegativeButton(DesignR.string.action_confirm_continue) { _, _ ->
                completeTradeClicked(true)
                trackingManager.trackDuplicatesDetected(duplicates.size, true)
            }
            .show()
    }

    /**
     * While busy, the button's text is cleared so the progress indicator stands alone, and taps
     * are blocked to prevent repeat requests. Hiding restores the label and clickability.
     */
    private fun showProgressCompleteTrade(visible: Boolean) {
        if (visible) {
            binding.progressCompleteTrade.visibility = View.VISIBLE
            binding.buttonCompleteTrade.text = null
            binding.buttonCompleteTrade.isClickable = false
            announceForAccessibility(requireContext(), BasketFragment::class.java, DesignR.string.content_desc_loading)
        } else {
            binding.progressCompleteTrade.visibility = View.GONE
            binding.buttonCompleteTrade.text = getString(R.string.action_complete_trade)
            binding.buttonCompleteTrade.isClickable = true
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, unlike GONE.
     */
    private fun updateButtonPromoCodeVisibility(isVisible: Boolean) {
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE

        // The header is a MotionLayout, so visibility must be set in both the start and end
        // constraint sets. If only one were changed, the button would reappear or vanish when the
        // header animates to the other state.
        val startConstraintSet = binding.itemBasketHeader.root.getConstraintSet(R.id.start_basket_header).apply {
            setVisibility(R.id.button_promo_code, visibility)
        }
        binding.itemBasketHeader.root.updateState(R.id.start_basket_header, startConstraintSet)

        val endConstraintSet = binding.itemBasketHeader.root.getConstraintSet(R.id.end_basket_header).apply {
            setVisibility(R.id.button_promo_code, visibility)
        }
        binding.itemBasketHeader.root.updateState(R.id.end_basket_header, endConstraintSet)
    }

    private fun updateHeaderInfo(cart: RecommerceCart?) {
        // Without a cart, a zero price in the region's currency is used, so the header never shows
        // an empty total.
        val total = cart?.totalPrice ?: Price(BigDecimal.ZERO, Currency.getInstance(ZiffitRegion.currencyCode))
        binding.itemBasketHeader.textTotal.text = total.formatted(false)

        adjustedEditMenuItem()
        adjustPromoCodeMenuItem(cart)
        adjustPromoCodeButton(cart)
        updateButtonPromoCodeVisibility(cart != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate, so view recreation on back navigation doesn't log the screen again.
        trackScreen("Basket")
    }

    override fun onDestroyView() {
        // The listener reads binding, so it is detached before the base class handles view
        // destruction.
        binding.appBar.removeOnOffsetChangedListener(offsetChangeListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.addOnOffsetChangedListener(offsetChangeListener)
        // The adapter must be set before the observers run, because they cast
        // recyclerItems.adapter to TradeItemsAdapter.
        binding.recyclerItems.adapter = adapter
        binding.itemBasketHeader.toolbar.setupWithNavController(findNavController())
        // The menu is still empty here; initBasketComponents inflates it and sets the listener
        // again.
        initMenuItemListener()
        // Fetches the cart, then requests validation; the observers registered next receive the
        // results.
        viewModel.runItemDeleteConfirmation()
        viewModel.fetchCart()
        viewModel.validateCart()
        initClickListeners()
        initObservers()
        setupTradeProgressView()
        setupItemDeleteConfirmationDialog()

        // Enables swipe-to-delete on the list, with promo rows excluded from swiping.
        ItemTouchHelperBuilder()
            .enableItemSwipeToDelete(
                requireContext(),
                adapter,
                listOf(TradeItemsAdapter.CartItemViewType.PROMO.id)
            )
            .buildAndAttach(binding.recyclerItems)
    }

    companion object {
        /**
         * Header minimum height in dp, converted to pixels in initBasketComponents.
         */
        private const val BASKET_HEADER_MIN_HEIGHT = 157

        /**
         * Intent extra key set on the login intent when checkout is refused as unauthorized; it is
         * public so other classes can read it.
         */
        const val AUTH_REQUESTED_ON_BASKET = "AUTH_REQUESTED_ON_BASKET"
    }
}
