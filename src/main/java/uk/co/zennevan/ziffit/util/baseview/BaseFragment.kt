package uk.co.zennevan.ziffit.util.baseview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A [BaseFragmentWithBinding] that works with one view model of class [classVm]. Unless a
 * subclass assigns [viewModel] itself (for example an instance shared through the activity), the
 * first read creates one scoped to this fragment with the default factory.
 */
abstract class BaseFragment<VM : ViewModel, B : ViewBinding>(
    protected val classVm: Class<VM>
) : BaseFragmentWithBinding<B>() {

    private var _viewModel: VM? = null

    protected var viewModel: VM
        get() = _viewModel ?: ViewModelProvider(this)[classVm].also { _viewModel = it }
        set(value) {
            _viewModel = value
        }
}
