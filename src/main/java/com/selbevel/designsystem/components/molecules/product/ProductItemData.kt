package com.selbevel.designsystem.components.molecules.product

import androidx.annotation.DrawableRes
import com.selbevel.designsystem.util.IconAlignment

/**
 * Data class representing the display content for a product item.
 *
 * @property id Unique identifier for the product.
 * @property title Main title text displayed in the item.
 * @property subtitle Optional secondary text.
 * @property trailingText Optional trailing text.
 * @property iconAlignment Alignment of the icon.
 * @property iconResource Drawable resource ID of the icon.
 */
data class ProductItemData(
    val id: String,
    val title: String,
    val subtitle: String?,
    val trailingText: String?,
    val iconAlignment: IconAlignment = IconAlignment.RIGHT,
    @param:DrawableRes val iconResource: Int
)
