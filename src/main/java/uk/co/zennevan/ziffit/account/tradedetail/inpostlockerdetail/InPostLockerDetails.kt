package uk.co.zennevan.ziffit.account.tradedetail.inpostlockerdetail

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What opens an InPost locker, passed as a navigation argument: the QR code as a Base64 image and
 * the PIN.
 */
@Parcelize
data class InPostLockerDetails(
    val inPostQrCode: String,
    val inPostPin: String
) : Parcelable
