/*
 * Runs the scan screen: it checks for a back-facing camera and for camera and notification
 * permissions, binds a CameraX preview and image-analysis pair whose analyzer reports barcodes,
 * and turns each detected or typed code into a view-model add-to-cart request. Each request
 * returns a Resource stream observed on the view lifecycle. Loading pauses the analyzer, Success
 * shows a banner and then either raises the duplicate dialog or schedules a resume, and Error
 * shows an error banner and schedules a resume. Cart emissions drive the toolbar title and trigger
 * cart validation. Experiment observers toggle the bookshelf button, the trade progress bar, the
 * scan delays and the duplicate-warning path.
 */
package uk.co.zennevan.ziffit.scan

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Rational
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.selbevel.designsystem.R
import com.selbevel.designsystem.components.molecules.progressbar.LinearProgressWithText
import com.selbevel.designsystem.components.organisms.dialog.Dialog
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.R as AppResourceIds
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.data.util.api.ValidationException
import uk.co.zennevan.ziffit.databinding.FragmentScanBinding
import uk.co.zennevan.ziffit.extension.displayErrorSnackbar
import uk.co.zennevan.ziffit.util.formattedString
import uk.co.zennevan.ziffit.extension.navigate
import uk.co.zennevan.ziffit.extension.getOfferPrice
import uk.co.zennevan.ziffit.extension.postDelayed
import uk.co.zennevan.ziffit.extension.setupWithNavController
import uk.co.zennevan.ziffit.extension.totalPrice
import uk.co.zennevan.ziffit.extension.trackScreen
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.Price
import uk.co.zennevan.ziffit.util.baseview.BaseFragment
import uk.co.zennevan.ziffit.util.error.LogCenter
import uk.co.zennevan.ziffit.widget.BannerView
import uk.co.zennevan.ziffit.widget.LoadingDialog

/**
 * The view model and view binding types are handed to BaseFragment, which supplies the viewModel
 * and binding used throughout.
 */
class ScanFragment : BaseFragment<ScanViewModel, FragmentScanBinding>(ScanViewModel::class.java) {

    private val trackingManager = TrackingManager.getInstance()

    /**
     * Assigned only inside the ProcessCameraProvider future listener, so it stays uninitialised if
     * no back lens exists, permission is refused or the future fails.
     */
    private lateinit var cameraProvider: ProcessCameraProvider
    /**
     * Created per view in onViewCreated and shut down in onDestroyView, so the analyzer thread
     * lives exactly as long as the view.
     */
    private lateinit var cameraExecutor: ExecutorService

    /**
     * Covers cart loading and duplicate removal, while the second dialog covers item adds, so
     * hiding one never hides the other.
     */
    private lateinit var dialogLoading: LoadingDialog
    private lateinit var dialogAddingCartItem: LoadingDialog

    /**
     * Created lazily on first use, which may be a pause or resume call before the camera is bound.
     * The same instance is later handed to ImageAnalysis on cameraExecutor.
     */
    private val barcodeAnalyzer: BarcodeAnalyzer by lazy {
        BarcodeAnalyzer(
            onBarcodeFound = { barcode ->
                // Ignore detections once the fragment is no longer added
                if (isAdded) {
                    // A camera scan is not a manual entry, so it is sent as CAMERA and may raise the
                    // duplicate warning. The Loading state pauses scanning, and a resume is scheduled
                    // after the result, as for typed codes.
                    addCartItem(barcode, confirmedDuplication = false, resumeOnError = true)
                }
            },
            onMultipleBarcodesFound = { barcodes ->
                lifecycleScope.launch(Dispatchers.Default) {
                    // Runs on Dispatchers.Default in the fragment's lifecycleScope, keeping
                    // tracking work off the main thread and cancelling it when the fragment is
                    // destroyed.
                    TrackingManager.getInstance()
                        .trackMultipleBarcodesDetection(barcodes)
                }
            }
        )
    }

    /**
     * Holds the SystemClock.elapsedRealtime value of the last accepted keyboard tap; 0 lets the
     * first tap through.
     */
    private var lastIsbnEntryButtonClickedTime = 0L

    /**
     * Bound to the looper of the constructing thread and used for banner dismissal;
     * cancelMessageDelay clears everything pending on it.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Both delays are in milliseconds and act as defaults until the scanning-duration experiment
     * replaces them.
     */
    private var delayRestartScan = 3000L
    private var delayDismissResult = 5000L

    /**
     * Inflates without attaching to the parent; BaseFragment decides where the root goes.
     */
    override fun setupViewBinding(inflater: LayoutInflater, parent: ViewGroup?) =
        FragmentScanBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Placed in onCreate so the screen is tracked once per fragment instance rather than on
        // every view recreation.
        trackScreen("Scan")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A single thread means analyzer frames are processed one at a time, in order.
        cameraExecutor = Executors.newSingleThreadExecutor()

        dialogLoading = LoadingDialog.create(binding.root)
        dialogAddingCartItem = LoadingDialog.create(binding.root)

        initToolbar()
        // Permission handling comes before the observers, but camera binding itself is deferred
        // with view.post or the permission callback.
        handlePermissions()
        observeCart()
        observeCartValidation()

        // The cart observer is already attached, so the null-then-loaded sequence shows and then
        // removes the loading dialog.
        viewModel.fetchCart()

        runDuplicateScanWarningExperiment()
        runScanningMinimumTrackerExperiment()
        runScanningDurationExperiment()
        runBookSpineExperiment()

        setupKeyboardButton()
        setupBookshelfButton()
        setupDuplicateScanWarningDialog()
        setupTradeProgressView()

        // Fragment result listeners deliver a stored result once the fragment reaches STARTED, so
        // registering them last here still catches dialog results.
        setupIsbnEntryDialogResultListener()
        setupHelpDialogResultListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Guards against onDestroyView running before the camera was ever set up.
        if (::cameraExecutor.isInitialized) {
            cameraExecutor.shutdown()
        }

        if (::cameraProvider.isInitialized) {
            // Releases the bound preview and analysis use cases so the camera is free once the
            // view is gone.
            cameraProvider.unbindAll()
        }
    }

    private fun observeCart() {
        val liveDataCart = viewModel.cart

        // A null cart means it is still loading. Every non-null emission refreshes the title and
        // starts a new validation request.
        liveDataCart.observe(viewLifecycleOwner) { cart ->
            if (cart != null) {
                dialogLoading.remove()

                updateTitle(cart)

                viewModel.validateCart()
            } else {
                dialogLoading.show()
            }
        }
    }

    private fun observeCartValidation() {
        viewModel.cartValidation.observe(viewLifecycleOwner) { cartValidation ->
            cartValidation?.let {
                // Reports the validity of each validation result, so every cart change can produce
                // one event.
                viewModel.trackEligibleBasketEvent(it.valid)
            }
        }
    }

    private fun setupTradeProgressView() {
        binding.composeTradeLimitView.setContent {
            // The StateFlow is collected with lifecycle awareness, so the progress bar recomposes
            // only while the view is at least STARTED.
            val tradeLimit = viewModel.tradeLimitTracker.collectAsStateWithLifecycle()
            val maxWidth = dimensionResource(id = AppResourceIds.dimen.scan_trade_progress_max_width)

            LinearProgressWithText(
                progressText = tradeLimit.value.formattedString(),
                progress = tradeLimit.value.progress,
                color = tradeLimit.value.color,
                maxWidth = maxWidth,
            )
        }
    }

    private fun setupIsbnEntryDialogResultListener() {
        setFragmentResultListener("IsbnEntryDialog.REQUEST_KEY_ISBN_RESULT") { requestKey, result ->
            if (requestKey == "IsbnEntryDialog.REQUEST_KEY_ISBN_RESULT") {
                if (result.containsKey("IsbnEntryDialog.KEY_ISBN")) {
                    // A typed code uses the default confirmedDuplication of true.
                    addCartItem(result.getString("IsbnEntryDialog.KEY_ISBN"), resumeOnError = true)
                } else if (result.containsKey("IsbnEntryDialog.KEY_NAVIGATE_TO_HELP")) {
                    navigate(ScanFragmentDirections.actionFragmentScanToFragmentHelp())
                } else {
                    // Any other result, such as a dismissed dialog, resumes the scanning that the
                    // keyboard button paused.
                    resumeScanning()
                }
            }
        }
    }

    private fun setupHelpDialogResultListener() {
        setFragmentResultListener("HelpScanDialog.REQUEST_KEY_ISBN_RESULT") { requestKey, result ->
            if (requestKey == "HelpScanDialog.REQUEST_KEY_ISBN_RESULT") {
                // Scanning was paused when help opened from the toolbar, so every outcome other
                // than navigating resumes it.
                if (result.containsKey("HelpScanDialog.KEY_NAVIGATE_TO_HELP")) {
                    navigate(ScanFragmentDirections.actionFragmentScanToFragmentHelp())
                } else {
                    resumeScanning()
                }
            }
        }
    }

    private fun setupKeyboardButton() {
        binding.buttonKeyboard.setOnClickListener {
            // Debounces rapid taps. After a tap at 10000 ms, a tap at 11000 ms gives 1000, not
            // above 1500, and is ignored. A tap at 11600 ms gives 1600 and opens the dialog.
            if (SystemClock.elapsedRealtime() - lastIsbnEntryButtonClickedTime > ISBN_ENTRY_OPEN_THRESHOLD) {
                lastIsbnEntryButtonClickedTime = SystemClock.elapsedRealtime()
                // Pausing first stops camera detections from adding items while the entry dialog
                // covers the preview.
                pauseScanning()
                IsbnEntryDialog().show(
                    parentFragmentManager,
                    "IsbnEntryDialog.TAG"
                )
            }
        }
    }

    private fun setupBookshelfButton() {
        binding.buttonScanBookshelf.setOnClickListener {
            navigate(ScanFragmentDirections.actionFragmentScanToBookshelf())
        }
    }

    private fun runBookSpineExperiment() {
        viewModel.runBookSpineExperiment()
            .observe(viewLifecycleOwner) {
                binding.buttonScanBookshelf.isVisible = it
            }
    }

    private fun runDuplicateScanWarningExperiment() {
        viewModel.runDuplicateScanWarningExperiment()
            .observe(viewLifecycleOwner) { isExperimentToggled ->
                viewModel.duplication.value?.let {
                    if (viewModel.shouldShowDuplicateScanWarning(it.second, it.first)) {
                        pauseScanning()
                    } else {
                        resumeScanning()
                    }
                } ?: resumeScanning()
            }
    }

    private fun runScanningDurationExperiment() {
        viewModel.runScanningDurationExperiment()
            .observe(viewLifecycleOwner) { scanningDuration ->
                scanningDuration?.let {
                    // New delays affect only resumes and dismissals scheduled afterwards; posts
                    // already pending keep their old timing.
                    delayRestartScan = it.scanningDelay
                    delayDismissResult = it.messageDuration
                }
            }
    }

    private fun runScanningMinimumTrackerExperiment() {
        viewModel.runScanningMinimumTrackerExperiment()
            .observe(viewLifecycleOwner) { experiment12Toggle ->
                if (experiment12Toggle) {
                    // The trade bar and a centred title go together, and the title is recomputed
                    // at once so its format follows the new layout without waiting for the next
                    // cart emission.
                    binding.composeTradeLimitView.isVisible = true
                    binding.toolbar.setTitleCentered(true)
                } else {
                    binding.composeTradeLimitView.isVisible = false
                    binding.toolbar.setTitleCentered(false)
                }
                updateTitle(viewModel.cart.value)
            }
    }

    private fun updateTitle(cart: RecommerceCart?) {
        // Before the cart loads, the title shows a zero price in the region's currency.
        val cartValue = cart?.totalPrice ?: Price(
            BigDecimal.ZERO,
            Currency.getInstance(ZiffitRegion.currencyCode)
        )

        // With the tracker on, only the total value is shown. Otherwise the title is the plural
        // item-count string, a bar and the total; a null cart gives count 0.
        if (viewModel.showCartProgressTracker) {
            binding.toolbar.title =
                getString(AppResourceIds.string.label_total_value_with_price, cartValue.formatted())
        } else {
            val count = cart?.items?.size ?: 0
            val itemCount = "${
                resources.getQuantityString(
                    R.plurals.number_of_items,
                    count,
                    count
                )
            }"
            binding.toolbar.title = "$itemCount | ${cartValue.formatted()}"
        }
    }

    private fun setupDuplicateScanWarningDialog() {
        binding.composeDuplicateScanWarningView.setContent {
            // The dialog is composed only while a duplicate is pending. Setting duplication back
            // to null removes it.
            val duplicationLiveData = viewModel.duplication.collectAsStateWithLifecycle()
            duplicationLiveData.value?.let {
                // OK keeps the item, records the add-to-cart event that addCartItem held back,
                // clears the pending duplicate and resumes after delayRestartScan. Cancel removes
                // the item, and removeCartItem resumes scanning whether or not removal succeeds.
                Dialog(
                    title = stringResource(AppResourceIds.string.title_just_checking),
                    body = stringResource(AppResourceIds.string.subtitle_duplicate_warning_dialog),
                    {
                        // Keep the duplicate in the cart and carry on scanning
                        TextButton(onClick = {
                            duplicationLiveData.value?.let { duplication ->
                                trackAddedToCart(duplication.first)
                            }
                            viewModel.resetDuplicateItem()
                            delayResumeScanning(true)
                        }) {
                            Text(stringResource(R.string.action_ok))
                        }
                    },
                    {
                        // Take the duplicate back out of the cart
                        TextButton(onClick = {
                            duplicationLiveData.value?.let { duplication ->
                                removeCartItem(duplication.first.cartItemId)
                            }
                        }) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    },
                    {
                        // Shows the duplicated item's title, or an empty string when it has none.
                        Text(duplicationLiveData.value?.first?.title.orEmpty())
                    },
                    onDismissRequest = {}
                )
            }
        }
    }

    private fun trackAddedToCart(cartItem: CartItem) {
        // Skipped while the cart is still null, since the event needs the whole cart.
        viewModel.cart.value?.let { recommerceCart ->
            trackingManager.trackAddedToCart(recommerceCart, cartItem)
        }
    }

    private fun handlePermissions() {
        // Collects what still needs asking so camera and notification prompts go out in one
        // launcher call.
        val permissions = mutableListOf<String>()
        if (isBackLensAvailable()) {
            if (isCameraPermissionDenied()) {
                // The rationale dialog launches its own camera-only request, so CAMERA is left out
                // of this list; any notification request still launches below.
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showCameraRequestRationale()
                } else {
                    permissions.add(Manifest.permission.CAMERA)
                }
            } else {
                // Wait for the layout to setup before initialising camera
                view?.post {
                    setupCamera()
                }
            }
        } else {
            // With no back lens, the camera error replaces the preview, but notification handling
            // below still runs.
            showError(AppResourceIds.string.error_no_camera)
        }

        // Either asks for notifications or, when no prompt is needed, records the current
        // notification state once.
        if (shouldRequestNotificationPermission()) {
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            trackNotificationPermissionIfRequired()
        }

        if (permissions.isNotEmpty()) {
            permissionLauncher.launch(permissions.toTypedArray())
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the fragment starts, as
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->

        // Null when the camera permission wasn't part of this request.
        permissions[Manifest.permission.CAMERA]?.let { isGranted ->
            if (isGranted) {
                TrackingManager.getInstance().trackCameraAccessPrompt(true)
                setupCamera()
            } else {
                TrackingManager.getInstance().trackCameraAccessPrompt(false)
                showError(AppResourceIds.string.error_no_camera_permission)
            }
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions never see
        // it in the result map.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions[Manifest.permission.POST_NOTIFICATIONS]?.let { isGranted ->
                PreferenceManager.getInstance(requireContext()).isNotificationSettingsSet = true
                TrackingManager.getInstance().trackPushNotificationPrompt(isGranted)
            }
        }
    }

    private fun shouldRequestNotificationPermission(): Boolean {
        val preferenceManager = PreferenceManager.getInstance(requireContext())
        // Asks only on API 33 and above, only when the permission is denied and only if no
        // notification state has been recorded yet.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && isNotificationPermissionDenied() && !preferenceManager.isNotificationSettingsSet
    }

    private fun trackNotificationPermissionIfRequired() {
        val preferenceManager = PreferenceManager.getInstance(requireContext())

        // Runs once: setting the flag makes later visits skip both the lookup and the event.
        if (!preferenceManager.isNotificationSettingsSet) {
            val notificationManager =
                requireContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val enabled = notificationManager.areNotificationsEnabled()
            preferenceManager.isNotificationSettingsSet = true
            TrackingManager.getInstance().trackPushNotificationPrompt(enabled)
        }
    }

    private fun isCameraPermissionDenied(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.CAMERA
        ) != PackageManager.PERMISSION_GRANTED
    }

    private fun isNotificationPermissionDenied(): Boolean {
        return ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_DENIED
    }

    private fun showError(titleId: Int) {
        // The error text replaces the camera UI, hiding the preview, viewfinder and tooltip.
        binding.textError.visibility = View.VISIBLE
        binding.textError.setText(titleId)

        binding.previewView.visibility = View.GONE
        binding.viewfinder.visibility = View.GONE
        binding.textTooltip.visibility = View.GONE
    }

    private fun showCameraRequestRationale() {
        AlertDialog.Builder(requireContext())
            .setTitle(AppResourceIds.string.label_camera_permission)
            .setMessage(AppResourceIds.string.info_camera_permission)
            .setPositiveButton(R.string.action_ok) { _, _ ->
                permissionLauncher.launch(listOf(Manifest.permission.CAMERA).toTypedArray())
            }
            .show()
    }

    @SuppressLint("InflateParams")
    private fun showHelp() {
        HelpScanDialog().show(parentFragmentManager, "HelpScanDialog.TAG")
    }

    private fun initToolbar() {
        binding.toolbar.setupWithNavController(findNavController())
        // Returning true marks the help item as handled; other items return false and fall through
        // to default handling.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                AppResourceIds.id.help -> {
                    trackingManager.trackButton("ScanHelpButton", "Scan")
                    pauseScanning()
                    showHelp()
                    true
                }

                else -> false
            }
        }
    }

    private fun isBackLensAvailable(): Boolean {
        val manager = requireContext().getSystemService(Context.CAMERA_SERVICE) as CameraManager
        // Checks each camera id and returns at the first back-facing one. Lookup failures for one
        // id are logged and the loop moves on; no ids or no back lens gives false.
        for (cameraId in manager.cameraIdList) {
            try {
                val characteristics = manager.getCameraCharacteristics(cameraId)
                val cOrientation = characteristics.get(CameraCharacteristics.LENS_FACING)

                if (cOrientation != null && cOrientation == CameraCharacteristics.LENS_FACING_BACK) {
                    return true
                }
            } catch (e: IllegalArgumentException) {
                LogCenter.logError(e)
            } catch (e: CameraAccessException) {
                LogCenter.logError(e)
            }
        }
        return false
    }

    private fun setupCamera() {
        // The posted call or permission callback may arrive after the fragment has been detached.
        if (!isAdded) return

        val cameraProviderFuture =
            ProcessCameraProvider.getInstance(requireContext())

        // cameraProvider is assigned once the future completes, before the camera listener runs,
        // so onDestroyView can unbind it.
        cameraProviderFuture.addListener(
            Runnable {
                try {
                    // The future is complete when the listener runs; a failure is logged and
                    // camera binding is skipped.
                    cameraProvider = cameraProviderFuture.get()
                } catch (e: Exception) {
                    LogCenter.logError(e)
                    return@Runnable
                }
                // Already on the main executor, so the camera listener runs directly rather than
                // being posted again.
                createCameraListener().run()
            },
            ContextCompat.getMainExecutor(requireContext())
        )
    }

    private fun createCameraListener() = Runnable {
        // Skip binding once the fragment is no longer added.
        if (!isAdded) return@Runnable

        try {
            val preview = buildPreview()
            val imageAnalysis = buildImageAnalysis()
            val viewPort = buildViewPort()

            // Group the preview and image analysis use cases under one view port
            val useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(imageAnalysis)
                .setViewPort(viewPort)
                .build()

            // Select back camera as a default for scanning
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(viewLifecycleOwner, cameraSelector, useCaseGroup)
        } catch (e: Exception) {
            // Any binding failure is only logged, leaving the preview empty without an on-screen
            // error.
            LogCenter.logError(e)
        }
    }

    private fun buildPreview(): Preview {
        // Reads previewView.display, so this needs an attached view; a failure here is caught by
        // createCameraListener.
        return Preview.Builder()
            .setTargetRotation(binding.previewView.display.rotation)
            .build()
            .also {
                it.setSurfaceProvider(binding.previewView.surfaceProvider)
            }
    }

    private fun buildImageAnalysis(): ImageAnalysis {
        return ImageAnalysis.Builder()
            .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
            .build()
            .also {
                it.setAnalyzer(cameraExecutor, barcodeAnalyzer)
            }
    }

    private fun buildViewPort(): ViewPort {
        // Sizing the view port from the preview lets CameraX crop analysis frames to the area the
        // user actually sees.
        return ViewPort.Builder(
            Rational(binding.previewView.width, binding.previewView.height),
            binding.previewView.display.rotation
        ).build()
    }

    private fun showAcceptance(cartItem: CartItem) {
        // The banner shows the item's offer price, and its title or an unknown-title message when
        // the title is null.
        binding.banner.configure(
            style = BannerView.Style.Success,
            title = getString(AppResourceIds.string.label_cart_added),
            subtitle = cartItem.getOfferPrice().formatted(),
            message = cartItem.title ?: getString(AppResourceIds.string.error_unknown_title)
        )

        binding.banner.show()

        delayDismissScanResult()
    }

    private fun showErrorAddCartItem(errorMessage: String, isValidationException: Boolean) {
        // Validation errors get a button leading to the item acceptance screen; other errors use
        // the Error style with the message only.
        if (isValidationException) {
            binding.banner.configure(
                message = errorMessage,
                buttonText = getString(AppResourceIds.string.action_find_out_more),
                buttonClickListener = {
                    navigate(ScanFragmentDirections.actionScanToItemAcceptance())
                }
            )
        } else {
            binding.banner.configure(
                style = BannerView.Style.Error,
                message = errorMessage
            )
        }
        binding.banner.show()

        delayDismissScanResult()
    }

    private fun cancelMessageDelay() {
        // Passing null removes every pending post on this handler, which here means the banner
        // dismissal. Resumes from delayResumeScanning use their own Handler instances and are not
        // removed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun delayDismissScanResult() {
        // Hides the banner after delayDismissResult, 5000 ms by default.
        handler.postDelayed(
            lifecycleOwner = this,
            isAtLeast = Lifecycle.State.STARTED,
            delayDismissResult
        ) { binding.banner.hide() }
    }

    private fun pauseScanning() {
        // The analyzer and the viewfinder flag change together, so the overlay always matches
        // whether detections are being acted on.
        barcodeAnalyzer.pauseScanning()
        binding.viewfinder.isScanningPaused = true
    }

    private fun resumeScanning() {
        barcodeAnalyzer.resumeScanning()
        binding.viewfinder.isScanningPaused = false
    }

    private fun delayResumeScanning(resumeOnError: Boolean) {
        // With false, nothing is scheduled and scanning stays paused until another path resumes
        // it.
        if (resumeOnError) {
            Handler(Looper.myLooper()!!).postDelayed(
                lifecycleOwner = this,
                isAtLeast = Lifecycle.State.STARTED,
                delayRestartScan
            ) {
                resumeScanning()
            }
        }
    }

    private fun addCartItem(barcode: String?, confirmedDuplication: Boolean = true, resumeOnError: Boolean) {
        // Null or blank input is dropped before anything is paused or shown.
        if (barcode.isNullOrBlank()) return

        // Cancels the old banner's dismiss timer, so it stays up until this result reconfigures it
        // and schedules a new one.
        cancelMessageDelay()

        // Each call observes a new LiveData for the rest of the view's lifetime.
        viewModel.addCartItem(barcode, confirmedDuplication).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    // Pausing on Loading blocks further camera detections while this add is in
                    // flight.
                    pauseScanning()
                    dialogAddingCartItem.show()
                }
                is Resource.Success -> {
                    dialogAddingCartItem.remove()
                    resource.data.apply {
                        showAcceptance(this)
                        // When a warning applies, the item is stored as the pending duplicate,
                        // scanning stays paused and the dialog decides what happens next.
                        // Otherwise the add is tracked and scanning resumes after
                        // delayRestartScan.
                        if (viewModel.shouldShowDuplicateScanWarning(
                                confirmedDuplication,
                                this
                            )
                        ) {
                            viewModel.setDuplicateItem(confirmedDuplication, this)
                        } else {
                            trackAddedToCart(this)
                            delayResumeScanning(resumeOnError)
                        }
                    }
                }
                is Resource.Error -> {
                    dialogAddingCartItem.remove()
                    // The error is resolved into a user-facing message first. Only a
                    // ValidationException also records the barcode as rejected and gets the
                    // find-out-more banner.
                    val error = LogCenter.resolveError(resource.error)
                    val errorMessage = error.firstMessage(requireContext())
                    val isValidationException = resource.error is ValidationException
                    if (isValidationException) {
                        trackingManager.trackItemRejected(barcode)
                    }
                    showErrorAddCartItem(errorMessage, isValidationException)
                    delayResumeScanning(resumeOnError)
                }
            }
        }
    }

    private fun removeCartItem(itemId: String?) {
        // A null id becomes an empty string before it reaches the view model.
        viewModel.removeCartItem(itemId.orEmpty()).observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Resource.Loading -> {
                    dialogLoading.show()
                }
                is Resource.Success -> {
                    dialogLoading.remove()
                    displayErrorSnackbar(getString(AppResourceIds.string.info_duplicate_item_removed), 0)

                    // Scanning resumes after both success and failure, so the screen never stays
                    // paused once the duplicate dialog has been answered.
                    delayResumeScanning(true)
                }
                is Resource.Error -> {
                    dialogLoading.remove()
                    val error = LogCenter.resolveError(resource.error)
                    displayErrorSnackbar(error.firstMessage(requireContext()), 0)

                    delayResumeScanning(true)
                }
            }
        }
    }

    companion object {
        // Threshold for click events
        private const val ISBN_ENTRY_OPEN_THRESHOLD = 1500L
    }

}
