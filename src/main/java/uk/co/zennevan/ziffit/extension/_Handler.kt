package uk.co.zennevan.ziffit.extension

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Posts [runnable] after [delayMillis], running it only if [lifecycleOwner] is then at least in the
 * [isAtLeast] state.
 */
fun Handler.postDelayed(
    lifecycleOwner: LifecycleOwner,
    isAtLeast: Lifecycle.State = Lifecycle.State.CREATED,
    delayMillis: Long,
    runnable: () -> Unit
) {
    postDelayed(
        Runnable {
            // The state is checked when the runnable fires, not when posted, so a stopped owner
            // skips the call.
            if (lifecycleOwner.lifecycle.currentState.isAtLeast(isAtLeast)) runnable.invoke()
        },
        delayMillis
    )
}
