/*
 * Maps locker details to the domain type. A null qrCode or pinCode becomes "", so
 * DropOffLockerDetailsDto(null, "1234") gives DropOffLockerDetails("", "1234").
 */
package uk.co.zennevan.ziffit.data.trade.mapping

import uk.co.zennevan.ziffit.data.trade.model.data.DropOffLockerDetailsDto
import uk.co.zennevan.ziffit.data.trade.model.domain.DropOffLockerDetails

fun DropOffLockerDetailsDto.toDomain(): DropOffLockerDetails {
    return DropOffLockerDetails(
        qrCode = qrCode.orEmpty(),
        pinCode = pinCode.orEmpty()
    )
}
