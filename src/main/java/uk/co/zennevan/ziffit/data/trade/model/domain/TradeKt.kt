/*
 * Classifies a trade by its status id and collection option id; status checks delegate to
 * TradeStatus, and collection checks compare exact ids.
 */
@file:JvmName("TradeKt")

package uk.co.zennevan.ziffit.data.trade.model.domain

import uk.co.zennevan.ziffit.data.trade.model.TradeStatus

fun Trade.isSavedTrade(): Boolean {
    return TradeStatus.isSaved(status.id)
}

fun Trade.isActiveTrade(): Boolean {
    return TradeStatus.isActive(status.id)
}

fun Trade.isCompletedTrade(): Boolean {
    return TradeStatus.isCompleted(status.id)
}

/**
 * A missing collectionDetails or option yields false, as does any unlisted id.
 */
fun Trade.isDropOff(): Boolean {
    return when (collectionDetails?.collectionOption?.id) {
        "FEDEX", "COLLECT_PLUS", "IN_POST", "USPS" -> true
        else -> false
    }
}

fun Trade.isCourier(): Boolean {
    return when (collectionDetails?.collectionOption?.id) {
        "DPD_COURIER", "YODEL_COURIER" -> true
        else -> false
    }
}

/**
 * True only for an IN_POST option while the status id is exactly SUBMITTED.
 */
fun Trade.isInPostAndSubmitted(): Boolean {
    return collectionDetails?.collectionOption?.id == "IN_POST" && status.id == "SUBMITTED"
}
