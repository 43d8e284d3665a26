/*
 * Maps a ConsentDto to a domain Consent, and turns an unknown or null type or status string into a
 * null result instead of an exception.
 */
package uk.co.zennevan.ziffit.data.extension

import uk.co.zennevan.ziffit.data.user.model.ConsentStatus
import uk.co.zennevan.ziffit.data.user.model.ConsentType
import uk.co.zennevan.ziffit.data.user.model.data.ConsentDto
import uk.co.zennevan.ziffit.data.user.model.domain.Consent

fun provideConsentStatus(status: String): ConsentStatus {
    // valueOf throws IllegalArgumentException for names not in ConsentStatus, and the when only
    // hands back the matched constant.
    return when (ConsentStatus.valueOf(status)) {
        ConsentStatus.ENABLED -> ConsentStatus.ENABLED
        ConsentStatus.DISABLED -> ConsentStatus.DISABLED
    }
}

fun String?.provideConsentType(): ConsentType {
    if (this == null) throw IllegalArgumentException("Consent type is null")
    return when (ConsentType.valueOf(this)) {
        ConsentType.BLOOMREACH -> ConsentType.BLOOMREACH
    }
}

fun ConsentDto.toDomain(): Consent? {
    return try {
        Consent(
            type = consentType.provideConsentType(),
            title = consentName,
            status = provideConsentStatus(status)
        )
    } catch (e: IllegalArgumentException) {
        // Unknown or missing consent values are skipped
        null
    }
}
