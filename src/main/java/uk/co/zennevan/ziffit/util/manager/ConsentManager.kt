/*
 * Keeps two kinds of consent state: a "do not show consent" expiry instant stored through
 * PreferenceManager, and the newsletter consent held by UserDataSource. saveExpiryDate,
 * clearExpiryDate and doNotShowExpiryDateAnymore write that one preference, and isWithinExpiryDate
 * reads it back against the current time. The newsletter methods read and write the consent named
 * "ziffit_newsletter", so a status written by the update can be read back by the fetch.
 */
package uk.co.zennevan.ziffit.util.manager

import android.app.Application
import java.time.Duration
import java.time.Instant
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.ConsentStatus
import uk.co.zennevan.ziffit.data.user.model.ConsentType
import uk.co.zennevan.ziffit.util.PreferenceManager

class ConsentManager(
    private val userDataSource: UserDataSource,
    private val preferenceManager: PreferenceManager,
) {

    companion object {
        private const val DEFAULT_CONSENT_EXPIRY_DAYS = 30L
        /**
         * Set by the first getInstance call; later calls return this object and ignore their
         * application argument.
         */
        private var instance: ConsentManager? = null

        fun getInstance(application: Application): ConsentManager {
            return instance ?: ConsentManager(
                DataProvider.getUserDataSource(application),
                PreferenceManager.getInstance(application),
            ).also {
                instance = it
            }
        }
    }

    /**
     * With no argument the expiry is 30 days from the call, e.g. saved at noon on day 0 it expires
     * at noon on day 30.
     */
    fun saveExpiryDate(expiryDate: Instant = Instant.now().plus(Duration.ofDays(DEFAULT_CONSENT_EXPIRY_DAYS))) {
        preferenceManager.consentNotShowingExpiryDate = expiryDate
    }

    fun clearExpiryDate() {
        preferenceManager.consentNotShowingExpiryDate = null
    }

    fun isWithinExpiryDate(): Boolean {
        // A missing expiry counts as expired, so after clearExpiryDate this returns false.
        val expiryDate = preferenceManager.consentNotShowingExpiryDate ?: return false
        return Instant.now() < expiryDate
    }

    fun doNotShowExpiryDateAnymore() {
        // The latest instant expressible in epoch milliseconds, so isWithinExpiryDate keeps
        // returning true until saveExpiryDate or clearExpiryDate replaces it.
        val veryFarInTheFuture = Instant.ofEpochMilli(Long.MAX_VALUE)
        preferenceManager.consentNotShowingExpiryDate = veryFarInTheFuture
    }

    suspend fun fetchNewsletterConsentData(): Boolean {
        // Both the BLOOMREACH type and the exact title must match, and the first match wins; with
        // no match the call throws instead of returning false.
        val newsletterCustomerConsent = userDataSource
            .fetchCustomerConsents()
            .find { it.type == ConsentType.BLOOMREACH && it.title == "ziffit_newsletter" }
            ?: throw IllegalStateException("Newsletter consent not found")

        return newsletterCustomerConsent.status == ConsentStatus.ENABLED
    }

    suspend fun updateNewsletterConsentData(
        newsletterStatus: Boolean
    ) {
        userDataSource.updateCustomerConsent(
            consentStatus = provideConsentStatus(newsletterStatus),
            consentName = "ziffit_newsletter",
        )
    }

    private fun provideConsentStatus(
        newsletterStatus: Boolean
    ): String {
        // Status is sent as a plain string, and only these two values are produced.
        return if (newsletterStatus) {
            "ENABLED"
        } else {
            "DISABLED"
        }
    }

}
