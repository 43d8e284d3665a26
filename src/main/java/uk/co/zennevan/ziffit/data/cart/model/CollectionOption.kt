package uk.co.zennevan.ziffit.data.cart.model

/**
 * Ways to send a trade, by the names the server uses in CollectionOptions.options.
 */
enum class CollectionOption {
    IN_POST,
    DPD_COURIER,
    YODEL_COURIER,
    COLLECT_PLUS,
    USPS,
    FEDEX
}
