/*
 * Holds one checkbox preview state: the label text, which has a long default, plus the checked and
 * enabled flags.
 */
package com.selbevel.designsystem.components.atoms.checkbox

data class CheckBoxPreviewConfig(
    val text: String = "Click here if you DO NOT wish to receive exclusive promotions and newsletters. You can unsubscribe from emails at any time. For information on how we use and keep your data secure see our Privacy Notice",
    val checked: Boolean,
    val enabled: Boolean,
)
