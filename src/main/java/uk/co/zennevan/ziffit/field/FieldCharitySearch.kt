/*
 * Form field that shows the chosen Charity's name and logo, and lets the user pick another one
 * through a separate search activity. The input setter sends every change through charityUpdated,
 * which rewrites the text, the change button's content description and the logo. A host supplies
 * setCharityCallback to launch the search intent, then passes the activity result to
 * handleActivityResult, which sets the input from the returned extra. The field is valid only when
 * a charity is selected, and the selection survives configuration changes inside a saved Bundle.
 */
package uk.co.zennevan.ziffit.field

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.belnovio.common.R as CommonR
import com.selbevel.designsystem.R as DesignSystemR
import kotlin.math.roundToInt
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.charitysearch.CharitySearchActivity
import uk.co.zennevan.ziffit.data.cart.model.formfield.CharitySearchFormField
import uk.co.zennevan.ziffit.data.charity.model.Charity
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.loadUrl
import uk.co.zennevan.ziffit.extension.setDrawableStartCompat
import uk.co.zennevan.ziffit.util.Constants

class FieldCharitySearch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), FieldComponent<Charity> {

    private lateinit var _name: String
    /**
     * Kept so that the change button's content description can include it; only setTitle updates
     * it.
     */
    private var title: String? = null

    private val textInputLayout: TextInputLayout
    private val button: Button
    private val image: ImageView

    /**
     * Every assignment, including restores and activity results, refreshes the views through
     * charityUpdated.
     */
    override var input: Charity? = null
        set(value) {
            field = value
            charityUpdated()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_charity_search, this, true)
        textInputLayout = findViewById(R.id.text_input_layout)
        textInputLayout.id = generateViewId()
        // The search icon starts at ALPHA_ENABLED, the same factor that setEnabled(true) applies
        // later.
        textInputLayout.editText?.setDrawableStartCompat(
            DesignSystemR.drawable.ic_search_black_24dp,
            context.getColorFromAttr(DesignSystemR.attr.colorControlNormal, ALPHA_ENABLED)
        )
        button = findViewById(R.id.button_change)
        button.background = null
        image = findViewById(R.id.image)

        init(attrs)
    }

    /**
     * Sets the name from a CharitySearchFormField when the view is built in code without XML
     * attributes.
     */
    fun init(formField: CharitySearchFormField) {
        _name = formField.name
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FieldCharitySearch, 0, 0)
        typedArray.getString(R.styleable.FieldCharitySearch_android_name)?.let {
            _name = it
        }
        setTitle(typedArray.getString(R.styleable.FieldCharitySearch_android_title))
        typedArray.recycle()
    }

    /**
     * A null input clears the text and hides the logo. Otherwise the name is shown and the logo is
     * loaded from logoUrl.
     */
    private fun charityUpdated() {
        textInputLayout.editText?.setText(input?.name ?: null)
        // The title and the name are formatted into the description, and either of them may be
        // null.
        button.contentDescription = context.getString(R.string.content_desc_change_charity, title, input?.name)
        if (input == null) {
            image.visibility = GONE
        } else {
            image.visibility = VISIBLE
            image.loadUrl(input?.logoUrl)
        }
    }

    private fun getSearchCharitiesIntent(): Intent {
        return CharitySearchActivity.getStartingIntent(context)
    }

    override val name: String get() = _name

    override fun handleActivityResult(requestCode: Int, data: Intent?) {
        if (requestCode == Activity.RESULT_OK) {
            // A result Intent without the charity extra throws IllegalArgumentException; otherwise
            // the unparcelled Charity becomes the input.
            if (data == null || !data.hasExtra("CharitySearchActivity.EXTRA_CHARITY")) {
                throw IllegalArgumentException("Unexpected inputs")
            }
            input = data.getParcelableExtra("CharitySearchActivity.EXTRA_CHARITY")
        }
    }

    /**
     * Only a selected charity counts as valid.
     */
    override fun hasValidInput() = input != null

    override fun showInvalidInputError(message: String?) {
        // A null message falls back to the shared generic field error.
        textInputLayout.error = message ?: context.getString(CommonR.string.error_field_generic)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Assumes the Bundle written by onSaveInstanceState; the input setter refreshes the views
        // before the parent's state is restored.
        val bundle = state as Bundle
        input = bundle.getParcelable(KEY_INPUT)
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
            putParcelable(KEY_INPUT, input)
        }
    }

    /**
     * Refreshes the views once before the click is wired, so a charity set earlier is shown. The
     * callback receives this field and the search intent, and the caller must launch it and route
     * the result back.
     */
    fun setCharityCallback(callback: (FieldCharitySearch, Intent) -> Unit) {
        charityUpdated()
        button.setOnClickListener {
            // Prevents launching searching charities when field is disabled.
            if (textInputLayout.isEnabled) {
                callback(this, getSearchCharitiesIntent())
            }
        }
    }

    /**
     * Also fades the start drawable: its alpha is the last value of Constants.HEX_RANGE multiplied
     * by 0.87 or 0.38, then rounded. super.setEnabled is not called.
     */
    override fun setEnabled(enabled: Boolean) {
        textInputLayout.isEnabled = enabled
        textInputLayout.editText?.apply {
            if (enabled) {
                // Index 0 is the start drawable, and the safe call skips the step when there is
                // none.
                compoundDrawablesRelative[0]?.alpha = (Constants.HEX_RANGE.last * ALPHA_ENABLED).roundToInt()
            } else {
                compoundDrawablesRelative[0]?.alpha = (Constants.HEX_RANGE.last * ALPHA_DISABLED).roundToInt()
            }
        }
    }

    fun setTitle(title: String?) {
        // A null title leaves both the hint and the stored title unchanged.
        if (title != null) {
            this.title = title
            textInputLayout.hint = title
        }
    }

    companion object {

        /**
         * Opacity factors applied to the search icon in the enabled and disabled states.
         */
        private const val ALPHA_ENABLED = .87f
        private const val ALPHA_DISABLED = .38f

        private const val KEY_INPUT = "KEY_INPUT"
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
    }
}
