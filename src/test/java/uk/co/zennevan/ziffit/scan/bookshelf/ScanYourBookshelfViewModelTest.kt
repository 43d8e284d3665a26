package uk.co.zennevan.ziffit.scan.bookshelf

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import com.belnovio.common.command.execute
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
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
import uk.co.zennevan.ziffit.testing.runUntil

/** J20: a bookshelf photo adds the books recognised on it; the summary counts those recognised and those accepted. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanYourBookshelfViewModelTest {

    /** A photo of book backs: each code drawn as an EAN-13 barcode, one above the other. */
    private fun shelf(vararg codes: String): Bitmap {
        val bitmap = Bitmap.createBitmap(400, 160 * codes.size, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        codes.forEachIndexed { index, code ->
            val matrix = EAN13Writer().encode(code, BarcodeFormat.EAN_13, 300, 100)
            for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
                if (matrix[x, y]) bitmap.setPixel(50 + x, 30 + 160 * index + y, Color.BLACK)
            }
        }
        return bitmap
    }

    @Test
    fun recognisedBooksAreAddedAndCounted() = StandInServers.start().use {
        val application = RuntimeEnvironment.getApplication() as Application
        runBlocking { DataProvider.getAuthenticationDataSource(application).handleAppStartup() }
        val viewModel = ScanYourBookshelfViewModel(application)
        // The screen's collection keeps the result flowing, as ScanYourBookshelfScreen does
        val screen = CoroutineScope(Dispatchers.Main).launch { viewModel.bookshelfScanResult.collect {} }

        // One book the stand-in catalogue buys, one it refuses
        viewModel.addScannedBooksToCart.execute(shelf("9781847150202", "9780571233946"))

        runUntil { viewModel.bookshelfScanResult.value != null }
        screen.cancel()
        assertEquals(BookshelfScanResult.Complete(recognizedBookCount = 2, acceptedBookCount = 1), viewModel.bookshelfScanResult.value)
        val cart = runBlocking { DataProvider.getCartDataSource(application).fetchCart() }
        assertEquals(listOf("9781847150202"), cart.items?.map { it.ean })
    }
}
