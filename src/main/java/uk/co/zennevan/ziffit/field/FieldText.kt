/*
 * A form text field that wraps an inflated TextInputLayout and checks its text against a list of
 * regex rules. It can be set up from XML attributes while it is being built, or afterwards from a
 * TextBasedFormField through init. hasValidInput and the focus listener both run matchesAllRegex,
 * which saves the failing rules' messages into errorText; showInvalidInputError then shows that
 * text. The typed text is saved and restored in a Bundle next to the superclass state.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.google.android.material.textfield.TextInputLayout.END_ICON_PASSWORD_TOGGLE
import java.lang.ref.WeakReference
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextBasedFormField
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.util.Constants

class FieldText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ConfirmableFieldComponent<String> {

    /**
     * Rules that a non-blank input must all match. setRegex replaces the whole list, while
     * addRegex and the add*Regex helpers append to it.
     */
    private var regex: MutableList<RegexValidation> = mutableListOf()
    private var mandatory = true
    /**
     * Fallback message for showInvalidInputError. matchesAllRegex overwrites it whenever a failing
     * rule carries a message.
     */
    private var errorText: String? = null
    /**
     * Held weakly, so this field does not keep the other component alive.
     */
    override var confirmComponent: WeakReference<FieldComponent<*>>? = null

    /**
     * Set only by the name attribute or by init(formField). Reading name before either has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var _name: String
    override val name: String
        get() = _name

    @JvmField
    val textInputLayout: TextInputLayout
    override var input: String?
        get() = textInputLayout.editText?.text.toString()
        set(value) = textInputLayout.editText?.setText(value).run {}

    /**
     * Declared above the init block on purpose. Kotlin runs initializers in textual order, so a
     * field placed below it would be reset after init(attrs) had set it.
     */
    private var inputType = InputType.TYPE_CLASS_TEXT

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_text, this, true)
        textInputLayout = findViewById(R.id.text_input_layout)
        // Gives each instance a fresh id, so several FieldText views on one screen don't share the
        // layout's id when view state is saved.
        textInputLayout.id = View.generateViewId()

        init(attrs)
    }

    fun init(
        formField: TextBasedFormField,
        confirmComponent: WeakReference<FieldComponent<*>>? = null
    ) {
        // The order matters. setPrompt runs before setMandatory, so an optional field's prompt is
        // replaced. setRegex replaces any rules added earlier, so add*Regex calls must come after
        // this method.
        this.confirmComponent = confirmComponent
        _name = formField.name
        setPrompt(formField.hint)
        setRegex(formField.getRegex())
        setOnFocusChange()
        setErrorText(formField.validationMessage)
        setMandatory(formField.mandatory)

    }

    private fun init(attrs: AttributeSet?) {
        // A view built in code with no attributes keeps its defaults and has no name until
        // init(formField) is called.
        attrs ?: return
        context.obtainStyledAttributes(attrs, R.styleable.FieldText, 0, 0).apply {
            getString(R.styleable.FieldText_android_name)?.let {
                _name = it
            }
            setTitle(getString(R.styleable.FieldText_android_title))
            setPrompt(getString(R.styleable.FieldText_android_prompt))
            setRegex(getString(R.styleable.FieldText_regex)?.let { Regex(it) })
            setOnFocusChange()
            setErrorText(getString(R.styleable.FieldText_errorText))
            setMandatory(getBoolean(R.styleable.FieldText_mandatory, true))
            setInputType(getInt(R.styleable.FieldText_android_inputType, InputType.TYPE_CLASS_TEXT))
            getString(R.styleable.FieldText_android_autofillHints)?.let {
                setAutoFillHints(it)
            }
            // The TypedArray has to be recycled once every attribute has been read.
            recycle()
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putString(KEY_INPUT, input)
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Expects the Bundle built by onSaveInstanceState. Any other state fails the cast.
        val bundle = state as Bundle
        input = bundle.getString(KEY_INPUT)
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE))
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        textInputLayout.isEnabled = enabled
        // Exact equality, so only TYPE_CLASS_TEXT or TYPE_TEXT_VARIATION_PASSWORD (1 | 0x80 =
        // 0x81) gets the toggle. Adding a flag such as TYPE_TEXT_FLAG_NO_SUGGESTIONS gives another
        // value, so no toggle appears.
        if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            textInputLayout.endIconMode = if (enabled) END_ICON_PASSWORD_TOGGLE else END_ICON_NONE
        }
    }

    fun setInputType(inputType: Int = InputType.TYPE_CLASS_TEXT) {
        // Stored so that setEnabled can check later whether this is a password field.
        this.inputType = inputType
        textInputLayout.editText?.inputType = inputType

        if (inputType == InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) {
            textInputLayout.endIconMode = if (isEnabled) END_ICON_PASSWORD_TOGGLE else END_ICON_NONE
            textInputLayout.endIconDrawable =
                ContextCompat.getDrawable(context, com.selbevel.designsystem.R.drawable.ic_password_visibility_24dp)
            // Builds a single-colour tint from passwordIconColor and ALPHA_ENABLED through
            // getColorFromAttr.
            textInputLayout.setEndIconTintList(
                ColorStateList.valueOf(
                    context.getColorFromAttr(R.attr.passwordIconColor, ALPHA_ENABLED)
                )
            )
        }
    }

    fun addBirthdayRegex() {
        addRegex(Constants.BIRTHDAY_REGEX, context.getString(R.string.error_birthday_format))
    }

    fun addPasswordRegex() {
        // Five separate rules, so each failing condition adds its own line to the error.
        addRegex(Constants.PASSWORD_MIN_8, context.getString(R.string.error_password_min))
        addRegex(Constants.PASSWORD_CONTAINS_UPPERCASE, context.getString(R.string.error_password_uppercase))
        addRegex(Constants.PASSWORD_CONTAINS_LOWERCASE, context.getString(R.string.error_password_lowercase))
        addRegex(Constants.PASSWORD_CONTAINS_NUMBER, context.getString(R.string.error_password_number))
        addRegex(Constants.PASSWORD_CONTAINS_CHARACTER, context.getString(R.string.error_password_character))
    }

    fun addPostcodeRegex() {
        // All three rules are checked, so an invalid postcode can show more than one message.
        addRegex(Constants.POSTCODE_UK_REGEX, context.getString(R.string.error_postcode_invalid))
        addRegex(Constants.POSTCODE_UK_OUT_CODE_REGEX, context.getString(R.string.error_postcode_invalid_outcode))
        addRegex(Constants.POSTCODE_UK_IN_CODE_REGEX, context.getString(R.string.error_postcode_invalid_incode))
    }

    fun addRegex(regex: Regex, errorMessage: String) {
        this.regex.add(RegexValidation(regex, errorMessage))
    }

    fun addZipcodeRegex() {
        addRegex(Constants.ZIPCODE_US_REGEX, context.getString(R.string.error_zipcode_invalid))
    }

    fun setAutoFillHints(vararg hints: String) {
        textInputLayout.editText?.setAutofillHints(*hints)
    }

    /**
     * A null value is ignored, so the stored text can be replaced but never cleared.
     */
    fun setErrorText(errorText: String?) {
        if (errorText != null) {
            this.errorText = errorText
        }
    }

    fun setMandatory(mandatory: Boolean) {
        // Setting this back to true leaves any helper text already set in place.
        this.mandatory = mandatory
        // An optional field shows "Optional" in place of its prompt; a mandatory one keeps its prompt.
        if (!mandatory) {
            textInputLayout.helperText = context.getString(com.selbevel.designsystem.R.string.hint_optional)
        }
    }

    fun setPrompt(s: String?) {
        if (s != null) {
            textInputLayout.helperText = s
        }
    }

    fun setRegex(regex: Regex?) {
        if (regex != null) {
            // The rule has no message of its own. When it fails, the error falls back to the
            // stored errorText or the generic string.
            this.regex = mutableListOf(RegexValidation(regex, null))
        }
    }

    fun setTitle(s: String?) {
        if (s != null) {
            textInputLayout.hint = s
        }
    }

    override fun showInvalidInputError(errorMessage: String?) {
        // The message is chosen in this order: the argument, then the stored errorText, then the
        // generic field error.
        val message = errorMessage ?: this.errorText
            ?: context.getString(com.belnovio.common.R.string.error_field_generic)
        textInputLayout.error = message
    }

    override fun hasConfirmationError(): Boolean {
        // FrameLayout has no such method, so this is the ConfirmableFieldComponent default.
        return super.hasConfirmationError()
    }

    override fun hasValidInput(): Boolean {
        // Blank and optional gives true. Blank and mandatory gives false. Non-blank input must
        // match every rule. This check also updates errorText through matchesAllRegex.
        return (input.isNullOrBlank() && !mandatory) || (!input.isNullOrBlank() && matchesAllRegex())
    }

    fun addTextChangeListener(
        beforeTextChanged: (text: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
        onTextChanged: (text: CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
        afterTextChanged: (text: Editable?) -> Unit = {}
    ) {
        // Each call adds another watcher. The no-op defaults let callers pass only the callback
        // they need.
        textInputLayout.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                beforeTextChanged.invoke(s, start, count, after)
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                onTextChanged.invoke(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {
                afterTextChanged.invoke(s)
            }
        })
    }

    private fun matchesAllRegex(): Boolean {
        val input = input ?: return true
        // Regex.matches needs the whole input to match, not just part of it. An empty rule list
        // therefore gives no failures and returns true.
        val results = regex.filter { !it.regex.matches(input) }
        val message = results.mapNotNull { it.errorMessage }.toList()
        if (message.isNotEmpty()) {
            // For example, two failing rules with messages A and B store "A\nB", and
            // showInvalidInputError later shows it on two lines.
            setErrorText(message.joinToString("\n"))
        }
        return results.isEmpty()
    }

    private fun setOnFocusChange() {
        // Both init paths assign this listener, and assigning replaces the previous one rather
        // than stacking another.
        textInputLayout.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Focusing clears the error. Losing focus with blank input shows nothing, because
                // the mandatory check is left to hasValidInput.
                textInputLayout.error = null
            } else if (!input.isNullOrBlank() && !matchesAllRegex()) {
                showInvalidInputError()
            }
        }
    }

    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        // Passes straight to the interface default.
        super.handleActivityResult(requestCode, data)
    }

    companion object {
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        private const val KEY_INPUT = "KEY_INPUT"

        private const val ALPHA_ENABLED = 0.87f
    }
}
