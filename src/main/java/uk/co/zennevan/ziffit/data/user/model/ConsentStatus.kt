/*
 * Whether a consent is on or off; Consent pairs it with a ConsentType.
 */
package uk.co.zennevan.ziffit.data.user.model

enum class ConsentStatus {
    ENABLED,
    DISABLED
}
