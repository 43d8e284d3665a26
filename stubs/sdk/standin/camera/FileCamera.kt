// Stand-in for the device's back camera, which this machine does not have. The real CameraX runs the app's
// use cases; this file is only the camera under it: a CameraX configuration whose one back camera takes the
// use cases the app binds and, when asked, hands each bound ImageAnalysis's analyzer a frame made from a
// picture (an image file the user names); an ImageCapture's photo is that picture, as a JPEG, through the
// reader CameraX lets a camera provide. No preview output or other camera controls.
package standin.camera

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.media.Image
import android.util.Range
import android.util.Size
import android.view.Surface
import androidx.camera.camera2.internal.Camera2UseCaseConfigFactory
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxyProvider
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.ConstantObservable
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.Config
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.ImageCaptureConfig
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor

object FileCamera {

    private const val ID = "0"
    private val SIZE = Size(640, 480)

    private val bound = mutableSetOf<UseCase>()

    /** What the camera sees: the last picture shown to it. */
    @Volatile private var picture: Bitmap? = null

    /** The reader of the bound ImageCapture, where the camera puts a photo when asked for one. */
    @Volatile private var photoReader: PhotoReader? = null

    /** The CameraX configuration with this camera; the host installs it as a device has its camera. */
    fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
        .setUseCaseConfigFactoryProvider { context ->
            val defaults = Camera2UseCaseConfigFactory(context)
            UseCaseConfigFactory { type, mode ->
                val config = defaults.getConfig(type, mode)
                if (type != UseCaseConfigFactory.CaptureType.IMAGE_CAPTURE) config
                else MutableOptionsBundle.from(config).apply {
                    insertOption(ImageCaptureConfig.OPTION_IMAGE_READER_PROXY_PROVIDER, ImageReaderProxyProvider { w, h, _, _, _ -> PhotoReader(w, h) })
                }
            }
        }
        .build()

    /**
     * Shows the picture to the camera: each bound ImageAnalysis's analyzer gets one frame of it, on the analyzer's
     * executor, and a photo taken later is of it. Returns how many analyzers and image captures see it.
     */
    fun show(picture: Bitmap): Int {
        this.picture = picture
        val captures = synchronized(bound) { bound.count { it is ImageCapture } }
        val analyses = synchronized(bound) { bound.filterIsInstance<ImageAnalysis>() }
        analyses.forEach { analysis ->
            // CameraX keeps the app's analyzer and its executor to itself; read them as its pipeline would
            val analyzer = field(analysis, "mSubscribedAnalyzer") as? ImageAnalysis.Analyzer ?: return@forEach
            val executor = field(analysis, "mSubscribedAnalyzerExecutor") as? Executor ?: return@forEach
            // Frames reach the analyzer only when show is called. Each is at the picture's own
            // size, always YUV_420_888, with no rotation or back-pressure. CameraX's own
            // ImageAnalysis streams frames continuously at the stream resolution and in the output
            // format the use case asks for.
            executor.execute { analyzer.analyze(yuvFrame(picture)) }
        }
        return analyses.size + captures
    }

    /** An ImageCapture's reader: holds the photos the camera takes, the picture shown scaled to the stream's size. */
    private class PhotoReader(private val width: Int, private val height: Int) : ImageReaderProxy {
        private val photos = ArrayDeque<ImageProxy>()
        private var listener: Pair<ImageReaderProxy.OnImageAvailableListener, Executor>? = null
        private val surface = Surface(SurfaceTexture(false))

        init { photoReader = this }

        fun take(): Boolean {
            val shown = picture ?: return false
            val jpeg = ByteArrayOutputStream().also { Bitmap.createScaledBitmap(shown, width, height, false).compress(Bitmap.CompressFormat.JPEG, 100, it) }
            // The photo is the picture stretched to the stream size without keeping its aspect
            // ratio, at fixed JPEG quality 100, whatever quality, crop or rotation the capture
            // asks for.
            synchronized(photos) { photos += Frame(width, height, ImageFormat.JPEG, listOf(ByteBuffer.wrap(jpeg.toByteArray()) to width)) }
            listener?.let { (l, executor) -> executor.execute { l.onImageAvailable(this) } }
            return true
        }

        override fun acquireLatestImage(): ImageProxy? = synchronized(photos) { photos.lastOrNull().also { photos.clear() } }
        override fun acquireNextImage(): ImageProxy? = synchronized(photos) { photos.removeFirstOrNull() }
        override fun close() { if (photoReader === this) photoReader = null; surface.release() }
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getImageFormat() = ImageFormat.JPEG
        /**
         * Photos queued here are not counted against this limit. android.media.ImageReader, by
         * contrast, throws IllegalStateException once that many acquired images are still open.
         */
        override fun getMaxImages() = 2
        override fun getSurface() = surface
        override fun setOnImageAvailableListener(listener: ImageReaderProxy.OnImageAvailableListener, executor: Executor) { this.listener = listener to executor }
        override fun clearOnImageAvailableListener() { listener = null }
    }

    /** The camera's controls: none but taking photos, each of the picture shown, into the ImageCapture's reader. */
    private object Control : CameraControlInternal by CameraControlInternal.DEFAULT_EMPTY_INSTANCE {
        /**
         * Each request is answered at once with the shown picture, with no capture session and
         * flashType ignored; one failed take fails the whole batch.
         */
        override fun submitStillCaptureRequests(captureConfigs: List<CaptureConfig>, captureMode: Int, flashType: Int) =
            if (captureConfigs.all { photoReader?.take() == true }) Futures.immediateFuture(captureConfigs.map<CaptureConfig, Void?> { null })
            else Futures.immediateFailedFuture(IllegalStateException("the camera sees no picture"))

        override fun getInteropConfig(): Config = OptionsBundle.emptyBundle()
    }

    private fun field(target: Any, name: String): Any? =
        ImageAnalysis::class.java.getDeclaredField(name).apply { isAccessible = true }.get(target)

    /** A frame of the picture as the camera gives it: YUV_420_888, the Y plane the picture's grey levels. */
    private fun yuvFrame(picture: Bitmap): Frame {
        val width = picture.width
        val height = picture.height
        val luminance = ByteBuffer.allocateDirect(width * height).apply {
            for (y in 0 until height) for (x in 0 until width) {
                val c = picture.getPixel(x, y)
                put(((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000).toByte())
            }
            rewind()
        }
        // Both chroma planes are a flat 128, so frames carry no colour, unlike a real camera's
        // output.
        val chroma = ByteBuffer.allocateDirect(width * height / 4).apply { while (hasRemaining()) put(128.toByte()); rewind() }
        return Frame(width, height, ImageFormat.YUV_420_888, listOf(luminance to width, chroma to width / 2, chroma.duplicate() to width / 2))
    }

    /** An image from the camera: its format and its planes, each a buffer and its row stride. */
    private class Frame(private val width: Int, private val height: Int, private val format: Int, buffers: List<Pair<ByteBuffer, Int>>) : ImageProxy {
        private var crop = Rect(0, 0, width, height)

        private inner class Plane(private val buffer: ByteBuffer, private val rowStride: Int) : Image.Plane(), ImageProxy.PlaneProxy {
            override fun getRowStride() = rowStride
            override fun getPixelStride() = 1
            override fun getBuffer(): ByteBuffer = buffer
        }

        private val planes = buffers.map { (buffer, stride) -> Plane(buffer, stride) }.toTypedArray()

        private val image = object : Image() {
            override fun getFormat() = this@Frame.format
            override fun getWidth() = this@Frame.width
            override fun getHeight() = this@Frame.height
            // The clock is read afresh on every call, so one frame reports a new timestamp each
            // time, whereas an android.media.Image keeps a single timestamp.
            override fun getTimestamp() = System.nanoTime()
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Image.Plane> = arrayOf(*this@Frame.planes)
            override fun close() {}
        }

        /**
         * Closing does nothing here; a real ImageProxy's close hands its image back to its reader.
         */
        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat() = format
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(*planes)
        override fun getImage(): Image = image
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = System.nanoTime()
            // Rotation is always 0 and populateExifData adds nothing, so photos carry none of the
            // orientation or EXIF fields a camera supplies.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    private object Factory : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = Camera
        override fun getAvailableCameraIds(): Set<String> = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource() = ConstantObservable.withValue(emptyList<androidx.camera.core.CameraIdentifier>())
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private object Coordinator : CameraCoordinator {
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<androidx.camera.core.CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<androidx.camera.core.CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode() = CameraCoordinator.CAMERA_OPERATING_MODE_SINGLE
        override fun setCameraOperatingMode(cameraOperatingMode: Int) {}
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: androidx.camera.core.impl.StreamUseCase,
        ): SurfaceConfig = SurfaceConfig.create(SurfaceConfig.ConfigType.YUV, SurfaceConfig.ConfigSize.PREVIEW)

        override fun getSuggestedStreamSpecs(
            cameraMode: Int,
            cameraId: String,
            existingSurfaces: List<androidx.camera.core.impl.AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<androidx.camera.core.impl.UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean,
            hasVideoCapture: Boolean,
            isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ) = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(SIZE).build() },
            emptyMap(),
            30,
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private object Camera : CameraInternal {
        override fun open() {}
        override fun close() {}
        override fun release() = Futures.immediateFuture<Void>(null)
        /**
         * The state stays OPEN whatever open, close or release does, unlike a CameraX camera,
         * which moves through opening, closing and closed states.
         */
        override fun getCameraState() = ConstantObservable.withValue(CameraInternal.State.OPEN)
        // Each use case's session starts as it is attached, as a camera's capture session would start it
        override fun attachUseCases(useCases: Collection<UseCase>) { synchronized(bound) { bound += useCases }; useCases.forEach { it.onSessionStart() } }
        override fun detachUseCases(useCases: Collection<UseCase>) { synchronized(bound) { bound -= useCases.toSet() }; useCases.forEach { it.onSessionStop() } }
        override fun getCameraControlInternal(): CameraControlInternal = Control
        override fun getCameraInfoInternal(): CameraInfoInternal = Info
        override fun onUseCaseActive(useCase: UseCase) {}
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}
    }

    private object Info : CameraInfoInternal {
        override fun getCameraId() = ID
        override fun getLensFacing() = CameraSelector.LENS_FACING_BACK
        /**
         * Returns Unit where the Camera2 implementation returns the device's
         * CameraCharacteristics.
         */
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks() = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase() = Timebase.UPTIME
        override fun getSupportedOutputFormats() = setOf(ImageFormat.YUV_420_888, ImageFormat.JPEG, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int) = listOf(SIZE)
        override fun getSupportedHighResolutions(format: Int) = emptyList<Size>()
        override fun getSupportedDynamicRanges() = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported() = false
        override fun getSupportedHighSpeedFrameRateRanges() = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size) = emptySet<Range<Int>>()
        override fun getSupportedHighSpeedResolutions() = emptyList<Size>()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>) = emptyList<Size>()
        override fun getSensorRect() = Rect(0, 0, SIZE.width, SIZE.height)
        override fun isPreviewStabilizationSupported() = false
        override fun isVideoStabilizationSupported() = false
        override fun getSensorRotationDegrees() = 0
        override fun getSensorRotationDegrees(relativeRotation: Int) = 0
        override fun hasFlashUnit() = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        /**
         * Throws where a CameraX camera reports its exposure state.
         */
        override fun getExposureState(): ExposureState = throw UnsupportedOperationException("no exposure control")
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType() = "stand-in"
        override fun getCameraSelector(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }
}
