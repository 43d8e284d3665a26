/*
 * Boots the app process by storing a global reference to itself, initialising analytics,
 * error-reporting, experiment and tracking services, and registering notification channels. It
 * then starts coroutines on an application-owned main-thread scope: one mirrors connectivity
 * changes into a Crashlytics key and the debug log, and another fetches remote config only when
 * the book spine experiment runs. Configuration changes are forwarded to DataProvider.
 */
package uk.co.zennevan.ziffit

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.ExponeaConfiguration
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import timber.log.Timber
import uk.co.zennevan.ziffit.analytics.ExperimentManager
import uk.co.zennevan.ziffit.analytics.SharedCustomParam
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.util.NetworkMonitor
import uk.co.zennevan.ziffit.util.error.SentryManager
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler
import uk.co.zennevan.ziffit.util.notification.FbMessagingService
import uk.co.zennevan.ziffit.util.notification.NotificationHelper
import uk.co.zennevan.ziffit.util.remoteconfig.handleFirebaseRemoteConfig

class Application : android.app.Application() {

    companion object {
        /**
         * Set at the start of onCreate, so reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: Application
    }

    /**
     * SupervisorJob keeps a failure in one launched coroutine from cancelling the other, and all
     * work runs on the main thread.
     */
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private fun configureExponea() {
        val configuration = ExponeaConfiguration(
            projectToken = "YOUR_PROJECT_TOKEN",
            authorization = "Token YOUR_API_KEY",
            baseURL = "https://api.uk.exponea.com"
        )
        Exponea.init(context = this, configuration = configuration)
    }

    private fun observeNetworkStatus() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkMonitor = NetworkMonitor(connectivityManager)
        applicationScope.launch {
            // distinctUntilChanged drops repeated values, so Crashlytics and the log update only
            // when connectivity flips; for example, true, true, false gives two updates.
            networkMonitor.isConnected.distinctUntilChanged().collect { isConnected ->
                FirebaseCrashlytics.getInstance().setCustomKey(
                    SharedCustomParam().isConnectedToNetwork,
                    isConnected.toString()
                )
                val networkStatus = if (isConnected) "connected" else "not connected"
                Timber.d("Network status changed: $networkStatus")
            }
        }
    }

    private fun setupNotificationChannels(context: Context) {
        NotificationHelper.createNotificationChannel(
            context = context,
            channelId = context.getString(R.string.open_trade_badge_channel_id),
            channelName = context.getString(R.string.open_trade_badge_channel_name)
        )
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DataProvider.notifyConfigurationChanged(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the service setup calls below, so anything they run can already read
        // instance.
        instance = this
        configureExponea()
        SentryManager.init(this)
        ExperimentManager.init(this)
        TrackingManager.init(this)
        FbMessagingService.setupChannels(this)
        setupNotificationChannels(this)
        observeNetworkStatus()
        applicationScope.launch {
            // Suspends inside the coroutine instead of blocking onCreate, and remote config is
            // fetched only when this returns true.
            if (ExperimentHandler.getInstance().runBookSpineExperiment()) {
                handleFirebaseRemoteConfig()
            }
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        // Cancels the shared scope, which ends the network collector and any experiment check
        // still pending.
        applicationScope.cancel()
    }
}
