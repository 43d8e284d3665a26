/*
 * Marks journey steps whose status id is EXPIRED, CANCELLED or REJECTED.
 */
@file:JvmName("TradeJourneyNodeKt")

package uk.co.zennevan.ziffit.data.trade.model.domain

fun TradeJourneyNode.isError(): Boolean {
    return listOf("EXPIRED", "CANCELLED", "REJECTED").contains(status.id)
}
