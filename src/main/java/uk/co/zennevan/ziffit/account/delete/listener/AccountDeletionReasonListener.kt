package uk.co.zennevan.ziffit.account.delete.listener

/**
 * Receives the choices made in the deletion reasons list: each reason ticked or unticked, by key,
 * and the full text typed for the "other" reason.
 */
interface AccountDeletionReasonListener {

    fun onReasonClicked(isChecked: Boolean, reasonKey: String)

    fun otherReasonTextChanged(answer: String)
}
