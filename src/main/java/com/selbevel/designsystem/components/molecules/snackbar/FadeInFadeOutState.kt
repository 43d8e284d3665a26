package com.selbevel.designsystem.components.molecules.snackbar

import androidx.compose.runtime.RecomposeScope

/**
 * Plain class, not a data class, so instances compare by identity and fields change in place.
 */
internal class FadeInFadeOutState<T> {
  var scope: RecomposeScope? = null

  // A fresh object, so it never equals the first real value
  var current: Any? = Any()

  val items: MutableList<FadeInFadeOutAnimationItem<T>> = mutableListOf()
}
