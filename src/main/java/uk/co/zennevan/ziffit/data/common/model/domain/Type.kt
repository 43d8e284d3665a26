/*
 * Domain pair of a type id and its display text, mapped from and to TypeDto.
 */
package uk.co.zennevan.ziffit.data.common.model.domain

data class Type(
    val id: String,
    val displayValue: String
)
