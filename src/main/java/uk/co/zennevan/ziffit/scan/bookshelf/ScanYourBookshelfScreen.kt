/*
 * Drives the bookshelf scan screen from the view model's state flows: it first settles the camera
 * permission, then binds the preview and capture use cases to the screen's lifecycle, and hands
 * each captured bitmap to the view model. Permission results and the rationale dialog feed
 * commands back into the view model, which sets shouldShowCamera or the rationale flag, while a
 * denial is kept only in local state. While inline loading is shown, the loading dialog takes the
 * place of any scan result dialog.
 */
package uk.co.zennevan.ziffit.scan.bookshelf

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belnovio.common.command.Command
import com.belnovio.common.command.execute
import com.belnovio.common.util.command
import com.belnovio.common.viewmodel.BaseViewModel
import com.selbevel.designsystem.R as DesignR
import com.selbevel.designsystem.components.atoms.button.Button
import com.selbevel.designsystem.components.organisms.dialog.Dialog
import com.selbevel.designsystem.components.organisms.dialog.DialogConfirmButton
import com.selbevel.designsystem.components.organisms.dialog.DialogDismissButton
import com.selbevel.designsystem.components.templates.screen.ScreenScaffold
import com.selbevel.designsystem.foundation.AppTheme
import com.selbevel.designsystem.foundation.button.Filled
import com.selbevel.designsystem.foundation.button.FilledButtonType
import java.util.concurrent.ExecutorService
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.bookshelf.model.domain.BookshelfScanResult
import uk.co.zennevan.ziffit.extension.getCameraProvider
import uk.co.zennevan.ziffit.extension.handlePermission
import uk.co.zennevan.ziffit.util.ImageCaptureCallback
import uk.co.zennevan.ziffit.util.error.LogCenter

/**
 * Camera screen for the bookshelf scan: asks for the camera, shows the back camera's preview and
 * takes one photo per tap, which the view model sends on for recognition. The loading, completed
 * and error dialogs follow the view model's state.
 */
@Composable
fun ScanYourBookshelfScreen(
    command: Command,
    cameraExecutor: ExecutorService,
    viewModel: ScanYourBookshelfViewModel,
    displayErrorSnackbar: () -> Unit,
) {
    val context = LocalContext.current
    // The camera is bound to this owner's lifecycle below, so it stops and is released with it.
    val lifecycleOwner = LocalLifecycleOwner.current

    // These states are nullable; every check compares with true, so null and false both leave the
    // camera hidden.
    val shouldShowCamera by viewModel.shouldShowCamera.collectAsStateWithLifecycle()
    val shouldShowCameraPermissionRationale by viewModel.shouldShowCameraPermissionRationale.collectAsStateWithLifecycle()
    val inlineLoading by viewModel.inlineLoading.collectAsStateWithLifecycle()
    val bookshelfScanResult by viewModel.bookshelfScanResult.collectAsStateWithLifecycle()

    // Held with remember, not saved state, so it starts false again whenever the screen re-enters
    // composition.
    var isCameraPermissionDenied by remember { mutableStateOf(false) }

    // One PreviewView and one ImageCapture for the life of the composition, so the use case bound
    // to the camera is the same object that takePicture is called on.
    val previewView = remember { PreviewView(context) }
    val imageCapture = remember { ImageCapture.Builder().build() }

    // A denied request only sets the local flag; the request is not repeated.
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) viewModel.showCamera.execute() else isCameraPermissionDenied = true
    }

    // Keyed on Unit, so it runs once per entry into composition; the callbacks either show the
    // camera, launch the system request, or raise the rationale dialog.
    LaunchedEffect(Unit) {
        context.handlePermission(
            permission = Manifest.permission.CAMERA,
            onRequestPermission = { permissionLauncher.launch(Manifest.permission.CAMERA) },
            onPermissionGranted = { viewModel.showCamera.execute() },
            shouldShowPermissionRationale = { viewModel.showCameraPermissionRationale.execute() },
        )
    }

    // Binds the preview and capture use cases to this screen's lifecycle once the camera may show.
    LaunchedEffect(shouldShowCamera) {
        // The effect reruns whenever the flag changes; false or null does nothing and leaves any
        // earlier binding in place.
        if (shouldShowCamera == true) {
            try {
                val cameraProvider = context.getCameraProvider()
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(previewView.surfaceProvider)
                }
                // Clears use cases bound earlier, so a rerun binds onto an empty camera.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    lifecycleOwner,
                    CameraSelector.DEFAULT_BACK_CAMERA,
                    preview,
                    imageCapture
                )
            } catch (e: Exception) {
                // A failure to get the provider or to bind is only logged; the preview stays blank
                // and no message is shown.
                LogCenter.logError(e)
            }
        }
    }

    // The photo is converted and handed on from the camera executor; errors go back to the main
    // thread for the snackbar.
    val takePhoto = remember {
        // Remembered once, so recompositions keep the same command and the same imageCapture and
        // callbacks.
        command(action = {
            imageCapture.takePicture(
                cameraExecutor,
                ImageCaptureCallback(
                    onImageCaptured = { bitmap -> viewModel.addScannedBooksToCart.execute(bitmap) },
                    onImageCaptureError = {
                        ContextCompat.getMainExecutor(context).execute { displayErrorSnackbar() }
                    },
                )
            )
        })
    }

    ScreenScaffold(
        toolbarTitle = stringResource(R.string.title_scan_your_bookshelf),
        backNavigation = command,
    ) {
        // A shown camera wins over an earlier denial; otherwise a spacer takes the free height so
        // the label and button stay at the bottom.
        when {
            shouldShowCamera == true -> AndroidView(
                factory = { previewView },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )

            isCameraPermissionDenied -> Text(
                text = stringResource(R.string.error_camera_permission_denied),
                modifier = Modifier
                    .padding(AppTheme.dimens.padding.medium)
                    .weight(1f),
                style = AppTheme.typography.mobile.body16,
                color = AppTheme.colors.colorOnSurface,
            )

            else -> Spacer(modifier = Modifier.weight(1f))
        }

        Text(
            text = stringResource(R.string.label_bookshelf_scan),
            modifier = Modifier.padding(AppTheme.dimens.padding.medium),
            style = AppTheme.typography.mobile.body13,
            color = AppTheme.colors.colorOnSurface,
        )

        // The capture button exists only while the camera is shown, so no photo is requested while
        // it is hidden.
        if (shouldShowCamera == true) {
            Button(
                text = stringResource(R.string.action_scan_bookshelf),
                iconPainter = painterResource(R.drawable.ic_camera_24dp),
                command = takePhoto,
                style = Filled(FilledButtonType.PRIMARY),
                modifier = Modifier.padding(bottom = AppTheme.dimens.padding.medium),
            )
        }
    }

    // OK clears the rationale before launching the system request; Cancel clears it and marks the
    // permission denied locally without asking. The empty onDismissRequest means tapping outside
    // or pressing back does not close it.
    if (shouldShowCameraPermissionRationale == true) {
        Dialog(
            title = stringResource(R.string.label_camera_permission),
            body = stringResource(R.string.info_camera_permission_bookshelf),
            confirmButton = {
                DialogConfirmButton(
                    onClick = {
                        viewModel.dismissCameraPermissionRationale.execute()
                        permissionLauncher.launch(Manifest.permission.CAMERA)
                    },
                    text = stringResource(DesignR.string.action_ok),
                )
            },
            dismissButton = {
                DialogDismissButton(
                    onClick = {
                        viewModel.dismissCameraPermissionRationale.execute()
                        isCameraPermissionDenied = true
                    },
                    text = stringResource(android.R.string.cancel),
                )
            },
            onDismissRequest = {},
        )
    }

    // While loading is shown, no result dialog appears, even if a result is already set.
    if (inlineLoading is BaseViewModel.InlineLoadingState.Shown) {
        BookshelfLoadingDialog()
    } else {
        // The state is read once into result, so the smart cast to Complete holds inside the
        // branch.
        when (val result = bookshelfScanResult) {
            is BookshelfScanResult.Complete -> BookshelfCompletedDialog(
                bookshelfScanResult = result,
                basketNavigationAction = { viewModel.showBasket.execute() },
                startAgainAction = { viewModel.startAgain.execute() },
            )

            BookshelfScanResult.Error -> BookshelfErrorDialog(
                startAgainAction = { viewModel.startAgain.execute() },
            )

            // No result yet, so no dialog.
            null -> Unit
        }
    }
}
