/*
 * Holds the system splash screen on display while the view model's startup flow runs. When that
 * flow reports readiness, the activity starts either the main screen or onboarding, based on a
 * stored onboarding flag, and then finishes. The view model is built lazily through a local
 * factory that passes in the application instance.
 */
package uk.co.zennevan.ziffit.splash

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import uk.co.zennevan.ziffit.Application
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.onboarding.OnboardingActivity
import uk.co.zennevan.ziffit.util.PreferenceManager

@Suppress("unused")
@SuppressLint("CustomSplashScreen")
class SplashActivity : AppCompatActivity() {

    private val trackingManager = TrackingManager.getInstance()

    /**
     * The factory ignores modelClass and always builds a SplashViewModel. It is called directly
     * rather than through a ViewModelProvider, so each activity instance gets its own view model.
     */
    private val factory = object: ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: Class<T>): T {
            return SplashViewModel(application as Application) as T
        }
    }

    private val viewModel: SplashViewModel by lazy {
        factory.create(SplashViewModel::class.java)
    }

    private fun getFirstActivity(): Intent {
        return if (PreferenceManager.getInstance(applicationContext).userOnboarded) {
            MainActivity.getStartingIntent(applicationContext)
        } else {
            OnboardingActivity.getStartingIntent(applicationContext)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // installSplashScreen runs before super.onCreate, which is the order the splash screen
        // library requires.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)

        // The condition always returns true, so the splash stays visible until this activity
        // finishes.
        splashScreen.setKeepOnScreenCondition { true }

        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true

        trackingManager.trackScreen("Launch")

        lifecycleScope.launch {
            // Emitted false values are ignored; a true value starts the chosen activity and
            // finishes this one.
            viewModel.handleAppStartup().collect { startGettingReadyActivity ->
                if (startGettingReadyActivity) {
                    startActivity(getFirstActivity())
                    finish()
                }
            }
        }
    }

    companion object {
        fun getStartingIntent(context: Context): Intent {
            // setPackage limits the intent to this app's own package.
            return Intent(context, SplashActivity::class.java).setPackage(context.packageName)
        }
    }
}
