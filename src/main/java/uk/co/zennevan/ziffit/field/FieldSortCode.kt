/*
 * A text field for a sort code in the form dd-dd-dd. The edit text gets a numeric keyboard plus
 * SortCodeTextWatcher and SortCodeInputFilter. The field is configured from XML attributes or from
 * a SortCodeFormField; both paths set the prompt, the focus listener and the mandatory flag.
 * Validation combines that flag with a full-string regex match. On focus loss a non-blank,
 * non-matching value shows an error, and regaining focus clears it. The text is saved to and
 * restored from the instance-state bundle.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import uk.co.zennevan.ziffit.AppResourceIds
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.util.view.SortCodeInputFilter
import uk.co.zennevan.ziffit.util.view.SortCodeTextWatcher
import android.widget.FrameLayout

class FieldSortCode @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ConfirmableFieldComponent<String> {

    override var confirmComponent: WeakReference<FieldComponent<*>>? = null

    private val textInputLayout: TextInputLayout
    /**
     * Defaults to true, the same default used for the XML attribute.
     */
    private var mandatory: Boolean = true

    private lateinit var fieldName: String

    init {
        LayoutInflater.from(context).inflate(AppResourceIds.layout.item_field_text, this, true)

        textInputLayout = findViewById(AppResourceIds.id.text_input_layout)
        textInputLayout.id = View.generateViewId()

        val editText = textInputLayout.editText

        editText?.apply {
            // Changes only the keyboard requested, not the key listener of the edit text.
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            addTextChangedListener(SortCodeTextWatcher())
            filters = arrayOf(SortCodeInputFilter())
        }

        init(attrs)
    }

    fun init(formField: SortCodeFormField, reference: WeakReference<FieldComponent<*>>? = null) {
        confirmComponent = reference

        fieldName = formField.name

        setPrompt(formField.hint)
        // Each call replaces any earlier focus listener, so running both init paths leaves a
        // single listener.
        setOnFocusChange()
        setMandatory(formField.mandatory)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: return

        val ta = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.FieldSortCode, 0, 0)

        ta.getString(AppResourceIds.styleable.FieldSortCode_android_name)?.let {
            this.fieldName = it
        }

        setTitle(ta.getString(AppResourceIds.styleable.FieldSortCode_android_title))
        setPrompt(ta.getString(AppResourceIds.styleable.FieldSortCode_android_prompt))
        setOnFocusChange()
        setMandatory(ta.getBoolean(AppResourceIds.styleable.FieldSortCode_mandatory, true))

        ta.recycle()
    }

    private fun setOnFocusChange() {
        textInputLayout.editText?.setOnFocusChangeListener { _, hasFocus ->
            val inputText = input
            if (hasFocus) {
                textInputLayout.error = null
            } else if (inputText != null && inputText.isNotBlank() &&
                !regexValidation.matches(inputText)
            ) {
                showInvalidInputError()
            }
        }
    }

    override val name: String
        get() {
            return fieldName
        }

    override fun hasValidInput(): Boolean {
        // A blank value passes only when the field is optional; a non-blank value must match the
        // whole pattern. For example, "12-34-56" passes, "123456" fails, and "" fails when
        // mandatory.
        return (input?.isNotBlank() == true || !mandatory) &&
            (input.isNullOrBlank() || input?.let { regexValidation.matches(it) } == true)
    }

    override fun setEnabled(enabled: Boolean) {
        textInputLayout.isEnabled = enabled
    }

    override var input: String?
        get() {
            return textInputLayout.editText?.text.toString()
        }
        set(newInput) {
            textInputLayout.editText?.setText(newInput)
        }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle

        // A missing key gives null, which setText treats as empty text.
        this.input = bundle.getString(KEY_INPUT)

        val superState: Parcelable? = bundle.getParcelable(KEY_SUPER_STATE)
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putString(KEY_INPUT, input)

        return bundle
    }

    fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory
    }

    fun setPrompt(prompt: String?) {
        prompt?.let { textInputLayout.helperText = it }
    }

    fun setTitle(title: String?) {
        title?.let { textInputLayout.hint = it }
    }

    companion object {
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        private const val KEY_INPUT = "KEY_INPUT"

        /**
         * Regex.matches needs the whole string to match, so "12-34-567" fails.
         */
        private val regexValidation = Regex("\\d{2}-\\d{2}-\\d{2}")
    }

    override fun showInvalidInputError(errorMessage: String?) {
        // A null message falls back to the generic field error string.
        textInputLayout.error =
            errorMessage ?: context.getString(com.belnovio.common.R.string.error_field_generic)
    }

    override fun hasConfirmationError(): Boolean {
        return super.hasConfirmationError()
    }

    override fun handleActivityResult(requestCode: Int, intent: Intent?) {
        super.handleActivityResult(requestCode, intent)
    }

}
