package uk.co.zennevan.ziffit.util.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.util.view.isCompactScreen

/**
 * A dialog whose content is the root of the view binding that [setupViewBinding] inflates. On a
 * compact screen it fills the window ([fullScreen]) unless [allowFullScreen] is false; elsewhere
 * it floats. The binding lives from onCreateView to onDestroyView.
 */
abstract class BaseDialogWithBinding<B : ViewBinding>(
    private val allowFullScreen: Boolean = true
) : DialogFragment() {

    private var _binding: B? = null

    protected val binding: B
        get() = _binding ?: throw IllegalStateException("Binding read outside the view lifecycle")

    /**
     * Whether the dialog is shown full screen. Decided once, from the window size when first read.
     */
    protected val fullScreen: Boolean by lazy {
        allowFullScreen && requireContext().isCompactScreen()
    }

    /**
     * Inflates the binding without attaching it to [container]; the dialog adds it.
     */
    protected abstract fun setupViewBinding(inflater: LayoutInflater, container: ViewGroup?): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (fullScreen) {
            setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
        } else {
            setStyle(STYLE_NO_TITLE, 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = setupViewBinding(inflater, container)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A full-screen dialog's window must match its parent; a floating one keeps its size.
        if (fullScreen) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
