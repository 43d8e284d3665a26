package com.selbevel.designsystem.components.atoms.switch_

/**
 * One state of the switch to preview.
 */
internal data class SwitchPreviewConfig(val checked: Boolean, val enabled: Boolean)
