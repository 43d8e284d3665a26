package uk.co.zennevan.ziffit.host

import android.app.Service
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowServiceManager
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import uk.co.zennevan.ziffit.Application

/**
 * The app's start as Android does it: the content providers that the manifest declares (Firebase's init provider
 * among them) are created before Application.onCreate, a step Robolectric leaves out. This does that step, then
 * hands bound services their binders, then runs the app's own onCreate. An uncaught exception is printed as Android prints it; robolectric.properties names it for the start and the tests.
 */
@Implements(Application::class)
class ApplicationStartShadow : ShadowApplication() {

    @RealObject
    private lateinit var application: Application

    @Implementation
    protected fun onCreate() {
        // Android's own last handler: the crash is printed as logcat shows it (the app's crash reporters call this one)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            System.err.println("FATAL EXCEPTION: ${thread.name}")
            error.printStackTrace()
        }
        // The data a previous start left (-Dhost.state=DIR: the start's own folder; AppHost saves it when it ends)
        System.getProperty("host.state")?.let { File(it) }?.takeIf { it.isDirectory }?.copyRecursively(application.dataDir, overwrite = true)
        // Android hands a bound service's binder to its client; Robolectric hands none unless told (and so before the
        // providers, whose Firebase binds its sessions service as it starts)
        val shadow = Shadows.shadowOf(application)
        application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_SERVICES).services.orEmpty().forEach { service ->
            val component = ComponentName(application, service.name)
            @Suppress("UNCHECKED_CAST")
            val serviceClass = Class.forName(service.name) as Class<out Service>
            val binder = runCatching { Robolectric.buildService(serviceClass).create().get().onBind(Intent().setComponent(component)) }
                .onFailure { System.err.println("host: ${service.name} gives no binder: $it") }.getOrNull()
            if (binder != null) shadow.setComponentNameAndServiceForBindService(component, binder)
        }
        val info = application.packageManager.getPackageInfo(application.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().sortedByDescending { it.initOrder }.forEach { provider ->
            (Class.forName(provider.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(application, provider)
        }
        // The platform's credential service answers for no provider here (a device's Google accounts come from Play
        // services), so Credential Manager takes the provider the manifest names: the stand-in Google account chooser
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false)
        reflector(ApplicationReflector::class.java, application).onCreate()
    }

    @ForType(Application::class)
    interface ApplicationReflector {
        @Direct
        fun onCreate()
    }
}
