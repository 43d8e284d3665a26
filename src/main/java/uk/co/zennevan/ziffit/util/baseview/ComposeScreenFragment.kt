package uk.co.zennevan.ziffit.util.baseview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selbevel.designsystem.foundation.AppTheme

/**
 * A fragment whose whole view is the Compose [ScreenContent], drawn in the app theme, working with
 * one view model of class [viewModelClass], created on first read and scoped to this fragment.
 */
abstract class ComposeScreenFragment<VM : ViewModel>(
    protected val viewModelClass: Class<VM>
) : Fragment() {

    protected val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass] }

    @Composable
    abstract fun ScreenContent()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition follows the fragment's view, not the window, so it is disposed with the
        // view when the fragment goes to the back stack.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                ScreenContent()
            }
        }
    }
}
