package uk.co.zennevan.ziffit.help

/**
 * Implemented by the fragment that can open the chat bot. Detail screens hosted in its pane (the
 * contact us screen) call it to leave the pane for the chat.
 */
interface OnNavigateToChatListener {
    fun onNavigateToChat()
}
