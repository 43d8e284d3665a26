/*
 * Copies id and displayValue field for field to convert a TypeDto to a domain Type and back.
 */
package uk.co.zennevan.ziffit.data.common.mapping

import uk.co.zennevan.ziffit.data.common.model.data.TypeDto
import uk.co.zennevan.ziffit.data.common.model.domain.Type

fun TypeDto.toDomain() = Type(
    id = id,
    displayValue = displayValue
)

fun Type.toDto() = TypeDto(
    id = id,
    displayValue = displayValue
)
