/*
 * Offers an address search box whose text drives a list of predictions supplied by an
 * AddressPredictionsAdapter. input reads and writes the edit text directly, so nothing is cached
 * and state save and restore go through the text. setAdapter must be called before predictions
 * appear: it attaches the adapter, forwards item picks to the caller and reports the text once it
 * is long enough to filter. The dropdown sits a fixed offset below the field, and
 * setDropDownHeight subtracts that offset above and below.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.content.Intent
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import com.google.android.material.textfield.TextInputLayout
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.address.AddressPredictionsAdapter
import uk.co.zennevan.ziffit.data.location.model.AddressPredictionDetail
import uk.co.zennevan.ziffit.extension.dpToPx

/**
 * A custom field for presenting a list of addresses for user selection based on it's [String] input.
 */
class FieldAddressSearch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr, defStyleRes), FieldComponent<String> {

    /**
     * With no edit text the setter does nothing, returning Unit from the elvis branch.
     */
    override var input: String?
        get() = textInputLayout.editText?.text.toString()
        set(value) = textInputLayout.editText?.setText(value) ?: Unit

    /**
     * Set only from an android:name attribute; reading name for a view built without one throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var _name: String

    private val textInputLayout: TextInputLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_address_search, this, true)
        textInputLayout = findViewById(R.id.text_input_layout)
        // A fresh id keeps several search fields in one hierarchy from sharing the layout's id.
        textInputLayout.id = generateViewId()

        // The cast that follows assumes the inflated layout's edit text is an
        // AutoCompleteTextView; otherwise construction throws.
        init(attributeSet)

        (textInputLayout.editText as AutoCompleteTextView).dropDownVerticalOffset = context.dpToPx(
            DROPDOWN_VERTICAL_OFFSET_DP
        ).toInt()
    }

    // region Init

    /**
     * Initialisation using the given [AttributeSet].
     */
    private fun init(attributeSet: AttributeSet?) {
        if (attributeSet == null) return

        val typedArray: TypedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.FieldAddressSearch,
            0, 0
        )

        typedArray.getString(R.styleable.FieldAutoComplete_android_name)?.let {
            _name = it
        }

        typedArray.recycle()
    }

    override val name: String
        get() = _name

    // endregion Init

    // region FieldComponent

    override fun handleActivityResult(resultCode: Int, data: Intent?) {
        super.handleActivityResult(resultCode, data)
    }

    override fun hasValidInput(): Boolean {
        return true
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle

        // Restored before the superclass state, through the input setter into the edit text.
        input = bundle.getString(KEY_INPUT)

        // API 33 added the typed getParcelable; older versions fall back to the untyped call.
        val superState = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY_SUPER_STATE, Parcelable::class.java)
        } else {
            bundle.getParcelable(KEY_SUPER_STATE)
        }

        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        bundle.putString(KEY_INPUT, input)

        return bundle
    }

    // endregion FieldComponent

    // region Setters

    /**
     * Sets the behaviour of this search component upon search input, provides a interface to a
     * [AddressPredictionsAdapter]
     */
    fun setAdapter(
        addressPredictionsAdapter: AddressPredictionsAdapter,
        onTextChangeAfterThresholdListener: (String?) -> Unit,
        onItemSelect: ((AddressPredictionDetail) -> Unit)?
    ) {
        val autoCompleteTextView = textInputLayout.editText as AutoCompleteTextView

        with(autoCompleteTextView) {
            setAdapter(addressPredictionsAdapter)

            // Picks are mapped through the adapter's getObject at the clicked position; when
            // onItemSelect is null any existing click listener stays.
            if (onItemSelect != null) {
                setOnItemClickListener { _, _, position, _ ->
                    onItemSelect(addressPredictionsAdapter.getObject(position))
                }
            }

            // Each call adds another watcher rather than replacing one, so calling setAdapter
            // twice reports every change twice.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) { }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) { }

                override fun afterTextChanged(editable: Editable?) {
                    // enoughToFilter is true once the text reaches the view's threshold; below it
                    // the listener gets null rather than the short text, e.g. one typed letter
                    // against a threshold of two yields null.
                    if (enoughToFilter()) {
                        onTextChangeAfterThresholdListener(editable.toString())
                    } else {
                        onTextChangeAfterThresholdListener(null)
                    }
                }
            })
        }
    }

    /**
     * Sets the height of the dropdown menu, less twice its vertical offset.
     */
    fun setDropDownHeight(maxHeight: Int) {
        val autoCompleteTextView = textInputLayout.editText as AutoCompleteTextView
        // The offset is doubled for the gap above and below; if 8 dp converts to 16 px, a
        // maxHeight of 600 gives 568.
        autoCompleteTextView.dropDownHeight = maxHeight - context.dpToPx(
            DROPDOWN_VERTICAL_OFFSET_DP
        ).toInt() * 2
    }

    override fun showInvalidInputError(message: String?) {

    }

    // endregion Setters

    companion object {

        private const val DROPDOWN_VERTICAL_OFFSET_DP = 8

        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        private const val KEY_INPUT = "KEY_INPUT"
    }
}
