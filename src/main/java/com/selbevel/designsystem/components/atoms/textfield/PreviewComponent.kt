package com.selbevel.designsystem.components.atoms.textfield

import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a single component on a background.
 */
@Preview(showBackground = true)
annotation class PreviewComponent
