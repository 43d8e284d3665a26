package uk.co.zennevan.ziffit.data.user.model

/**
 * NEW for a customer with no earlier trades, RETURNING otherwise.
 */
enum class CustomerType {
    NEW,
    RETURNING
}
