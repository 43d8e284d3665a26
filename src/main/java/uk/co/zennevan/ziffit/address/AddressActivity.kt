/*
 * Shows the address entry flow by loading the address navigation graph into this screen's
 * navigation host fragment. It drops content behind the system bars, uses dark status bar icons
 * and pads the root layout for the insets. The result starts as cancelled. An optional
 * button-title string resource id in the launching intent becomes the start destination's
 * AddressFragmentArgs. getStartingIntent builds such an intent and always sets that title to
 * action_done.
 */
package uk.co.zennevan.ziffit.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowCompat
import androidx.navigation.fragment.NavHostFragment
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.ActivityAddressBinding
import uk.co.zennevan.ziffit.extension.setInsets

class AddressActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true

        setContentView(ActivityAddressBinding.inflate(layoutInflater).root)
        // The !! throws if the inflated layout has no view with this id. Running this after
        // enableEdgeToEdge lets the insets keep content clear of the bars.
        findViewById<ConstraintLayout>(R.id.constraint_address)!!.setInsets()

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.fragment_nav_host) as NavHostFragment
        val navController = navHostFragment.navController

        // The result is cancelled unless it is set otherwise later
        setResult(Activity.RESULT_CANCELED)

        val builder = AddressFragmentArgs.Builder()
        // When the extra is missing, the builder keeps its own default for the button title.
        if (intent.hasExtra("AccountDetailsFragment.ADDRESS_ENTRY_BUTTON_TITLE")) {
            builder.setAddressEntryButtonTitle(
                intent.getIntExtra(
                    "AccountDetailsFragment.ADDRESS_ENTRY_BUTTON_TITLE",
                    R.string.action_done
                )
            )
        }
        // The arguments are passed with the graph so its start destination receives them as its
        // arguments.
        navController.setGraph(
            R.navigation.nav_address,
            builder.build().toBundle()
        )
    }

    companion object {
        const val EXTRA_ADDRESS = "AddressActivity.EXTRA_ADDRESS"

        fun getStartingIntent(
            context: Context
        ): Intent {
            // Setting the package keeps the intent resolving only inside this app.
            return Intent(context, AddressActivity::class.java)
                .setPackage(context.packageName)
                .putExtra(
                    "AccountDetailsFragment.ADDRESS_ENTRY_BUTTON_TITLE",
                    R.string.action_done
                )
        }
    }

}
