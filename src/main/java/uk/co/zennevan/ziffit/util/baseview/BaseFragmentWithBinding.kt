package uk.co.zennevan.ziffit.util.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view is the root of the view binding that [setupViewBinding] inflates. The
 * binding lives as long as the view: it is set in onCreateView and dropped in onDestroyView, so
 * subclasses read [binding] only between those two calls.
 */
abstract class BaseFragmentWithBinding<B : ViewBinding> : Fragment() {

    private var _binding: B? = null

    /** Read outside the view's life it throws IllegalArgumentException, which layout listeners catch. */
    protected val binding: B
        get() = requireNotNull(_binding) { "Binding read outside the view lifecycle" }

    /**
     * Inflates the binding without attaching it to [container]; the fragment adds it.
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
}
