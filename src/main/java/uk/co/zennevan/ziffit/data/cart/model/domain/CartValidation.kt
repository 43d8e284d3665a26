package uk.co.zennevan.ziffit.data.cart.model.domain

/**
 * Whether the cart may go to checkout, with the server's message when it may not.
 */
data class CartValidation(
    val valid: Boolean,
    val message: String?,
    val removedEans: List<String>?,
    val cartProgress: CartProgress
)
