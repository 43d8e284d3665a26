package uk.co.zennevan.ziffit.charitysearch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import uk.co.zennevan.ziffit.R

class CharitySearchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_charity_search)

        //Set the default result to be "CANCELLED"
        setResult(Activity.RESULT_CANCELED)
    }

    companion object {

        /**
         * Returns the intent required to launch this activity.<br></br>
         *
         * @param context The context to build the intent from.
         * @return An intent object to start the activity.
         */
        fun getStartingIntent(context: Context): Intent {
            val intent = Intent(context, CharitySearchActivity::class.java)
            // Setting the package keeps the intent resolving only within this app.
            intent.setPackage(context.packageName)
            return intent
        }

        /**
         * Key for the Charity extra that the search screen returns with RESULT_OK when a charity
         * is chosen.
         */
        const val EXTRA_CHARITY = "CharitySearchActivity.EXTRA_CHARITY"
    }
}
