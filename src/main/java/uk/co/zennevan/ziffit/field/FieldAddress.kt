/*
 * Shows a chosen Address in a Material text field with a change button, and checks it on submit.
 * The view is set up either from XML attributes during construction or later from an
 * AddressFormField through init. Every assignment to input redraws the hint, text and button
 * description through addressUpdated, whether it comes from handleActivityResult, from state
 * restore or from a caller. hasValidInput requires an address when the field is mandatory and, in
 * the GB region, tests its postcode against every pattern in regex.
 */
package uk.co.zennevan.ziffit.field

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.google.android.material.textfield.TextInputLayout
import android.os.Bundle
import android.os.Parcelable
import java.lang.ref.WeakReference
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.address.AddressActivity
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.setDrawableEndCompat
import uk.co.zennevan.ziffit.util.Constants
import com.belnovio.common.R as CommonR
import com.selbevel.designsystem.R as DesignSystemR

/**
 * A custom field for presenting and selecting an [Address].
 */
class FieldAddress @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), ConfirmableFieldComponent<Address> {

    /**
     * The initial null goes straight to the backing field without running the setter, which
     * matters because textInputLayout is not yet assigned at that point; every later assignment
     * redraws through addressUpdated.
     */
    override var input: Address? = null
        set(value) {
            field = value
            addressUpdated()
        }

    /**
     * Held weakly; ConfirmableFieldComponent treats a set reference whose target is gone as a
     * confirmation error, and null as no confirmation at all.
     */
    override var confirmComponent: WeakReference<FieldComponent<*>>? = null

    private var title: String? = null
    private var placeholder: String? = null
    /**
     * Set only by init(formField) or by an android:name attribute; reading name before either has
     * run throws UninitializedPropertyAccessException.
     */
    private lateinit var _name: String

    private val regex = listOf(
        Constants.POSTCODE_UK_REGEX,
        Constants.POSTCODE_UK_OUT_CODE_REGEX,
        Constants.POSTCODE_UK_IN_CODE_REGEX
    )

    private var mandatory: Boolean = true

    private val textInputLayout: TextInputLayout
    private val button: Button

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_selectable, this, true)
        textInputLayout = findViewById(R.id.text_input_layout)
        // A fresh id keeps several of these fields in one hierarchy from sharing the layout's id,
        // which view state saving relies on.
        textInputLayout.id = generateViewId()
        button = findViewById(R.id.button_change)

        textInputLayout.editText?.setDrawableEndCompat(
            DesignSystemR.drawable.ic_pencil_black_24dp,
            context.getColorFromAttr(com.selbevel.designsystem.R.attr.black54, 0.87f)
        )
        button.background = null

        init(attributeSet)
    }

    // region Init

    /**
     * Initialisation using the given [AddressFormField].
     */
    fun init(formField: AddressFormField, confirmComponent: WeakReference<FieldComponent<*>>? = null) {
        this.confirmComponent = confirmComponent
        _name = formField.name
        setPrompt(formField.hint)
        setMandatory(formField.mandatory)
    }

    /**
     * Initialisation using the given [AttributeSet].
     */
    private fun init(attributeSet: AttributeSet?) {
        if (attributeSet == null) return

        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.FieldAddress,
            0, 0
        )

        typedArray.getString(R.styleable.FieldAddress_android_name)?.let {
            _name = it
        }
        setTitle(typedArray.getString(R.styleable.FieldAddress_android_title))
        setPrompt(typedArray.getString(R.styleable.FieldAddress_android_prompt))
        setMandatory(
            mandatory = typedArray.getBoolean(R.styleable.FieldAddress_mandatory,
            true
        ))

        typedArray.recycle()
    }

    private fun addressUpdated() {
        // With no displayable address and a placeholder, the floating hint is emptied so the
        // placeholder shows as the edit text's own hint. Otherwise the title floats and the medium
        // format fills the text; a null input with no placeholder still takes this branch and
        // passes null to setText.
        if (input?.formattedMedium().isNullOrBlank()
            && !placeholder.isNullOrBlank()) {
            textInputLayout.hint = ""
            textInputLayout.editText?.hint = placeholder
        } else {
            textInputLayout.hint = title
            textInputLayout.editText?.setText(input?.formattedMedium())
        }
        // Rebuilt on each update so accessibility reads the current short address, even when title
        // or input is null.
        button.contentDescription = context.getString(
            R.string.content_desc_change_address,
            title,
            input?.formattedShort()
        )
    }

    private fun getChangeAddressIntent(): Intent {
        return AddressActivity.getStartingIntent(context)
    }

    override val name: String
        get() = _name

    // endregion Init

    // region FieldComponent

    override fun handleActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // A successful result must carry the address extra; any other result code is ignored
            // and leaves input unchanged.
            if (data == null || !data.hasExtra("AddressActivity.EXTRA_ADDRESS")) {
                throw IllegalArgumentException("Unexpected inputs")
            }

            input = data.getParcelableExtra("AddressActivity.EXTRA_ADDRESS")
        }
    }

    override fun hasConfirmationError(): Boolean {
        return super.hasConfirmationError()
    }

    override fun hasValidInput(): Boolean {
        if (input == null && mandatory) {
            return false
        }

        input?.let { nullSafeAddress ->
            val postcode = nullSafeAddress.postcode

            // Postcodes are only checked in the GB region; a non-null address with a null
            // postcode, or any address elsewhere, passes.
            if (postcode != null && ZiffitRegion.isRegionGB()) {
                // Returns true only if the postcode matches every pattern in the list, not just
                // one of them.
                return regex.all { it.matches(postcode) }
            }
        }

        return true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The cast assumes the state came from onSaveInstanceState below; any other Parcelable
        // throws ClassCastException.
        val bundle = state as Bundle

        // Restoring input runs the setter, so the text and description are redrawn before the
        // superclass restores its own state.
        input = bundle.getParcelable(KEY_INPUT)

        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE))
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putParcelable(KEY_INPUT, input)

        return bundle
    }

    // endregion FieldComponent

    // region Setters

    fun setAddressCallback(changeAddressCallback: (FieldAddress, Intent) -> Unit) {
        // Refreshes the display first, picking up a title or placeholder set since the last
        // update.
        addressUpdated()
        button.setOnClickListener {
            // Clicks while disabled are ignored; the callback receives this field so the caller
            // can route the result back to handleActivityResult.
            if (textInputLayout.isEnabled) {
                changeAddressCallback(this, getChangeAddressIntent())
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        textInputLayout.isEnabled = enabled
        val editText = textInputLayout.editText

        if (editText != null) {
            if (enabled) {
                // Index 2 of the relative drawables is the end drawable, the pencil set in init;
                // its alpha is the last value of HEX_RANGE scaled by 0.87 when enabled or 0.38
                // when disabled, then rounded.
                editText.compoundDrawablesRelative[2]?.alpha =
                    (Constants.HEX_RANGE.last * ALPHA_ENABLED).roundToInt()
            } else {
                editText.compoundDrawablesRelative[2]?.alpha =
                    (Constants.HEX_RANGE.last * ALPHA_DISABLED).roundToInt()
            }
        }
    }

    fun setMandatory(mandatory: Boolean) {
        this.mandatory = mandatory

        // Shares helperText with setPrompt: an optional field shows "Optional" in place of its
        // prompt, and a mandatory one keeps its prompt.
        if (!mandatory) {
            textInputLayout.helperText = context.getString(DesignSystemR.string.hint_optional)
        }
    }

    fun setPlaceholder(placeholder: String?) {
        if (placeholder != null) {
            this.placeholder = placeholder
        }
    }

    fun setPrompt(prompt: String?) {
        if (prompt != null) {
            textInputLayout.helperText = prompt
        }
    }

    fun setTitle(title: String?) {
        if (title != null) {
            this.title = title
            textInputLayout.hint = title
        }
    }

    override fun showInvalidInputError(message: String?) {
        textInputLayout.error = if (message != null) {
            message
        } else {
            context.getString(CommonR.string.error_field_generic)
        }
    }

    // endregion Setters

    companion object {

        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        private const val KEY_INPUT = "KEY_INPUT"

        private const val ALPHA_ENABLED = 0.87f
        private const val ALPHA_DISABLED = 0.38f
    }
}
