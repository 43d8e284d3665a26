/*
 * Runs the app's bottom-navigation shell: it wires the nav host's controller to the bottom bar and
 * hides the bar unless a destination's arguments ask for it. On create it sets up navigation and
 * checks its intent for a restart marker. It also observes user and cart data to set the AppsFlyer
 * customer id, the basket badge and promotion snackbars. While started it is GlobalNavigator's
 * handler, whose session check can log out and restart the task onto the account tab. Each resume
 * starts the consent SDK, and the Sentry navigation listener is attached only between resume and
 * pause.
 */
package uk.co.zennevan.ziffit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams
import com.lansano.otpublishers.headless.Public.DataModel.OTUXParams
import com.lansano.otpublishers.headless.Public.OTCallback
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.Public.Response.OTResponse
import io.sentry.android.navigation.SentryNavigationListener
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.util.AppExecutors
import uk.co.zennevan.ziffit.data.util.Resource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.data.util.globalnavigator.GlobalNavigationHandler
import uk.co.zennevan.ziffit.data.util.globalnavigator.GlobalNavigator
import uk.co.zennevan.ziffit.databinding.ActivityMainBinding
import uk.co.zennevan.ziffit.extension.setInsets
import uk.co.zennevan.ziffit.util.EspressoIdlingResource
import uk.co.zennevan.ziffit.util.OneTrustEventListener
import uk.co.zennevan.ziffit.util.notification.NotificationHelper

class MainActivity : AppCompatActivity(), GlobalNavigationHandler {

    companion object {
        /**
         * Value stored under EXTRA_MESSAGE by restartMainActivity and matched by
         * handleActivityRestart to open the account tab.
         */
        private const val RESTART_ACTIVITY = "restart_activity"
        private const val EXTRA_MESSAGE = "extra_message"
        /**
         * Boolean destination argument read in setupNavigation; a destination without it hides the
         * bottom nav.
         */
        private const val ARG_SHOW_BOTTOM_NAV = "show_bottom_nav"

        /**
         * The four bottom-nav destinations are treated as top level, so an app bar built from this
         * configuration shows no Up arrow on them.
         */
        internal val standardAppBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.fragment_scan,
                R.id.fragment_basket,
                R.id.fragment_account,
                R.id.fragment_help
            )
        )

        /**
         * Sets the package as well as the component, so the intent resolves only inside this app.
         */
        fun getStartingIntent(context: Context): Intent = Intent(context, MainActivity::class.java).also {
            it.setPackage(context.packageName)
        }
    }

    /**
     * Built on first use; the cast requires the running Application to be this package's
     * Application class.
     */
    private val viewModel: MainViewModel by lazy {
        ViewModelProvider(this, MainViewModelFactory(application as Application)).get(MainViewModel::class.java)
    }

    /**
     * Records breadcrumbs and traces for destination changes, but only while it is attached
     * between onResume and onPause.
     */
    private val sentryNavListener = SentryNavigationListener(
        enableNavigationBreadcrumbs = true,
        enableNavigationTracing = true
    )

    private lateinit var binding: ActivityMainBinding
    /**
     * Stays null until setupNavigation runs, hence the safe calls in onPause and onResume.
     */
    private var navController: NavController? = null


    /**
     * Invoked through GlobalNavigator and posted to the main executor. When the view model emits
     * true, it clears the local login, shows a toast and restarts the task. Each call adds another
     * observer bound to this activity's lifecycle.
     */
    override fun checkLoginState() {
        AppExecutors.normal().main {
            viewModel.checkLoginState().observe(this) {
                if (it) {
                    viewModel.localLogout()
                    Toast.makeText(this, "Your session has expired", Toast.LENGTH_SHORT).show()
                    restartMainActivity()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.root.setInsets()

        // setupNavigation must run before handleActivityRestart, because selecting a bottom-nav
        // item there goes through the item listener installed in setupNavigation.
        setupNavigation()
        handleActivityRestart()
        observeUserChange()
        observeCartChange()
    }

    override fun onPause() {
        super.onPause()
        navController?.removeOnDestinationChangedListener(sentryNavListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the SDK is started again each time the activity returns to the
        // foreground.
        setupOneTrust()
        navController?.addOnDestinationChangedListener(sentryNavListener)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so global navigation requests reach a
        // started activity.
        GlobalNavigator.registerHandler(this)
    }

    override fun onStop() {
        super.onStop()
        GlobalNavigator.unregisterHandler()
    }

    /**
     * After restartMainActivity, the extra equals RESTART_ACTIVITY, and setting selectedItemId
     * fires the item listener, which navigates to the account screen.
     */
    private fun handleActivityRestart() {
        val message = intent.getStringExtra(EXTRA_MESSAGE)
        if (message == RESTART_ACTIVITY) {
            binding.bottomNav.selectedItemId = R.id.fragment_account
        }
    }

    /**
     * A null cart or null events list does nothing; one snackbar is made for each
     * PROMOTION_REMOVED event.
     */
    private fun handleCartEvents(cart: RecommerceCart?) {
        cart?.events?.forEach {
            if (it.type == "PROMOTION_REMOVED") {
                val view = findViewById<View>(android.R.id.content)
                val text = getString(R.string.warning_promotion_remove)
                Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Every emission, including null, updates the badge before any cart events are shown.
     */
    private fun observeCartChange() {
        DataProvider.getCartDataSource(application).cartLiveData.observe(this) { cart ->
            updateCartBadge(cart)
            handleCartEvents(cart)
        }
    }

    /**
     * Only Resource.Success results set the customer id; other results are ignored, and the cast
     * throws if data is not a User.
     */
    private fun observeUserChange() {
        DataProvider.getUserDataSource(application).getUserLiveData().observe(this) { result ->
            if (result is Resource.Success) {
                val user = result.data as User
                TrackingManager.getInstance().setAppsFlyerCustomerId(user.email)
            }
        }
    }

    private fun restartMainActivity() {
        // makeRestartActivityTask clears the task and relaunches this component as its root,
        // carrying the restart marker.
        val intent = Intent.makeRestartActivityTask(intent?.component).apply {
            setPackage(applicationContext?.packageName)
            putExtra(EXTRA_MESSAGE, RESTART_ACTIVITY)
        }
        finish()
        startActivity(intent)
    }

    private fun setupNavigation() {
        // The cast assumes nav_host_fragment in the layout is a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController = navHostFragment.navController

        navController.addOnDestinationChangedListener { _, _, arguments ->
            // Here we get the 'show_bottom_nav' argument that is passed in with some navigation actions.
            // We then set the bottom nav visibility depending on that value.
            val showBottomNav = arguments?.getBoolean(ARG_SHOW_BOTTOM_NAV, false) ?: false
            binding.bottomNav.visibility = if (showBottomNav) View.VISIBLE else View.GONE
        }

        this.navController = navController

        // The listener set next takes the place of the item handling from setupWithNavController;
        // returning true keeps the tapped item selected whatever onNavDestinationSelected returns.
        binding.bottomNav.setupWithNavController(navController)
        binding.bottomNav.setOnItemSelectedListener { item ->
            NavigationUI.onNavDestinationSelected(item, navController)
            true
        }
    }

    private fun setupOneTrust() {
        // Drops the last dot-separated part, so "202501.2.0.0" becomes "202501.2.0".
        val version = "202501.2.0.0".substringBeforeLast(".")

        val otUXParams = OTUXParams.OTUXParamsBuilder()
            .setOTSDKTheme("OT_SDK_UI_THEME")
            .build()

        val otSDKParams = OTSdkParams.SdkParamsBuilder()
            .setAPIVersion(version)
            .setOTCountryCode(ZiffitRegion.regionId)
            .setOTUXParams(otUXParams)
            .build()

        // A new SDK instance with a new event listener is created on each resume.
        OTPublishersHeadlessSDK(this).also { otInstance ->
            otInstance.addEventListener(OneTrustEventListener())
            // Lets Espresso tests wait while the SDK starts; the callback decrements it.
            EspressoIdlingResource.increment()
            // Country code comes from ZiffitRegion and the language is fixed to English.
            otInstance.startSDK("cdn-ukwest.lansano.com", "YOUR_ONETRUST_APP_ID", "en",
                otSDKParams,
                object : OTCallback {
                    override fun onSuccess(otSuccessResponse: OTResponse) {
                        // When the activity is destroyed or its state is already saved, it skips
                        // all UI but still decrements, which keeps the idling counter balanced.
                        if (isDestroyed || supportFragmentManager.isStateSaved) {
                            EspressoIdlingResource.decrement()
                            return
                        }
                        // If a banner is required, the preference centre is shown and AppsFlyer
                        // tracking is not started here; otherwise tracking starts at once.
                        if (otInstance.shouldShowBanner()) {
                            otInstance.showPreferenceCenterUI(this@MainActivity)
                        } else {
                            TrackingManager.getInstance().startAppsFlyerTracking()
                        }
                        EspressoIdlingResource.decrement()
                    }

                    override fun onFailure(otErrorResponse: OTResponse) {
                        // Failure to start the SDK still starts tracking, and every callback path
                        // decrements exactly once.
                        TrackingManager.getInstance().startAppsFlyerTracking()
                        EspressoIdlingResource.decrement()
                    }
                }
            )
        }
    }

    /**
     * The count is the number of cart entries, not summed quantities. A cart with 3 entries shows
     * 3 and sets the app icon badge to 3, while 0 entries hides the badge. A null cart hides the
     * badge, clears its number and sets the icon badge to 0.
     */
    private fun updateCartBadge(cart: RecommerceCart?) {
        val badgeView = binding.bottomNav.getOrCreateBadge(R.id.fragment_basket)
        if (cart != null) {
            badgeView.number = cart.items.size
            badgeView.setVisible(badgeView.number > 0)
            NotificationHelper.updateAppIconBadge(this, badgeView.number)
        } else {
            badgeView.setVisible(false)
            badgeView.clearNumber()
            NotificationHelper.updateAppIconBadge(this, 0)
        }
    }

}
