/*
 * Pairs a key of type T with a composable that wraps given content.
 */
package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.runtime.Composable

internal data class FadeInFadeOutAnimationItem<T>(
  val key: T,
  val content: @Composable (content: @Composable () -> Unit) -> Unit,
)
