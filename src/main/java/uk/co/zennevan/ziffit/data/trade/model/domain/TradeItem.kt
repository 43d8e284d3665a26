/*
 * One trade item: EAN, value and type, with optional author and title.
 */
package uk.co.zennevan.ziffit.data.trade.model.domain

import uk.co.zennevan.ziffit.data.common.model.domain.Type

data class TradeItem(
    val id: String,
    val author: String?,
    val title: String?,
    val ean: String,
    val value: Float,
    val itemType: Type,
)
