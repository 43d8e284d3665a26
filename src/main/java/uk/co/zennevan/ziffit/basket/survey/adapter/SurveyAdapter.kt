/*
 * Binds each option of one survey question to a row, showing either a single-choice or a
 * multiple-choice checked text view depending on the question's selection type, which stays fixed
 * for the adapter's lifetime. Selection state lives in the AnswerOption objects themselves. A
 * click goes first through onClickListenerItem, which updates the option and its row, then through
 * onItemSelected, which in single-choice mode clears every other option and rebinds all rows. Each
 * row's free-text field writes straight back into its option's additionalText.
 */
package uk.co.zennevan.ziffit.basket.survey.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import uk.co.zennevan.ziffit.data.survey.model.AnswerOption
import uk.co.zennevan.ziffit.data.survey.model.SurveyQuestion
import uk.co.zennevan.ziffit.databinding.ItemSurveySingleSelectionBinding

class SurveyAdapter(val question: SurveyQuestion) :
    RecyclerView.Adapter<SurveyViewHolder>(), SurveyViewHolder.OnItemSelectedListener {

    /**
     * Only the exact string "MULTIPLE" turns on multi-selection; any other value gives
     * single-choice behaviour.
     */
    private val isMultiSelectionEnabled: Boolean = question.selectionType == "MULTIPLE"

    override fun onBindViewHolder(viewHolder: SurveyViewHolder, position: Int) {
        with(viewHolder) {
            val answerOption = question.options[position]

            // Only the unused mode's view is hidden; the used one keeps whatever visibility the
            // layout gives it.
            if (isMultiSelectionEnabled) {
                checkedTextViewMulti.text = answerOption.option
                checkedTextViewSingle.isVisible = false
            } else {
                checkedTextViewSingle.text = answerOption.option
                checkedTextViewMulti.isVisible = false
            }

            if (checkedAndMandatoryOrOptional(answerOption)) {
                inputLayoutOtherReason.isVisible = true
            } else {
                inputLayoutOtherReason.isVisible = false
            }

            checkedTextViewSingle.setOnClickListener {
                onClickListenerItem(viewHolder, answerOption)
            }

            checkedTextViewMulti.setOnClickListener {
                onClickListenerItem(viewHolder, answerOption)
            }

            // Keeps the option's additional text in sync with the input field
            (editTextOtherReason.tag as? TextWatcher)?.let { editTextOtherReason.removeTextChangedListener(it) }
            // The watcher from the previous bind is kept in the view's tag and removed just above,
            // so a recycled row stops writing typed text into the option it showed before.
            val otherReasonWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    answerOption.additionalText = s?.toString().orEmpty()
                }
            }
            editTextOtherReason.addTextChangedListener(otherReasonWatcher)
            editTextOtherReason.tag = otherReasonWatcher
            // The watcher is attached before this call, so setting the text fires it and writes
            // the field's content back into the same option.
            editTextOtherReason.setText(answerOption.additionalText)

            this.item = answerOption
            // item was just set to answerOption, so this pushes the option's stored selection onto
            // both checked views.
            setChecked(viewHolder.item.isSelected, answerOption, this)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        itemModelType: Int
    ): SurveyViewHolder {
        val binding = ItemSurveySingleSelectionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return SurveyViewHolder(binding)
    }

    /**
     * True only for a selected option whose additionalTextType is "MANDATORY" or "OPTIONAL"; that
     * decides whether the other-reason input is shown.
     */
    private fun checkedAndMandatoryOrOptional(answerOption: AnswerOption) =
        answerOption.isSelected &&
                (answerOption.additionalTextType == "MANDATORY" || answerOption.additionalTextType == "OPTIONAL")

    private fun onClickListenerItem(holder: SurveyViewHolder, answerOption: AnswerOption) {
        // Only a selected option in multi-selection mode toggles off. In single-choice mode,
        // clicking an answer that is already checked leaves isSelected true.
        val newCheckedState = if (answerOption.isSelected && isMultiSelectionEnabled) {
            false
        } else {
            true
        }
        setChecked(newCheckedState, answerOption, holder)
        holder.inputLayoutOtherReason.isVisible = checkedAndMandatoryOrOptional(answerOption)
        // Runs after the model is updated, so in single-choice mode the clicked option is already
        // selected when the others are cleared.
        onItemSelected(answerOption)
    }

    private fun setChecked(isChecked: Boolean, answerOption: AnswerOption, holder: SurveyViewHolder) {
        answerOption.isSelected = isChecked
        holder.checkedTextViewSingle.isChecked = isChecked
        holder.checkedTextViewMulti.isChecked = isChecked
    }

    override fun getItemCount() = question.options.size

    override fun onItemSelected(item: AnswerOption) {
        if (!isMultiSelectionEnabled) {
            question.options.forEach {
                if (it != item && it.isSelected) { // if another checkbox in the set is currently checked then uncheck it
                    it.isSelected = false
                } else if (it == item && it.isSelected) { // force state only for the item clicked
                    it.isSelected = true
                }
            }
            // Rebinding every row refreshes both checked views and the other-reason visibility
            // from the updated options; in multi-selection mode nothing is rebound because only
            // the clicked row changed.
            notifyDataSetChanged()
        }
    }
}
