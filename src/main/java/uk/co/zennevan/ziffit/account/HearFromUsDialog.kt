package uk.co.zennevan.ziffit.account

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.DialogHearFromUsBinding
import uk.co.zennevan.ziffit.util.baseview.BaseBottomSheetDialog

/**
 * Asks a user without newsletter consent whether they want to hear from us. "Yes, please" turns
 * the newsletter on; "Maybe later" or dismissing the sheet snoozes the question.
 */
class HearFromUsDialog : BaseBottomSheetDialog<DialogHearFromUsBinding>() {

    private lateinit var viewModel: AccountViewModel

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogHearFromUsBinding.inflate(inflater, container, false)

    override fun getTheme(): Int {
        return R.style.Theme_App_RoundedBottomSheet
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Activity-scoped, so the consent update outlives this dialog.
        viewModel = ViewModelProvider(requireActivity()).get(AccountViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?) =
        super.onCreateDialog(savedInstanceState).apply {
            expendDialogOnShow(this)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.buttonYesPlease.setOnClickListener {
            viewModel.updateNewsletterConsentDataBackground(true)
            dismiss()
        }

        binding.buttonMaybeLater.setOnClickListener {
            viewModel.checkForSavingExpiryDate()
            dismiss()
        }
    }

    /**
     * Back, a tap outside or a swipe down count as "Maybe later".
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        viewModel.checkForSavingExpiryDate()
    }
}
