/*
 * Holds the names used to look up remote experiments: flag keys, the variation strings they are
 * compared against, and the variable names read from an experiment's variables map.
 */
package uk.co.zennevan.ziffit.util.experiment

import java.util.Locale
import uk.co.zennevan.ziffit.data.util.ZiffitRegion

object ExperimentConstants {

    object Keys {
        /**
         * Built once, when Keys is first loaded, from the region id lowercased with Locale.ROOT.
         * That is why it cannot be a const, and it keeps that region's value afterwards.
         */
        internal val SCANNING_DURATION =
            "${ZiffitRegion.regionId.lowercase(Locale.ROOT)}_scanning_duration_android"
        const val BOOK_SPINE = "bookspine_experiment"
        const val SCANNING_MINIMUM_TRACKER = "scanning_minimum_tracker"
        const val CHECKOUT_PROGRESS_BAR = "progress_bar_exp"
        const val DELETE_ARE_YOU_SURE = "delete_are_you_sure"
        const val DUPLICATE_SCAN_WARNING = "duplicate_item_warning"
        const val SOCIAL_LOGIN_GOOGLE = "social_login_google"
        const val SOCIAL_REGISTRATION_GOOGLE = "social_register_google"
        const val SOFT_CONSENT_SOCIAL = "soft_consent_social"
    }

    object Variation {
        const val CONTROL = "control"
        const val TREATMENT = "treatment"
        const val ON = "on"
    }

    object Variables {
        const val SCANNING_DELAY = "scanning_delay"
        const val MESSAGE_DURATION = "message_duration"
    }
}
