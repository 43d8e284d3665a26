package uk.co.zennevan.ziffit.data.user.model.domain

import uk.co.zennevan.ziffit.data.user.model.ConsentStatus
import uk.co.zennevan.ziffit.data.user.model.ConsentType

/**
 * Domain form of ConsentDto; title is the consent's name, e.g. "ziffit_newsletter".
 */
data class Consent(
    val type: ConsentType,
    val title: String,
    val status: ConsentStatus
)
