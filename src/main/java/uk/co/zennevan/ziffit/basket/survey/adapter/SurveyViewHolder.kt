/*
 * Holds the views of one survey option row, taken once from its binding, plus the option currently
 * bound, and declares the callback SurveyAdapter implements to hear about selections.
 */
package uk.co.zennevan.ziffit.basket.survey.adapter

import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import uk.co.zennevan.ziffit.data.survey.model.AnswerOption
import uk.co.zennevan.ziffit.databinding.ItemSurveySingleSelectionBinding

class SurveyViewHolder(binding: ItemSurveySingleSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Set in onBindViewHolder before it is read; reading it earlier throws.
     */
    lateinit var item: AnswerOption
    val checkedTextViewSingle: CheckedTextView = binding.checkedTextSingle
    val checkedTextViewMulti: CheckedTextView = binding.checkedTextMulti
    val editTextOtherReason: TextInputEditText = binding.textInputEditTextOtherReason
    val inputLayoutOtherReason: TextInputLayout = binding.textInputLayoutOtherReason

    /**
     * Called with the option after its row's selection state has been updated.
     */
    interface OnItemSelectedListener {
        fun onItemSelected(item: AnswerOption)
    }
}
