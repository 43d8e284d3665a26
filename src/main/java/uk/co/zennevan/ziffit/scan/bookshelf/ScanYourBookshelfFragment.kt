/*
 * Shows the bookshelf-scanning Compose screen inside a fragment, passing it a back-stack pop
 * command, a single-thread camera executor, the view model and an error snackbar callback. The
 * executor is assigned in onViewCreated and shut down in onDestroy, and it must already be
 * assigned when ScreenContent reads it. Taps that open the basket arrive as view model events,
 * which the fragment turns into navigation.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.fragment.findNavController
import com.belnovio.common.util.command
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.flow.collectLatest
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.baseview.ComposeScreenFragment

class ScanYourBookshelfFragment : ComposeScreenFragment<ScanYourBookshelfViewModel>(
    viewModelClass = ScanYourBookshelfViewModel::class.java
) {

    private lateinit var cameraExecutor: ExecutorService

    @Composable
    override fun ScreenContent() {

        ScanYourBookshelfScreen(
            command = command(action = { findNavController().popBackStack() }),
            cameraExecutor = cameraExecutor,
            viewModel = viewModel,
            displayErrorSnackbar = { displayErrorSnackbar(R.string.error_trades_message, 0) }
        )

        // A Unit key starts this collector once, each time the content enters composition, and
        // collectLatest cancels a pending navigate if a newer event arrives.
        LaunchedEffect(Unit) {
            viewModel.showBasket.executedEvents.collectLatest {
                val action = ScanYourBookshelfFragmentDirections.actionScanToBasket()
                navigate(action)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen("Bookshelf")
    }

    override fun onDestroy() {
        super.onDestroy()

        // If no view was ever created, the executor was never assigned, and calling shutdown would
        // throw UninitializedPropertyAccessException.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The fragment can outlive its view on the back stack, so onViewCreated may run again
        // before onDestroy, and this reuses the first executor.
        if (!::cameraExecutor.isInitialized) {
            cameraExecutor = Executors.newSingleThreadExecutor()
        }
    }
}
