package uk.co.zennevan.ziffit.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import com.selbevel.designsystem.foundation.AppTheme
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.util.PreferenceManager

class OnboardingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        setContent {
            AppTheme {
                OnboardingScreen(
                    onFinish = { finishOnboarding(true) },
                    onSkip = { finishOnboarding(false) },
                )
            }
        }
    }

    /**
     * completedFully is true when the user chose to start onboarding and false when they skipped
     * it; both paths end here.
     */
    internal fun finishOnboarding(completedFully: Boolean) {
        // Track onboarding
        TrackingManager.getInstance().trackOnboarding(completedFully)
        // Set on both paths, so skipping also counts as onboarded.
        PreferenceManager.getInstance(this).userOnboarded = true
        startActivity(MainActivity.getStartingIntent(this))
        // Finishing removes onboarding from the back stack, so Back from the main screen doesn't
        // return here.
        finish()
    }

    companion object {
        fun getStartingIntent(context: Context): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                // Limits the intent to this app's own package.
                setPackage(context.packageName)
            }
        }
    }

}
