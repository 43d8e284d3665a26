/*
 * Builds one selectable card for a collection option. create inflates the layout without attaching
 * it and fills in the logo, title and description. For an option that shows drop-off locations, it
 * also names the first location after the locations are sorted by kilometre distance. The click
 * listener hands back the holder and its model, and setSelected sets the card's checked state.
 */
package uk.co.zennevan.ziffit.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations
import uk.co.zennevan.ziffit.databinding.ItemFieldCollectionOptionBinding
import uk.co.zennevan.ziffit.extension.loadCollectionOptionLogo
import uk.co.zennevan.ziffit.util.provideSortedLocationsWithKilometerDistance

/**
 * A card of the delivery method grid for one collection option. A drop-off option with looked-up
 * locations also names the nearest one. The caller adds binding.root to its container.
 */
class CollectionOptionViewHolder(
    val binding: ItemFieldCollectionOptionBinding,
    val model: CollectionOptionWithLocations
) {

    fun setSelected(selected: Boolean) {
        binding.root.isChecked = selected
    }

    companion object {

        fun create(
            parent: ViewGroup,
            model: CollectionOptionWithLocations,
            onClick: (CollectionOptionViewHolder, CollectionOptionWithLocations) -> Unit
        ): CollectionOptionViewHolder {
            val binding = ItemFieldCollectionOptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = CollectionOptionViewHolder(binding, model)

            val option = model.collectionOption
            binding.imageLogo.loadCollectionOptionLogo(option)
            binding.textCompanyName.text = option.title
            binding.textText.text = option.description

            // The nearest row stays hidden in three cases: the option shows no drop-off locations,
            // sorting yields null, or the sorted list is empty, because firstOrNull then gives
            // null.
            val nearest = if (model.displayDropOffLocations()) {
                model.locations.provideSortedLocationsWithKilometerDistance()?.firstOrNull()
            } else {
                null
            }
            binding.textNearestStore.text = nearest?.name
            binding.groupNearestStore.isVisible = nearest != null

            // The listener captures the holder built above, so the caller gets the same instance
            // it later calls setSelected on.
            binding.root.setOnClickListener { onClick(holder, model) }
            return holder
        }
    }
}
