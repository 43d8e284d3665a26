package uk.co.zennevan.ziffit.data.user.model

/**
 * Who the consent is given to; BLOOMREACH is the marketing newsletter.
 */
enum class ConsentType {
    BLOOMREACH
}
