/*
 * Supplies address autocomplete rows from a list paired with a Long ordering key, instead of from
 * ArrayAdapter's own storage. The setter ignores any list whose key is lower than the current one.
 * An empty list becomes a single placeholder row. That row gets its own layout and its own view
 * type, and it cannot be selected. The filter never narrows anything: it returns the current list
 * whenever a constraint is given. Dropdown content therefore changes only when addressPredictions
 * is assigned.
 */
package uk.co.zennevan.ziffit.address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail

class AddressPredictionsAdapter(context: Context, resource: Int, textViewResourceId: Int) :
    ArrayAdapter<String>(context, resource, textViewResourceId) {
    var addressPredictions: Pair<Long, List<AddressPredictionDetail>> = 0L to listOf()
        set(value) {
            // Check against our current set of predictions to ensure results are only set if they
            // are newer
            if (value.first < field.first) {
                return
            }

            // The placeholder keeps the incoming key, so older results arriving later are still
            // rejected.
            field = if (value.second.isEmpty()) {
                // Set address details to reflect that there are no results
                value.first to listOf(
                    AddressPredictionDetail(
                        addressDetailsId = NO_RESULTS_ID,
                        autocompleteSuggestion = ""
                    )
                )
            } else {
                value
            }
            notifyDataSetChanged()
        }

    override fun getItem(position: Int): String {
        // ArrayAdapter's default row view shows this text, so normal rows display the suggestion
        // string.
        return getObject(position).autocompleteSuggestion
    }

    override fun getCount(): Int = addressPredictions.second.size

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // With a null constraint the count stays 0, and publishResults then invalidates the
            // data set.
            return FilterResults().also {
                if (constraint != null) {
                    it.values = addressPredictions
                    it.count = addressPredictions.second.size
                }
            }
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            if (results != null && results.count > 0) {
                notifyDataSetChanged()
            } else {
                notifyDataSetInvalidated()
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val value = getObject(position)
        return if (value.addressDetailsId == NO_RESULTS_ID) {
            TYPE_NO_RESULTS
        } else {
            TYPE_NORMAL
        }
    }

    fun getObject(position: Int): AddressPredictionDetail {
        // Throws for a position outside the current list. Callers rely on positions coming from
        // getCount.
        return addressPredictions.second[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (getItemViewType(position)) {
            // The placeholder layout is inflated fresh each time and convertView is ignored.
            TYPE_NO_RESULTS ->
                LayoutInflater.from(context)
                    .inflate(R.layout.item_address_no_results, parent, false)
            else -> super.getView(position, convertView, parent)
        }
    }

    override fun getViewTypeCount(): Int {
        // Must cover both type constants, since getItemViewType returns values 0 and 1.
        return 2
    }

    override fun isEnabled(position: Int): Boolean = getObject(position).addressDetailsId != NO_RESULTS_ID

    companion object {
        private const val NO_RESULTS_ID = "NO_RESULTS_ID"

        private const val TYPE_NORMAL = 0
        private const val TYPE_NO_RESULTS = 1
    }
}
