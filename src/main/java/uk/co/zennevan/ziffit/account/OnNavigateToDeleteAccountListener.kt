package uk.co.zennevan.ziffit.account

/**
 * Implemented by the fragment that hosts the account tabs. The details tab calls it to start the
 * account deletion flow.
 */
interface OnNavigateToDeleteAccountListener {
    fun onNavigateToDeleteAccount()
}
