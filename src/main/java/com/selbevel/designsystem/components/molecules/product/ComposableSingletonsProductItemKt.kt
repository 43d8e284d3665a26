/*
 * Holds one composable lambda that draws the black trash drawable at the theme's 24 icon size. Its
 * null content description marks the icon as decorative for accessibility. Because the lambda is
 * an object property, every caller reuses the same instance.
 */
package com.selbevel.designsystem.components.molecules.product

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.selbevel.designsystem.R
import com.selbevel.designsystem.foundation.AppTheme

internal object ComposableSingletonsProductItemKt {
    val trashIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_trash_black_24dp),
            contentDescription = null,
            modifier = Modifier.size(size = AppTheme.dimens.iconSize.size24)
        )
    }
}
