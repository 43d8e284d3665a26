package uk.co.zennevan.ziffit.host

import android.content.ContentProvider
import android.content.pm.PackageManager
import uk.co.zennevan.ziffit.Application

/**
 * The app's Application as the host starts it: Android creates the content providers that the manifest declares
 * (Firebase's init provider among them) before Application.onCreate, which Robolectric leaves out; this does that
 * part and nothing else. robolectric.properties names it for the start and the tests.
 */
class HostApplication : Application() {

    override fun onCreate() {
        val providers = packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
        providers.sortedByDescending { it.initOrder }.forEach { info ->
            (Class.forName(info.name).getDeclaredConstructor().newInstance() as ContentProvider).attachInfo(this, info)
        }
        super.onCreate()
    }
}
