/*
 * A generic single-choice field. It keeps a list of T given by setList, shows the chosen item as
 * text in a TextInputLayout, and a button opens an AlertDialog listing the items. The input setter
 * accepts only values contained in the list, so setList must run before input is assigned or the
 * lateinit list is read uninitialised. Name, title and prompt come from XML attributes or from
 * init with a ListFormField. The chosen value is saved in the instance-state bundle only when it
 * is null, Parcelable or Serializable.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.selbevel.designsystem.R
import uk.co.zennevan.ziffit.AppResourceIds
import uk.co.zennevan.ziffit.data.cart.model.formfield.ListFormField
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.extension.formatDate
import uk.co.zennevan.ziffit.extension.getColorFromAttr
import uk.co.zennevan.ziffit.extension.setDrawableEndCompat
import uk.co.zennevan.ziffit.util.error.LogCenter
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.Date

class FieldList<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), ConfirmableFieldComponent<T> {

    /**
     * Held weakly, so this field does not keep the referenced component alive.
     */
    override var confirmComponent: WeakReference<FieldComponent<*>>? = null

    private val textInputLayout: TextInputLayout
    private val button: Button

    private lateinit var fieldName: String
    private lateinit var list: List<T>
    private var title: String? = null

    override var input: T? = null
        get() {
            return field
        }
        set(value) {
            // Uses equals on the list. For example, with the list ["A","B"], assigning "C" throws;
            // assigning null also throws unless the list holds null.
            if (list.contains(value)) {
                field = value
                itemUpdated()
            } else {
                throw IllegalArgumentException("Value not in list")
            }
        }

    init {
        LayoutInflater.from(context).inflate(AppResourceIds.layout.item_field_selectable, this, true)

        textInputLayout = findViewById(AppResourceIds.id.text_input_layout)
        // Gives each instance its own id, so several instances on one screen do not share the
        // inflated layout's id.
        textInputLayout.id = View.generateViewId()

        button = findViewById(AppResourceIds.id.button_change)

        textInputLayout.editText?.setDrawableEndCompat(
            R.drawable.ic_pencil_black_24dp,
            context.getColorFromAttr(uk.co.zennevan.ziffit.R.attr.tintColor, ALPHA_ENABLED)
        )

        button.background = null

        init(attrs)
    }

    override val name: String
        get() {
            return fieldName
        }

    override fun setEnabled(enabled: Boolean) {
        textInputLayout.isEnabled = enabled
    }

    /**
     * Sets only the name, prompt and reference; the items still have to be supplied through
     * setList.
     */
    fun init(formField: ListFormField, reference: WeakReference<FieldComponent<*>>? = null) {
        confirmComponent = reference

        fieldName = formField.name

        setPrompt(formField.hint)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: return

        val ta = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.FieldList, 0, 0)

        ta.getString(AppResourceIds.styleable.FieldList_android_name)?.let {
            this.fieldName = it
        }

        setTitle(ta.getString(AppResourceIds.styleable.FieldList_android_title))
        setPrompt(ta.getString(AppResourceIds.styleable.FieldList_android_prompt))

        ta.recycle()
    }

    /**
     * Text shown for a value: a String as is, a Date formatted for the current
     * ZiffitRegion.regionId, anything else through toString, and null as null, which clears the
     * text.
     */
    private fun inputToString(input: T?): String? {
        return when {
            input == null -> null
            input is String -> input
            input is Date -> input.formatDate(ZiffitRegion.regionId)
            else -> input.toString()
        }
    }

    private fun itemUpdated() {
        textInputLayout.editText?.setText(inputToString(input))
        // The accessibility description is built from the title and the raw input value, not from
        // its formatted text.
        button.contentDescription = context.getString(
            AppResourceIds.string.content_desc_change_list_selection,
            title,
            input
        )
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        // Setting input here goes through the setter, so the saved value is only restored when the
        // current list already holds it. A value the setter rejects is skipped.
        if (bundle.containsKey(KEY_INPUT)) {
            val obj = bundle.get(KEY_INPUT)
            if (obj == null || obj is Parcelable || obj is Serializable) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    input = obj as T?
                } catch (e: ClassCastException) {
                    LogCenter.logError(e)
                } catch (e: IllegalArgumentException) {
                    // The value is not in the current list.
                } catch (e: UninitializedPropertyAccessException) {
                    // setList has not run yet.
                }
            }
        }
        val superState: Parcelable? = bundle.getParcelable(KEY_SUPER_STATE)
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())

        val inputValue = input

        // A null value is still stored under KEY_INPUT, so on restore containsKey is true and null
        // is passed to the setter. A value that is neither Parcelable nor Serializable is not
        // saved at all.
        if (inputValue == null || inputValue is Parcelable) {
            bundle.putParcelable(KEY_INPUT, inputValue as? Parcelable)
        } else if (inputValue is Serializable) {
            bundle.putSerializable(KEY_INPUT, inputValue)
        }

        return bundle
    }

    companion object {
        /**
         * Alpha applied to the tint colour of the pencil icon.
         */
        private const val ALPHA_ENABLED = 0.87f

        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
        private const val KEY_INPUT = "KEY_INPUT"
    }

    override fun showInvalidInputError(errorMessage: String?) {
        // A null message falls back to the generic field error string.
        textInputLayout.error =
            errorMessage ?: context.getString(com.belnovio.common.R.string.error_field_generic)
    }

    override fun hasConfirmationError(): Boolean {
        return super.hasConfirmationError()
    }

    override fun hasValidInput(): Boolean {
        // Once setList has run with a non-empty list, this is true unless the list itself contains
        // null.
        return input != null
    }

    override fun handleActivityResult(requestCode: Int, intent: Intent?) {
        super.handleActivityResult(requestCode, intent)
    }

    /**
     * Replacing the list leaves an existing input unchanged, even if the new list lacks it,
     * because the setter is not called in that case. An empty list with no input throws on
     * list[0].
     */
    fun setList(list: List<T>) {
        this.list = list
        if (input == null) {
            // For example, setList(listOf("A","B")) on a fresh field selects "A" and fills in its
            // text.
            input = list[0]
        }
        itemUpdated()

        // The labels are computed once per setList call. Picking an item in the dialog assigns
        // through the setter, which then refreshes the text and the description.
        val charList = list.map { inputToString(it) }.toTypedArray()
        button.setOnClickListener {
            AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(charList) { _, which -> input = list[which] }
                .show()
        }
    }

    fun setPrompt(prompt: String?) {
        // A null prompt leaves any existing helper text in place.
        prompt?.let { textInputLayout.helperText = it }
    }

    fun setTitle(title: String?) {
        // A null title keeps both the stored title and the hint as they were.
        title?.let {
            this.title = it
            textInputLayout.hint = it
        }
    }

}
