package com.belnovio.common.snackbar

import androidx.annotation.StringRes
import com.belnovio.common.message.StringResTextMessage
import com.belnovio.common.message.StringTextMessage
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Hands messages from view models to the snackbar host that shows them. Messages sent while no host
 * collects wait in the channel, and each one is shown once.
 */
object SnackbarService {
    private val messages = Channel<SnackbarMessage>(Channel.UNLIMITED)

    val snackBarMessageFlow: Flow<SnackbarMessage> = messages.receiveAsFlow()

    fun sendErrorMessage(text: String) {
        messages.trySend(SnackbarMessage(StringTextMessage(text)))
    }

    fun sendErrorMessage(@StringRes textRes: Int) {
        messages.trySend(SnackbarMessage(StringResTextMessage(textRes)))
    }
}
