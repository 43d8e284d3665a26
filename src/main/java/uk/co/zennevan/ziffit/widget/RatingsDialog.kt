/*
 * Bottom sheet asking the user to rate the app, plus a static check for whether it should appear.
 * shouldShow reads the rating version and date stored in PreferenceManager. As soon as the sheet's
 * view is created it writes the current date and a constant version, so later checks return false.
 * Each button reports the choice to TrackingManager and then pops the navigation back stack; the
 * rate button first opens the store listing.
 */
package uk.co.zennevan.ziffit.widget

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.navigation.fragment.findNavController
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.analytics.TrackingManager
import uk.co.zennevan.ziffit.databinding.DialogRatingsBinding
import uk.co.zennevan.ziffit.extension.initLinkStyle
import uk.co.zennevan.ziffit.extension.isOlderThan
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.baseview.BaseBottomSheetDialog
import java.util.Date

class RatingsDialog : BaseBottomSheetDialog<DialogRatingsBinding>() {

    /**
     * Assigned in onCreate, which runs before onViewCreated writes to it; reading it earlier
     * throws for an uninitialized lateinit.
     */
    private lateinit var preferenceManager: PreferenceManager

    override fun setupViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRatingsBinding {
        return DialogRatingsBinding.inflate(inflater, container, false)
    }

    private fun openGooglePlay() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data =
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
        // Prefers the Play Store app package, and falls back to a browser when it is unavailable.
        intent.setPackage("com.android.vending")

        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // With the package cleared, the system can choose any app that handles the URL. This
            // second call is outside the try, so if nothing handles it the exception propagates.
            intent.setPackage(null)
            startActivity(intent)
        }
    }

    override fun getTheme(): Int = R.style.Theme_App_BottomSheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preferenceManager = PreferenceManager.getInstance(requireContext())

        TrackingManager.getInstance()
            .trackScreen("Ratings")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Written when the sheet is shown rather than on a button press, so swiping it away still
        // counts; from then on shouldShow returns false.
        preferenceManager.ratingDate = Date()
        preferenceManager.ratingVersion = 2017166

        binding.buttonNo.initLinkStyle(R.string.action_no)
        binding.buttonNo.setOnClickListener {
            TrackingManager.getInstance().trackRatingsAction(false)
            findNavController().popBackStack()
        }
        binding.buttonRate.setOnClickListener {
            TrackingManager.getInstance().trackRatingsAction(true)
            openGooglePlay()
            findNavController().popBackStack()
        }
    }

    companion object {

        /**
         * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000.
         */
        @VisibleForTesting
        internal const val MAX_RATING_AGE = 7 * 24 * 60 * 60 * 1000L

        fun shouldShow(context: Context): Boolean =
            with(PreferenceManager.getInstance(context)) {
                var shouldShow = true

                if (2017166 <= ratingVersion) {
                    shouldShow = false
                }

                if (shouldShow) {
                    // Reached only for stored versions below the constant. With no stored date the
                    // sheet shows; otherwise it shows only once isOlderThan reports the date as
                    // older than MAX_RATING_AGE.
                    shouldShow = ratingDate?.isOlderThan(MAX_RATING_AGE) ?: true
                }
                shouldShow
            }
    }

}
