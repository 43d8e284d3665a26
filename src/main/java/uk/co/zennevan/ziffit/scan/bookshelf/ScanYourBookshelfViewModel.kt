/*
 * Holds the state for scanning a bookshelf photo and exposes it to the UI as read-only flows, each
 * backed by a private mutable one. Commands switch the camera and permission-rationale flags.
 * addScannedBooksToCart sends a bitmap to the bookshelf data source and publishes either its
 * result or an error. The scan result stays null until a scan finishes, and startAgain returns it
 * to null.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import android.app.Application
import android.graphics.Bitmap
import com.belnovio.common.command.Command
import com.belnovio.common.command.ParameterCommand
import com.belnovio.common.snackbar.SnackbarService
import com.belnovio.common.viewmodel.BaseViewModel
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import uk.co.zennevan.ziffit.data.bookshelf.BookshelfDataProvider
import uk.co.zennevan.ziffit.data.bookshelf.BookshelfDataSource
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult
import uk.co.zennevan.ziffit.util.error.LogCenter

class ScanYourBookshelfViewModel(
    application: Application,
    bookshelfDataSource: BookshelfDataSource
) : BaseViewModel(application) {

    /**
     * Used when only the Application is supplied; the data source then comes from
     * BookshelfDataProvider.
     */
    constructor(application: Application) : this(
        application,
        BookshelfDataProvider.getBookshelfDataSource(application)
    )

    /**
     * Starts false, and no command in this class sets it back to false once showCamera has run.
     */
    private val _shouldShowCamera: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val shouldShowCamera: StateFlow<Boolean> =
        _shouldShowCamera.asStateFlow(false)

    private val _shouldShowCameraPermissionRationale: MutableStateFlow<Boolean> =
        MutableStateFlow(false)
    val shouldShowCameraPermissionRationale: StateFlow<Boolean> =
        _shouldShowCameraPermissionRationale.asStateFlow(false)

    /**
     * Null means there is no scan result to show, either before the first scan or after
     * startAgain.
     */
    private val _bookshelfScanResult = MutableStateFlow<BookshelfScanResult?>(null)
    val bookshelfScanResult = _bookshelfScanResult.asStateFlow(null)

    val showCamera: Command = command {
        _shouldShowCamera.emit(true)
    }

    val showCameraPermissionRationale: Command = command {
        _shouldShowCameraPermissionRationale.emit(true)
    }

    val dismissCameraPermissionRationale: Command = command {
        _shouldShowCameraPermissionRationale.emit(false)
    }

    val addScannedBooksToCart: ParameterCommand<Bitmap> = command { bitmap ->
        applyInlineLoading {
            try {
                val scanResult = bookshelfDataSource.addScannedBooksToCart(bitmap)

                _bookshelfScanResult.emit(scanResult)
            } catch (e: IOException) {
                _bookshelfScanResult.emit(BookshelfScanResult.Error)

                LogCenter.logError(e)
                val resolvedError = LogCenter.resolveError(e)
                SnackbarService.sendErrorMessage(resolvedError.firstMessage(application.applicationContext))
            }
        }
    }

    val showBasket : Command = command {

    }

    val startAgain : Command = command {
        _bookshelfScanResult.emit(null)
    }
}
