package uk.co.zennevan.ziffit.scan.bookshelf

import android.app.Application
import com.belnovio.common.command.execute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.StandInServers
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult
import uk.co.zennevan.ziffit.scan.barcodes
import uk.co.zennevan.ziffit.testing.runUntil

/** J20: a bookshelf photo adds the books recognised on it; the summary counts those recognised and those accepted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanYourBookshelfViewModelTest {

    @Test
    fun recognisedBooksAreAddedAndCounted() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication() as Application
        runBlocking { DataProvider.getAuthenticationDataSource(application).handleAppStartup() }
        val viewModel = ScanYourBookshelfViewModel(application)
        // The screen's collection keeps the result flowing, as ScanYourBookshelfScreen does
        val screen = CoroutineScope(Dispatchers.Main).launch { viewModel.bookshelfScanResult.collect {} }

        // One book the stand-in catalogue buys, one it refuses
        viewModel.addScannedBooksToCart.execute(barcodes("9781847150202", "9780571233946"))

        runUntil { viewModel.bookshelfScanResult.value != null }
        screen.cancel()
        assertEquals(BookshelfScanResult.Complete(recognizedBookCount = 2, acceptedBookCount = 1), viewModel.bookshelfScanResult.value)
        val cart = runBlocking { DataProvider.getCartDataSource(application).fetchCart() }
        assertEquals(listOf("9781847150202"), cart.items?.map { it.ean })
    }
}
