package uk.co.zennevan.ziffit.data.trade.model.domain

/**
 * Domain form of DropOffLockerDetailsDto.
 */
data class DropOffLockerDetails(
    val qrCode: String,
    val pinCode: String,
)
