package uk.co.zennevan.ziffit.account.delete.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.RecyclerView
import uk.co.zennevan.ziffit.account.delete.listener.AccountDeletionReasonListener
import uk.co.zennevan.ziffit.data.user.model.Reason
import uk.co.zennevan.ziffit.databinding.ItemAnswerDeleteAccountReasonBinding

/**
 * Shows a fixed list of reasons. Each checkbox change is reported with the reason key, and text
 * typed for the free-text reason is reported too.
 */
class AccountDeletionReasonsAdapter(
    private val dataSet: List<Reason>,
    private val accountDeletionReasonListener: AccountDeletionReasonListener
) :
    RecyclerView.Adapter<AccountDeletionReasonsAdapter.ViewHolder>() {

    /**
     * Provide a reference to the type of views that you are using
     * (custom ViewHolder).
     */
    class ViewHolder(private val binding: ItemAnswerDeleteAccountReasonBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            reason: Reason,
            accountDeletionReasonListener: AccountDeletionReasonListener
        ) {
            binding.checkBox.text = reason.label
            // Runs on every bind and replaces the previous checkbox listener. The text field is
            // shown only while the "OTHER" reason is checked.
            binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
                accountDeletionReasonListener.onReasonClicked(isChecked, reason.key)
                if (reason.key == "OTHER") {
                    binding.textInputLayoutOtherReason.isVisible = isChecked
                }
            }

            // Reports the full current text after every edit, not just the change.
            binding.textInputEditTextOtherReason.addTextChangedListener(
                afterTextChanged = { text ->
                    accountDeletionReasonListener.otherReasonTextChanged(text.toString())
                }
            )
        }
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {

        val binding = ItemAnswerDeleteAccountReasonBinding.inflate(
            LayoutInflater.from(viewGroup.context),
            viewGroup,
            false
        )

        return ViewHolder(binding)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Indexes by the holder's binding adapter position, not the position parameter.
        viewHolder.bind(dataSet[viewHolder.bindingAdapterPosition], accountDeletionReasonListener)
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

}
