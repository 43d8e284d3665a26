package uk.co.zennevan.ziffit.scan.bookshelf

import androidx.navigation.fragment.NavHostFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServers
import standin.camera.FileCamera
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.screenText
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.scan.ScanFragmentDirections
import uk.co.zennevan.ziffit.scan.barcodes
import uk.co.zennevan.ziffit.scan.startWithCamera
import uk.co.zennevan.ziffit.testing.runUntil

/**
 * A photo taken with the back camera on the bookshelf screen adds the books recognised on it; the summary counts
 * those recognised and those accepted.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanYourBookshelfTest {

    @Test
    fun photographedBooksAreAddedAndCounted() = StandInServers.start().use {
        val activity = startWithCamera()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(ScanFragmentDirections.actionFragmentScanToBookshelf())
        runUntil { host.childFragmentManager.primaryNavigationFragment is ScanYourBookshelfFragment }

        // One book the stand-in catalogue buys, one it refuses, in front of the camera; then the photo
        FileCamera.show(barcodes("9781847150202", "9780571233946"))
        runUntil { runCatching { Actions.tap("Scan your bookshelf") }.isSuccess }

        runUntil { "Bookshelf scan complete" in screenText() }
        assertTrue(screenText().contains("We recognized 2 books."))
        val cart = runBlocking { DataProvider.getCartDataSource(activity.application).fetchCart() }
        assertEquals(listOf("9781847150202"), cart.items?.map { it.ean })
    }
}
