package uk.co.zennevan.ziffit.data.cart.model

import uk.co.zennevan.ziffit.data.util.api.model.BaseApiModel

/**
 * Legacy reply to saving the cart as a trade; only its status fields are read.
 */
class OrderSkel : BaseApiModel()
