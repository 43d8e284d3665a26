/*
 * Inflates one row with a label and up to two info lines, and fills it at once from the strings
 * given to create. The layout is inflated with attachToRoot false, so the row is not added to
 * parent during inflation.
 */
package uk.co.zennevan.ziffit.basket.confirmation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import uk.co.zennevan.ziffit.databinding.ItemConfirmationCourierCollectionDetailBinding

class CourierCollectionDetailViewHolder(
    val binding: ItemConfirmationCourierCollectionDetailBinding,
    val label: String,
    val info1: String,
    val info2: String?
) {

    companion object {
        fun create(
            parent: ViewGroup,
            label: String,
            info1: String,
            info2: String? = null
        ): CourierCollectionDetailViewHolder {
            return ItemConfirmationCourierCollectionDetailBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding ->
                    CourierCollectionDetailViewHolder(binding, label, info1, info2).apply { bind() }
                }
        }
    }

    /**
     * A non-null info2 makes the second line visible and sets its text. A null info2 sets it to
     * GONE, which also removes its space from the layout.
     */
    private fun bind() {
        binding.textCollectionInfoLabel.text = label
        binding.textCollectionInfo1.text = info1
        info2?.let {
            binding.textCollectionInfo2.isVisible = true
            binding.textCollectionInfo2.text = it
        } ?: run {
            binding.textCollectionInfo2.isGone = true
        }
    }
}
