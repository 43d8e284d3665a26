/*
 * Shows the screen that follows account deletion. It has a toolbar tied to the navigation
 * controller, a centred pack image scaled by window width class, and a goodbye message. The
 * message is observed from the activity-scoped AccountDeletionViewModel.
 */
package uk.co.zennevan.ziffit.account.delete

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.databinding.FragmentAccountDeleteSuccessBinding
import uk.co.zennevan.ziffit.extension.applyImageScaleMatrix
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.view.WindowWidthSizeClass
import uk.co.zennevan.ziffit.util.view.getWindowSizeClass

class AccountDeletionSuccessFragment :
    BaseFragment<AccountDeletionViewModel, FragmentAccountDeleteSuccessBinding>(
        AccountDeletionViewModel::class.java,
    ) {

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAccountDeleteSuccessBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen("Account deletion success")

        // Replaced with the activity-scoped instance, so this fragment observes the same
        // goodbyeMessage as other fragments that use the activity's AccountDeletionViewModel.
        viewModel = ViewModelProvider(requireActivity()).get(AccountDeletionViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setupWithNavController(findNavController())

            val windowSizeClass = requireContext().getWindowSizeClass()
            imagePack.applyImageScaleMatrix(
                widthFraction = when {
                    windowSizeClass.widthSizeClass > WindowWidthSizeClass.Medium -> 0.31f
                    windowSizeClass.widthSizeClass > WindowWidthSizeClass.Compact -> 0.5f
                    else -> 1.05f
                },
                gravity = Gravity.CENTER
            )
        }

        // Updates the text each time the message changes while this fragment's view exists.
        viewModel.goodbyeMessage.observe(viewLifecycleOwner) {
            binding.textGoodbyeMessage.text = it
        }
    }

}
