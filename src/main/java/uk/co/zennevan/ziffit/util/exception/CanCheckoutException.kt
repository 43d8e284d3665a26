package uk.co.zennevan.ziffit.util.exception

/**
 * Thrown when checkout can't go ahead
 *
 * @param[reasonDisplay] Message providing details of why checkout isn't possible
 */
class CanCheckoutException(
    val reasonDisplay: String?
) : Exception()
