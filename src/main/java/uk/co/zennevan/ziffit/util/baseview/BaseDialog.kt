package uk.co.zennevan.ziffit.util.baseview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * A [BaseDialogWithBinding] that works with one view model of class [viewModelClass]. Unless a
 * subclass assigns [viewModel] itself, the first read creates one scoped to this dialog with the
 * default factory.
 */
abstract class BaseDialog<VM : ViewModel, B : ViewBinding>(
    protected val viewModelClass: Class<VM>,
    allowFullScreen: Boolean = true
) : BaseDialogWithBinding<B>(allowFullScreen) {

    private var _viewModel: VM? = null

    protected var viewModel: VM
        get() = _viewModel ?: ViewModelProvider(this)[viewModelClass].also { _viewModel = it }
        set(value) {
            _viewModel = value
        }
}
