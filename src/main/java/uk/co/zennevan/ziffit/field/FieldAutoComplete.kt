/*
 * Wraps a Material TextInputLayout whose edit text is cast to AutoCompleteTextView, and exposes it
 * as a FieldComponent whose String input is the typed text. The init block inflates the layout and
 * finds the input layout, and XML attributes then set the name, hint, helper prompt and completion
 * threshold. setAdapter connects an address predictions adapter and forwards both picked
 * predictions and any text at or above the threshold to caller lambdas. Across configuration
 * changes, the text and the parent's own saved state are nested in one Bundle.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.selbevel.designsystem.R as DesignSystemR
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.address.AddressPredictionsAdapter
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail

class FieldAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyle, defStyleRes), FieldComponent<String> {

    /**
     * Set only from the android:name XML attribute; reading name before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _name: String

    private val textInputLayout: TextInputLayout

    /**
     * Reads and writes the edit text's contents directly, so no separate copy of the value is
     * kept.
     */
    override var input: String?
        get() = textInputLayout.editText?.text.toString()
        set(value) {
            textInputLayout.editText?.setText(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_autocomplete, this, true)
        textInputLayout = findViewById(R.id.text_input_layout)
        // A freshly generated id replaces the layout's fixed id, so several instances in one
        // hierarchy do not share an id.
        textInputLayout.id = generateViewId()

        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Views created in code have no attributes, so they keep the layout defaults and leave
        // _name unset.
        if (attrs == null) {
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FieldAutoComplete, 0, 0)
        typedArray.getString(R.styleable.FieldAutoComplete_android_name)?.let {
            _name = it
        }
        setTitle(typedArray.getString(R.styleable.FieldAutoComplete_android_title))
        setPrompt(typedArray.getString(R.styleable.FieldAutoComplete_android_prompt))
        // The threshold defaults to 1 when the attribute is absent, so suggestions and the text
        // callback start from the first character.
        setThreshold(typedArray.getInt(R.styleable.FieldAutoComplete_threshold, 1))

        // The TypedArray is recycled only after all reads are done.
        typedArray.recycle()
    }

    override val name: String get() = _name

    /**
     * Any text counts as valid, and the matching error display below does nothing.
     */
    override fun hasValidInput() = true

    override fun showInvalidInputError(error: String?) {

    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the state came from onSaveInstanceState below, and any other Parcelable fails
        // the cast. The text is restored before the parent's own state is handed back.
        val bundle = state as Bundle
        input = bundle.getString(KEY_INPUT)
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putString(KEY_INPUT, input)
        }
    }

    /**
     * Each call adds another TextWatcher without removing earlier ones, so calling it twice
     * reports each change twice. The click lambda receives the adapter's object at the clicked
     * position.
     */
    fun setAdapter(
        addressPredictionsAdapter: AddressPredictionsAdapter,
        onTextChangeAfterThresholdListener: (String) -> Unit,
        onItemClickListener: ((AddressPredictionDetail) -> Unit)?
    ) {
        (textInputLayout.editText as AutoCompleteTextView).apply {
            setAdapter(addressPredictionsAdapter)
            // A null item listener leaves any existing click handling in place.
            onItemClickListener?.let {
                setOnItemClickListener { _, _, position, _ ->
                    onItemClickListener.invoke(addressPredictionsAdapter.getObject(position))
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Report the text only once it has reached the completion threshold.
                    if (s != null && s.length >= this@apply.threshold) {
                        // With threshold 3, typing "ab" reports nothing and "abc" reports "abc".
                        // The threshold is read on every change, so a later setThreshold also
                        // applies here.
                        onTextChangeAfterThresholdListener(s.toString())
                    }
                }
            })
        }
    }

    fun setAppearanceFilled() {
        // The box background and the stroke use the same white, so the outline blends into the
        // fill.
        textInputLayout.setBoxBackgroundColor(ContextCompat.getColor(context, DesignSystemR.color.white))
        textInputLayout.setBoxStrokeColor(ContextCompat.getColor(context, DesignSystemR.color.white))
    }

    /**
     * The height is passed straight to the dropdown, in pixels or as a layout constant.
     */
    fun setDropDownHeight(height: Int) {
        (textInputLayout.editText as AutoCompleteTextView).setDropDownHeight(height)
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the input layout is toggled; super is not called, so this view's own enabled flag
        // is left unchanged.
        textInputLayout.isEnabled = enabled
    }

    fun setPrompt(prompt: String?) {
        // A null prompt keeps whatever helper text is already shown.
        if (prompt != null) {
            textInputLayout.helperText = prompt
        }
    }

    fun setThreshold(threshold: Int) {
        (textInputLayout.editText as AutoCompleteTextView).apply {
            setThreshold(threshold)
        }
    }

    fun setTitle(title: String?) {
        if (title != null) {
            (textInputLayout.editText as AutoCompleteTextView).apply {
                // The title becomes the hint of the edit text itself, not of the TextInputLayout.
                hint = title
            }
        }
    }

    companion object {
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val KEY_INPUT = "KEY_INPUT"
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
    }
}
