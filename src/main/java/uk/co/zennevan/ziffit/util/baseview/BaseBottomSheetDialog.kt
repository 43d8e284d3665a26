package uk.co.zennevan.ziffit.util.baseview

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet whose content is the root of the view binding that [setupViewBinding] inflates.
 * The binding lives from onCreateView to onDestroyView.
 */
abstract class BaseBottomSheetDialog<B : ViewBinding> : BottomSheetDialogFragment() {

    private var _binding: B? = null

    protected val binding: B
        get() = _binding ?: throw IllegalStateException("Binding read outside the view lifecycle")

    /**
     * Inflates the binding without attaching it to [container]; the sheet adds it.
     */
    protected abstract fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = setupViewBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Opens the sheet fully expanded when [dialog] is shown, and skips the collapsed state when it
     * is dragged down, so tall content is never shown half hidden.
     */
    protected fun expendDialogOnShow(dialog: Dialog) {
        dialog.setOnShowListener {
            (dialog as? BottomSheetDialog)?.behavior?.apply {
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
