/*
 * Shows charities from a paged list, one row per charity with its name and logo, and passes a
 * clicked charity to the listener given to the adapter. Rows whose item has not loaded yet get
 * grey placeholders and no click handling. DiffUtil matches rows by resourceId and rebinds them
 * when the charities differ by equality. Recycled rows have their image request and click listener
 * cleared.
 */
package uk.co.zennevan.ziffit.charitysearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.data.charity.model.Charity
import uk.co.zennevan.ziffit.databinding.ItemCharityBinding
import uk.co.zennevan.ziffit.extension.loadUrl

class CharityAdapter(private val itemClickListener: (Charity) -> Unit) : PagedListAdapter<Charity, CharityAdapter.CharityViewHolder>(
    DIFF_CALLBACK
) {
    companion object {
        /**
         * areItemsTheSame keeps a row for the same resourceId, and areContentsTheSame then uses
         * equals to decide whether that row must be rebound.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Charity>() {
            override fun areItemsTheSame(oldItem: Charity, newItem: Charity): Boolean {
                return oldItem.resourceId == newItem.resourceId
            }

            override fun areContentsTheSame(oldItem: Charity, newItem: Charity): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CharityViewHolder(
            ItemCharityBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            itemClickListener
        )

    override fun onBindViewHolder(holder: CharityViewHolder, position: Int) {
        // A null item is still being loaded, so show the loading state instead.
        val item = getItem(position)
        if (item == null) {
            holder.showLoading()
        } else {
            holder.bind(item)
        }
    }

    override fun onViewRecycled(holder: CharityViewHolder) {
        holder.recycle()
    }

    class CharityViewHolder(
        private val binding: ItemCharityBinding,
        private val itemClickListener: (Charity) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(charity: Charity) {
            // Clears the placeholder colour that showLoading may have left on a reused row.
            binding.textTitle.background = null
            binding.textTitle.text = charity.name
            // Replaces a placeholder colour with the bordered background before the logo loads.
            binding.image.setBackgroundResource(uk.co.zennevan.ziffit.R.drawable.bg_bordered_image)
            binding.image.loadUrl(charity.logoUrl)

            binding.root.setOnClickListener {
                itemClickListener(charity)
            }
        }

        fun recycle() {
            // Stops any pending Glide load so a late result cannot land in the image once the row
            // shows another charity.
            Glide.with(itemView.context).clear(binding.image)
            binding.root.setOnClickListener(null)
        }

        fun showLoading() {
            val placeholderColour = itemView.context.getColor(R.color.grey_light)
            binding.textTitle.setBackgroundColor(placeholderColour)
            binding.textTitle.text = null
            binding.image.setBackgroundColor(placeholderColour)
            binding.image.setImageDrawable(null)
            // Without this, a placeholder row reused from a loaded one would still report that old
            // charity when clicked.
            binding.root.setOnClickListener(null)
        }
    }
}
