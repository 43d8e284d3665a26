/*
 * Read-only form field that shows an optional title and an optional text. It holds no value, so
 * its input is always Unit and it always validates. The name, title and text come either from XML
 * attributes or from a DisplayFormField passed to init. Each text view is hidden when its value is
 * null, and only the parent's view state is saved and restored, wrapped in a Bundle.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.formfield.DisplayFormField

class FieldDisplay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), FieldComponent<Unit> {

    private lateinit var _name: String

    private val textTitle: TextView
    private val textText: TextView

    /**
     * Reads always give Unit and writes are ignored.
     */
    override var input: Unit?
        get() = Unit
        set(value) {}

    init {
        LayoutInflater.from(context).inflate(R.layout.item_field_display, this, true)
        textTitle = findViewById(R.id.text_title)
        textText = findViewById(R.id.text_text)

        init(attrs)
    }

    /**
     * Used when the view is built in code; a null title or text hides that row.
     */
    fun init(formField: DisplayFormField) {
        _name = formField.name
        setTitle(formField.title)
        setText(formField.text)
    }

    private fun init(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.FieldDisplay, 0, 0)
        typedArray.getString(R.styleable.FieldSortCode_android_name)?.let {
            _name = it
        }
        setTitle(typedArray.getString(R.styleable.FieldDisplay_android_title))
        setText(typedArray.getString(R.styleable.FieldDisplay_android_text))
        typedArray.recycle()
    }

    override val name: String get() = _name

    override fun hasValidInput() = true

    override fun showInvalidInputError(message: String?) {

    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        // Assumes the Bundle from onSaveInstanceState; there is no input to restore.
        super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_STATE))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())
        }
    }

    /**
     * super is not called, so the view's enabled flag stays unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        // Not needed for this field
    }

    fun setText(text: String?) {
        // A null value hides the view without clearing it, so the old text remains behind the
        // hidden view.
        text?.let {
            textText.text = it
            textText.visibility = VISIBLE
        } ?: run {
            textText.visibility = GONE
        }
    }

    fun setTitle(title: String?) {
        // Follows the same rule as setText: a non-null title is shown and a null title hides the
        // row.
        title?.let {
            textTitle.text = it
            textTitle.visibility = VISIBLE
        } ?: run {
            textTitle.visibility = GONE
        }
    }

    companion object {
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
    }
}
