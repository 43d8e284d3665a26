/*
 * Lists the payment options for checkout as rows and opens the payment details screen for the row
 * that is tapped. When the view is created, it connects the toolbar to navigation and draws a
 * Compose checkout progress bar whose visibility follows an experiment result. It then observes
 * the view model's payment option Resource and asks for a fetch. A Success replaces the rows, an
 * Error offers a retry that fetches again, and any other state shows a loading screen.
 */
package uk.co.zennevan.ziffit.basket.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.databinding.FragmentPaymentMethodBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.announceForAccessibility
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.widget.PaymentOptionViewHolder

class PaymentMethodFragment : BaseFragment<PaymentMethodViewModel, FragmentPaymentMethodBinding>(PaymentMethodViewModel::class.java) {

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPaymentMethodBinding {
        return FragmentPaymentMethodBinding.inflate(inflater, container, false)
    }

    private fun displayPaymentList(paymentMethods: List<PaymentOptionDescriptor>?) {
        // Clearing first stops rows from piling up when a later Success, such as one after a
        // retry, rebuilds the list. A null list leaves it empty.
        binding.linearRows.removeAllViews()
        paymentMethods?.forEach {
            // The row's click callback hands the descriptor it reports to navigation, where it
            // becomes the details screen's argument.
            val paymentOptionHolder = PaymentOptionViewHolder.create(binding.linearRows, it) { _, descriptor ->
                startPaymentDetailsFragment(descriptor)
            }

            binding.linearRows.addView(paymentOptionHolder.itemView.root)
        }
    }

    private fun observePaymentOptions() {
        viewModel.paymentOptions.observe(viewLifecycleOwner) { resource ->
            when(resource) {
                is Resource.Success -> {
                    binding.progressScreen.isVisible = false
                    displayPaymentList(resource.data)
                }
                is Resource.Error -> {
                    binding.progressScreen.isVisible = false
                    displayErrorSnackbar(resource.error) {
                        viewModel.fetchPaymentOptions()
                    }
                }
                else -> {
                    // Any state other than Success or Error, such as Loading, shows the progress
                    // overlay and announces loading to accessibility services.
                    binding.progressScreen.isVisible = true
                    announceForAccessibility(requireContext(),
                        PaymentMethodFragment::class.java,
                        R.string.content_desc_loading
                    )
                }
            }

        }
    }

    private fun startPaymentDetailsFragment(descriptor: PaymentOptionDescriptor) {
        val action =
            PaymentMethodFragmentDirections.actionPaymentMethodToPaymentDetails(descriptor)

        navigate(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is tracked in onCreate rather than onViewCreated, so a view recreated on return
        // from the back stack does not log the screen again.
        trackScreen("Payment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setupWithNavController(findNavController())

        binding.composeCheckoutProgressView.apply {
            setContent { CheckoutProgressView() }
        }

        viewModel.runCheckoutProgressBarExperiment().observe(viewLifecycleOwner) {
            binding.composeCheckoutProgressView.isVisible = it
        }

        observePaymentOptions()

        // This runs on every view creation, so coming back to this screen fetches the options
        // again.
        viewModel.fetchPaymentOptions()
    }
}
