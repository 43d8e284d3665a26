/*
 * A filled button style whose colors come from the chosen FilledButtonType.
 */
package com.selbevel.designsystem.foundation.button

data class Filled(val type: FilledButtonType) : ButtonStyle()
