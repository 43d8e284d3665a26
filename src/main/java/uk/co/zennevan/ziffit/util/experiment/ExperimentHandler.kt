/*
 * Reports whether each named experiment is active by asking ExperimentManager whether a key
 * resolves to an expected variation. Callers get the shared instance from getInstance, which wraps
 * ExperimentManager's own shared instance. They then call the suspending run method for the
 * experiment they need. Each run method returns a Boolean and passes false as the third argument.
 */
package uk.co.zennevan.ziffit.util.experiment

import uk.co.zennevan.ziffit.analytics.ExperimentManager

class ExperimentHandler(
    private val experimentManager: ExperimentManager
) {

    companion object {
        /**
         * Holds the instance once the first getInstance call has built it, and every later call
         * returns that same object.
         */
        private var handler: ExperimentHandler? = null

        /**
         * ExperimentManager.getInstance() is only reached when no handler exists yet.
         */
        fun getInstance(): ExperimentHandler {
            return handler
                ?: ExperimentHandler(ExperimentManager.getInstance())
                    .also { handler = it }
        }
    }

    /*-- Experiments --*/
    suspend fun runBookSpineExperiment(): Boolean =
        experimentManager.isFeatureEnabled(
            key = ExperimentConstants.Keys.BOOK_SPINE,
            expectedVariation = ExperimentConstants.Variation.ON,
            false
        )


    suspend fun runCheckoutProgressBarExperiment(): Boolean {
        return experimentManager.isFeatureEnabled(
            ExperimentConstants.Keys.CHECKOUT_PROGRESS_BAR,
            expectedVariation = ExperimentConstants.Variation.TREATMENT,
            false,
        )
    }

    suspend fun runDuplicateScanWarningExperiment(): Boolean {
        return experimentManager.isFeatureEnabled(
            ExperimentConstants.Keys.DUPLICATE_SCAN_WARNING,
            ExperimentConstants.Variation.TREATMENT,
            false,
        )
    }

    suspend fun runItemDeleteConfirmation(): Boolean {
        return experimentManager.isFeatureEnabled(
            ExperimentConstants.Keys.DELETE_ARE_YOU_SURE,
            ExperimentConstants.Variation.TREATMENT,
            false,
        )
    }

    suspend fun runScanningMinimumTrackerExperiment(): Boolean {
        return experimentManager.isFeatureEnabled(
            ExperimentConstants.Keys.SCANNING_MINIMUM_TRACKER,
            ExperimentConstants.Variation.TREATMENT,
            false,
        )
    }

    /**
     * Expects the ON variation, like book spine, while the other run methods expect TREATMENT.
     */
    suspend fun runSocialLoginGoogleExperiment(): Boolean =
        experimentManager.isFeatureEnabled(
            key = ExperimentConstants.Keys.SOCIAL_LOGIN_GOOGLE,
            expectedVariation = ExperimentConstants.Variation.ON,
            false
        )

    /**
     * Expects TREATMENT, even though the paired Google login experiment expects ON.
     */
    suspend fun runSocialRegistrationGoogleExperiment(): Boolean =
        experimentManager.isFeatureEnabled(
            key = ExperimentConstants.Keys.SOCIAL_REGISTRATION_GOOGLE,
            expectedVariation = ExperimentConstants.Variation.TREATMENT,
            false
        )

    suspend fun runSoftConsentSocial(): Boolean {
        return experimentManager.isFeatureEnabled(
            ExperimentConstants.Keys.SOFT_CONSENT_SOCIAL,
            ExperimentConstants.Variation.TREATMENT,
            false,
        )
    }
}
