/*
 * Shows the add or remove promo code screen for the current cart. onViewCreated asks the ViewModel
 * for the cart and keeps the progress screen up until a non-null cart arrives. setupUi then picks
 * a mode from whether the cart already has a non-blank promo code, and in the GB region adds a
 * refer-a-friend link from refereeUrl. Each add or remove tap observes a fresh LiveData from the
 * ViewModel. That LiveData drives the button's loading state, an error snackbar, or a success
 * dialog whose OK button leaves the screen. The progress screen is shared by the cart load and the
 * referee link load.
 */
package uk.co.zennevan.ziffit.basket.promocode

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.mentionme.model.MentionMe
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.databinding.FragmentPromoCodeBinding
import uk.co.zennevan.ziffit.extension.dismissKeyboard
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import com.selbevel.designsystem.R as DesignR

class PromoCodeFragment :
    BaseFragment<PromoCodeViewModel, FragmentPromoCodeBinding>(PromoCodeViewModel::class.java) {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentPromoCodeBinding {
        return FragmentPromoCodeBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(
            findNavController(),
            MainActivity.standardAppBarConfiguration
        )

        // Requests the cart before observing it; a null cart is treated as still loading.
        viewModel.fetchCart()
        viewModel.cart.observe(viewLifecycleOwner, Observer { cart ->
            if (cart != null) {
                binding.progressScreen.isVisible = false
                // Runs again on every non-null cart emission, rebinding labels and the click
                // listener to the current promo state.
                setupUi(cart)
            } else {
                binding.progressScreen.isVisible = true
                announceForAccessibility(requireContext(), javaClass, DesignR.string.content_desc_loading)
            }
        })
    }

    private fun setupUi(cart: RecommerceCart) {
        val promoCode = cart.appliedPromotion?.promoCode
        // Null, empty or whitespace-only codes such as "  " all select add mode.
        if (promoCode.isNullOrBlank()) {
            // Add coupon
            trackScreen("Add Voucher")
            binding.toolbar.setTitle(DesignR.string.title_add_promo_code)
            binding.textDescriptionPromo.setText(R.string.info_add_promo_code)
            binding.buttonAction.setText(R.string.action_add)
            binding.textInputLayout.isEnabled = true

            // The input text is read when the button is tapped, not when the listener is set.
            binding.buttonAction.setOnClickListener { addPromoCode(binding.textInputEdit.text.toString()) }
        } else {
            // Coupon already added
            trackScreen("Remove Voucher")
            binding.toolbar.setTitle(DesignR.string.title_remove_promo_code)
            binding.textDescriptionPromo.setText(R.string.info_remove_promo_code)
            binding.buttonAction.setText(R.string.action_remove_promo_code)
            // In remove mode the field is locked and shows the applied code, so the user sees what
            // will be removed.
            binding.textInputLayout.isEnabled = false
            binding.textInputEdit.setText(cart.appliedPromotion?.promoCode)

            binding.buttonAction.setOnClickListener { removePromoCode() }
        }

        // Show the refer a friend CTA from Mention Me if we're in the GB region
        if (ZiffitRegion.regionId == "GB") {
            viewModel.refereeUrl.observe(viewLifecycleOwner, Observer { data ->
                when (data) {
                    is Resource.Success -> {
                        binding.progressScreen.isVisible = false

                        // Falls back to R.string.action_referee when Mention Me supplies no call
                        // to action.
                        binding.buttonReferee.initLinkStyle(data.data.defaultCallToAction ?: getString(R.string.action_referee))
                        binding.buttonReferee.isVisible = true
                        binding.buttonReferee.setOnClickListener {
                            // The navigation action carries the referee URL and the REFEREE type
                            // to the destination.
                            val action = PromoCodeFragmentDirections.actionPromoCodeToReferee(
                                data.data.url,
                                MentionMeDialog.MentionMeUrlType.REFEREE
                            )
                            navigate(action)
                        }
                    }
                    is Resource.Error -> {
                        // On error only the progress screen is hidden; the referee button is left
                        // as it was.
                        binding.progressScreen.isVisible = false
                    }
                    is Resource.Loading -> {
                        binding.progressScreen.isVisible = true
                    }
                }
            })
        }
    }

    private fun addPromoCode(promoCode: String) {
        dismissKeyboard()

        // Only an empty string is rejected here; whitespace-only text is still sent to the
        // ViewModel.
        if (promoCode.isEmpty()) {
            displayErrorSnackbar(R.string.error_empty_promo_code, 0)
            return
        }

        // Each tap creates a new LiveData and observer tied to the view lifecycle, so results stop
        // being delivered once the view is destroyed.
        viewModel.addPromoCode(promoCode).observe(viewLifecycleOwner, Observer { data ->
            when (data) {
                is Resource.Success -> {
                    displayLoadingAdding(false)
                    showSuccess(
                        R.string.title_add_promo_code_success,
                        R.string.message_add_promo_code_success
                    )
                }
                is Resource.Error -> {
                    displayLoadingAdding(false)
                    displayErrorSnackbar(data.error)
                }
                is Resource.Loading -> {
                    displayLoadingAdding(true)
                }
            }
        })
    }

    private fun displayLoadingAdding(isLoading: Boolean) {
        // The add label is restored when loading finishes.
        showActionLoading(isLoading, R.string.action_add)
    }

    private fun removePromoCode() {
        viewModel.removePromoCode().observe(viewLifecycleOwner, Observer { data ->
            when (data) {
                is Resource.Success -> {
                    displayLoadingRemoving(false)
                    showSuccess(
                        R.string.title_remove_promo_code_success,
                        R.string.message_remove_promo_code_success
                    )
                }
                is Resource.Error -> {
                    displayLoadingRemoving(false)
                    displayErrorSnackbar(data.error)
                }
                is Resource.Loading -> {
                    displayLoadingRemoving(true)
                }
            }
        })
    }

    private fun displayLoadingRemoving(isLoading: Boolean) {
        // The remove label is restored when loading finishes.
        showActionLoading(isLoading, R.string.action_remove_promo_code)
    }

    private fun showSuccess(titleResId: Int, messageResId: Int) {
        // Only the OK button pops the back stack; dismissing the dialog any other way leaves this
        // screen open.
        AlertDialog.Builder(requireContext())
            .setTitle(titleResId)
            .setMessage(messageResId)
            .setPositiveButton(DesignR.string.action_ok) { _, _ ->
                findNavController().popBackStack()
            }
            .show()
    }

    /**
     * While loading, the button text is cleared and clicks are blocked so a repeated tap cannot
     * start another request; finishing restores the given label and clickability.
     */
    private fun showActionLoading(isLoading: Boolean, buttonTextResId: Int) {
        if (isLoading) {
            binding.progressAction.isVisible = true
            binding.buttonAction.text = ""
            binding.buttonAction.isClickable = false
            announceForAccessibility(requireContext(), javaClass, DesignR.string.content_desc_loading)
        } else {
            binding.progressAction.isVisible = false
            binding.buttonAction.setText(buttonTextResId)
            binding.buttonAction.isClickable = true
        }
    }
}
