package uk.co.zennevan.ziffit.host

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.lifecycle.ExperimentalCameraProviderConfiguration
import androidx.camera.lifecycle.ProcessCameraProvider
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import standin.camera.FileCamera
import standin.StandInServers
import uk.co.zennevan.ziffit.splash.SplashActivity
import java.io.File
import java.time.Duration

/**
 * The start: does the host's part for the app under Robolectric. It starts the stand-in servers, starts the app
 * from its launcher activity, carries out the user's actions read from the file named by -Dhost.actions (one a
 * line, see [Actions]) and prints after each the screen the user would see. No app logic lives here.
 *
 * Run it with the README's start command (`mvn -q test -Dtest=AppHost -Dhost.actions=FILE`).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppHost {

    private val stack = mutableListOf<Launched>()

    private class Launched(val controller: ActivityController<out Activity>, val requestIntent: Intent?)

    val top: Activity? get() = stack.lastOrNull()?.controller?.get()

    @Test
    @OptIn(ExperimentalCameraProviderConfiguration::class)
    fun run() {
        val actionsFile = System.getProperty("host.actions")?.takeIf { it.isNotBlank() }
        // Frames come as the clock moves, as on a device: the splash screen redraws until the app moves on
        ShadowChoreographer.setPaused(true)
        Screen.covered = { stack.dropLast(1).map { it.controller.get().window.decorView } }
        StandInServers.start().use {
            val context = RuntimeEnvironment.getApplication()
            // Optimizely's datafile, as the network would bring it: the project's, with no experiment running, unless
            // the app's data already holds one (README, Experiments). With neither a download nor a copy, its SDK
            // never reports a second start within a minute, and the app waits on it.
            val datafile = File(context.filesDir, "optly-data-file-YOUR_OPTIMIZELY_SDK_KEY.json")
            if (!datafile.exists()) datafile.writeText(javaClass.getResource("/experiments/none.json")!!.readText())
            // The device's back camera: the stand-in camera (stubs/) under the real CameraX
            shadowOf(context.getSystemService(CameraManager::class.java)).addCamera(
                "0", ShadowCameraCharacteristics.newCameraCharacteristics().also {
                    shadowOf(it).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
                },
            )
            ProcessCameraProvider.configureInstance(FileCamera.config())
            launch(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(context, SplashActivity::class.java),
                null,
            )
            settle()
            Screen.print(this, "start")
            val lines = actionsFile?.let { File(it).readLines() } ?: emptyList()
            for (line in lines.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
                val result = runCatching { Actions.perform(this, line) }
                settle()
                Screen.print(this, line, result.exceptionOrNull())
            }
        }
        // The app's data stays for its next start, as on a device (-Dhost.state, see ApplicationStartShadow)
        System.getProperty("host.state")?.takeIf { it.isNotBlank() }?.let { state ->
            File(state).deleteRecursively()
            RuntimeEnvironment.getApplication().dataDir.copyRecursively(File(state), overwrite = true)
        }
    }

    /** The system's dialog asking for permissions, while it shows. */
    class PermissionRequest(val activity: Activity, val requestCode: Int, val names: Array<String>)

    var permissionRequest: PermissionRequest? = null
        private set

    /** The user's answer to the system's permission dialog, handed to the activity that asked as Android does. */
    fun answerPermissions(allow: Boolean) {
        val request = permissionRequest ?: error("no permission is being asked for")
        permissionRequest = null
        val application = shadowOf(RuntimeEnvironment.getApplication())
        if (allow) application.grantPermissions(*request.names) else application.denyPermissions(*request.names)
        // from Android 13 the notification permission is what turns the app's notifications on or off
        if (android.Manifest.permission.POST_NOTIFICATIONS in request.names) {
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(allow)
        }
        val result = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // As Android's result dispatch does, the activity may ask again (else it drops every later request)
        Activity::class.java.getDeclaredField("mHasCurrentPermissionsRequest").apply { isAccessible = true }.setBoolean(request.activity, false)
        request.activity.onRequestPermissionsResult(request.requestCode, request.names, IntArray(request.names.size) { result })
    }

    /** Starts an activity the way the system would: the one below pauses, the new one is created and resumed. */
    private fun launch(intent: Intent, requestIntent: Intent?) {
        stack.lastOrNull()?.controller?.pause()
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        stack.lastOrNull()?.controller?.stop()
        stack += Launched(controller, requestIntent)
    }

    /** Lets the app run: the main looper and the clock move on while background threads work, until the screen is still. */
    fun settle(maxMillis: Long = 20_000, stillMillis: Long = 600) {
        val started = System.currentTimeMillis()
        var last = ""
        var stillSince = System.currentTimeMillis()
        var tick = System.currentTimeMillis()
        while (System.currentTimeMillis() - started < maxMillis) {
            // The clock keeps pace with real time, as on a device (a result banner stays its 5 s)
            val time = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((time - tick).coerceIn(10, 50)))
            tick = time
            Screen.draw()
            Screen.loadPages()
            handleActivityChanges()
            Thread.sleep(10)
            val now = Screen.describe(this)
            if (now != last || !shadowOf(Looper.getMainLooper()).isIdle) {
                last = now
                stillSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - stillSince >= stillMillis) {
                return
            }
        }
    }

    /** Moves the clock on by the given time at real pace (background work goes on meanwhile), running what comes due. */
    fun waitFor(millis: Long) {
        var left = millis
        while (left > 0) {
            val step = minOf(left, 100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
            Screen.draw()
            Screen.loadPages()
            handleActivityChanges()
            Thread.sleep(step)
            left -= step
        }
    }

    private fun handleActivityChanges() {
        val application = RuntimeEnvironment.getApplication()
        while (true) {
            val current = stack.lastOrNull()?.controller?.get()
            // Robolectric records a start in two lists (by the activity, with its request code, and by the app)
            val forResult = current?.let { shadowOf(it).nextStartedActivityForResult }?.takeIf { it.requestCode >= 0 }
            val started = shadowOf(application).nextStartedActivity
            val intent = forResult?.intent ?: started ?: break
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS && current != null && forResult != null) {
                val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES) ?: arrayOf()
                permissionRequest = PermissionRequest(current, forResult.requestCode, names)
            } else if (intent.component?.packageName == application.packageName ||
                intent.component?.className?.let { runCatching { Class.forName(it) }.isSuccess } == true
            ) {
                launch(intent, if (forResult != null) intent else null)
            } else {
                Screen.handOff(intent)
            }
        }
        while (true) {
            val index = stack.indexOfLast { it.controller.get().isFinishing }
            if (index < 0) break
            val finished = stack.removeAt(index)
            val activity = finished.controller.get()
            val below = stack.getOrNull(index - 1)
            if (index == stack.size && below != null) {
                if (finished.requestIntent != null) {
                    shadowOf(below.controller.get())
                        .receiveResult(finished.requestIntent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
                }
                below.controller.restart().resume()
            }
            finished.controller.pause().stop().destroy()
        }
    }
}
