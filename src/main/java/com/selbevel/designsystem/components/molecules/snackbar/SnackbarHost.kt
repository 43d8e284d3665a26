package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.currentRecomposeScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.AccessibilityManager
import androidx.compose.ui.platform.LocalAccessibilityManager
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics

import com.belnovio.common.snackbar.SnackbarDuration
import com.belnovio.common.snackbar.SnackbarService

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val SHORT_DURATION_MILLIS = 2500L
private const val LONG_DURATION_MILLIS = 3500L

@Composable
fun SnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    snackbar: @Composable (SnackbarMessageData) -> Unit = { Snackbar(it.message, onDismiss = it::dismiss) }
) {
    val currentSnackbarData = hostState.currentSnackbarData
    val accessibilityManager = LocalAccessibilityManager.current

    // Keyed on the message, so a new message or a null cancels the pending delay and its dismiss.
    // Messages without autoDismiss stay until dismissed elsewhere; Indefinite maps to
    // Long.MAX_VALUE, so its delay never effectively ends.
    LaunchedEffect(currentSnackbarData) {
        if (currentSnackbarData != null) {
            val duration = currentSnackbarData.message.duration.toMillis(false, accessibilityManager)
            if (currentSnackbarData.message.autoDismiss) {
                delay(duration)
                currentSnackbarData.dismiss()
            }
        }
    }

    FadeInFadeOutWithScale(
        data = hostState.currentSnackbarData,
        modifier = modifier,
        content = snackbar
    )
}

private fun SnackbarDuration.toMillis(hasAction: Boolean, a11yManager: AccessibilityManager?): Long {
    val original = when (this) {
        SnackbarDuration.Indefinite -> Long.MAX_VALUE
        SnackbarDuration.Long -> LONG_DURATION_MILLIS
        SnackbarDuration.Short -> SHORT_DURATION_MILLIS
    }
    // The accessibility service may lengthen the timeout, e.g. 2500 ms may come back longer. It is
    // told the content has icons and text, and controls only when hasAction is true. With no
    // manager the base value is used.
    return a11yManager?.calculateRecommendedTimeoutMillis(original, true, true, hasAction) ?: original
}

private const val SNACKBAR_FADE_OUT_MILLIS = 150
private const val SNACKBAR_FADE_IN_MILLIS = 300
private const val SNACKBAR_IN_BETWEEN_DELAY_MILLIS = 0

/**
 * Displays the current [data] and animates the transition to the next one. Items that are no
 * longer shown are removed once they have faded out.
 *
 * @param data message coming from the [SnackbarHostState]. May be null if the host has no
 * message to show. If changed to a new value, a new message has appeared and must be displayed.
 * @param modifier [Modifier] instance for controlling how [FadeInFadeOutWithScale] lays out.
 * @param content the content to display.
 */
@Composable
private fun FadeInFadeOutWithScale(
    data: SnackbarMessageData?,
    modifier: Modifier = Modifier,
    content: @Composable (SnackbarMessageData) -> Unit
) {
    val state = remember { FadeInFadeOutState<SnackbarMessageData?>() }

    // the animated items are rebuilt only when the shown message changes
    if (data != state.current) {
        state.current = data
        // Every item still on screen is kept so it can finish fading out. The new message is added
        // once, even if it is still fading out from earlier.
        val removeKeys = state.items.map { it.key }.toMutableList()
        if (data !in removeKeys) {
            removeKeys += data
        }
        state.items.clear()
        // Nulls are dropped, so an empty host keeps only outgoing items and every item key is
        // non-null.
        removeKeys.filterNotNull().mapTo(state.items) { key ->
            fadeInFadeOutAnimationItem(key = key, data = data, removeKeys = removeKeys, state = state)
        }
    }

    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        // This captures the scope that an item's onAnimationFinish invalidates after removing
        // itself.
        state.scope = currentRecomposeScope
        state.items.forEach {
            // Keying by message keeps each item's animation state attached to it when the list is
            // rebuilt.
            key(it.key) {
                it.content {
                    content(it.key!!)
                }
            }
        }
    }
}

/**
 * Creates the animated item for [key]: it fades and scales in while [key] is the current [data]
 * and fades out otherwise, removing itself from [state] once the fade-out has finished.
 */
@Composable
private fun fadeInFadeOutAnimationItem(
    key: SnackbarMessageData,
    data: SnackbarMessageData?,
    removeKeys: List<SnackbarMessageData?>,
    state: FadeInFadeOutState<SnackbarMessageData?>
): FadeInFadeOutAnimationItem<SnackbarMessageData?> {
    // When other items are present, the incoming item waits SNACKBAR_FADE_OUT_MILLIS (150 ms) so
    // the old one fades out first. When it is the only item, it starts at once.
    return FadeInFadeOutAnimationItem(
        key = key,
        content = { child ->
            // because we have more than one item composed at a single time, we have to have
            // do fade-in / fade-out transition animation, in their own composition scopes
            val show = key == data
            val animationDuration =
                if (show) SNACKBAR_FADE_IN_MILLIS else SNACKBAR_FADE_OUT_MILLIS
            val delay =
                if (show && removeKeys.filterNotNull().size != 1) SNACKBAR_FADE_OUT_MILLIS else SNACKBAR_IN_BETWEEN_DELAY_MILLIS
            val opacity by animatedOpacity(
                tween(
                    durationMillis = animationDuration,
                    delayMillis = delay,
                    easing = LinearEasing
                ),
                visible = show,
                onAnimationFinish = {
                    if (key != state.current) {
                        // This only runs after a fade-out. The item is dropped unless its key
                        // became current again meanwhile.
                        state.items.removeAll { it.key == key }
                        // This requests recomposition of the Box scope saved at line 108 so the
                        // removed item leaves the composition.
                        state.scope?.invalidate()
                    }
                }
            )
            // do scale in introduce at the same rate as opacity animation.
            val scale by animatedScale(
                tween(
                    durationMillis = animationDuration,
                    delayMillis = delay,
                    easing = FastOutSlowInEasing
                ),
                show
            )

            Box(
                modifier = Modifier
                    .graphicsLayer(
                        scaleX = scale,
                        scaleY = scale,
                        alpha = opacity
                    )
                    .semantics(mergeDescendants = false) {
                        // Polite lets screen readers announce a new message without interrupting.
                        liveRegion = LiveRegionMode.Polite
                        // This lets accessibility services dismiss this specific message.
                        dismiss {
                            key.dismiss()
                            true
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                child()
            }
        }
    )
}

fun CoroutineScope.handleSnackbarMessages(snackbarHostState: SnackbarHostState) {
    // Messages are handled one at a time, so the next showSnackbar call starts only after the
    // previous one returns.
    SnackbarService.snackBarMessageFlow
        .onEach { snackbarData ->
            snackbarHostState.showSnackbar(snackbarData)
        }
        .launchIn(this)
}



private const val SNACKBAR_INVISIBLE_SCALE_FACTOR = 0.8f

@Composable
private fun animatedOpacity(
    animation: AnimationSpec<Float>,
    visible: Boolean,
    onAnimationFinish: () -> Unit = {}
): State<Float> {
    // The start value is the opposite of the target, so the first composition always animates:
    // visible goes from 0 to 1, and hidden goes from 1 to 0.
    val alpha = remember { Animatable(if (!visible) 1f else 0f) }
    LaunchedEffect(visible) {
        alpha.animateTo(if (visible) 1f else 0f, animation)
        onAnimationFinish()
    }
    return alpha.asState()
}

@Composable
private fun animatedScale(
    animation: AnimationSpec<Float>,
    visible: Boolean
): State<Float> {
    // This uses the same rule as opacity, starting at the opposite end of its target.
    val scale = remember {
        Animatable(
            if(!visible) 1f else SNACKBAR_INVISIBLE_SCALE_FACTOR
        )
    }
    LaunchedEffect(visible) {
        scale.animateTo(
            if (visible) 1f else SNACKBAR_INVISIBLE_SCALE_FACTOR,
            animation
        )
    }
    return scale.asState()
}
