/*
 * Statuses a trade's journey nodes can report as it progresses.
 */
package uk.co.zennevan.ziffit.data.trade.model

enum class JourneyNodeStatus {
    SAVED,
    SUBMITTED,
    WITH_COURIER,
    DELIVERED_TO_WAREHOUSE,
    EXPIRED,
    CANCELLED,
    PROCESSING,
    ACCEPTED,
    REJECTED,
    PAID
}
