/*
 * Shows a help bottom sheet and reports back to its parent through the fragment result API.
 * resultBundle starts empty and is replaced only when the tips screen's callback runs. onDismiss
 * always posts whichever bundle is current, so a plain dismissal sends an empty bundle and the
 * callback path sends KEY_NAVIGATE_TO_HELP as true.
 */
package uk.co.zennevan.ziffit.scan

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.DialogHelpScanBinding
import uk.co.zennevan.ziffit.util.baseview.BaseBottomSheetDialog

class HelpScanDialog : BaseBottomSheetDialog<DialogHelpScanBinding>() {
    /**
     * A var so the Compose callback can swap it before dismissal, when onDismiss reads it.
     */
    private var resultBundle = bundleOf()

    companion object {
        const val TAG = "HelpScanDialog.TAG"
        const val REQUEST_KEY_HELP_RESULT = "HelpScanDialog.REQUEST_KEY_ISBN_RESULT"
        const val KEY_NAVIGATE_TO_HELP = "HelpScanDialog.KEY_NAVIGATE_TO_HELP"

    }

    override fun getTheme(): Int {
        return R.style.Theme_App_RoundedBottomSheet
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also { dialog ->
        expendDialogOnShow(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs however the sheet is closed, so listeners must treat a missing key as no
        // navigation.
        setFragmentResult(REQUEST_KEY_HELP_RESULT, resultBundle)
    }

    override fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): DialogHelpScanBinding {
        return DialogHelpScanBinding.inflate(
            inflater,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
                HelpfulTipsScreen(
                {
                    // Assigned before dismiss() so that onDismiss finds this bundle when it sends
                    // the result.
                    resultBundle = bundleOf(KEY_NAVIGATE_TO_HELP to true)
                    dismiss()  // Dismiss the dialog
                },

                )
            }
    }
}
