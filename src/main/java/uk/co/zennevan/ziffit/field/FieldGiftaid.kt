/*
 * A form field built on a switch that reports acceptance as a Boolean and shows an info line with
 * a formatted amount. Name and amount come either from XML attributes, read by the constructor
 * through the private init, or from a GiftaidFormField passed to the public init; both paths pass
 * the amount to setAmount. Tapping the details text toggles the switch as well. Input is always
 * reported valid, and the saved bundle carries only the superclass state.
 */
package uk.co.zennevan.ziffit.field

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.switchmaterial.SwitchMaterial
import uk.co.zennevan.ziffit.AppResourceIds
import uk.co.zennevan.ziffit.data.cart.model.formfield.GiftaidFormField
import uk.co.zennevan.ziffit.extension.getAmountPrice
import uk.co.zennevan.ziffit.util.Price

class FieldGiftaid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), FieldComponent<Boolean> {

    private val textInfo: TextView
    private val acceptSwitch: SwitchMaterial
    private val textDetails: TextView

    /**
     * Set only by one of the two init paths; reading name before either sets it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fieldName: String

    init {
        LayoutInflater.from(context).inflate(AppResourceIds.layout.item_field_giftaid, this, true)
        textInfo = findViewById(AppResourceIds.id.text_info)
        acceptSwitch = findViewById(AppResourceIds.id.switch_accept)
        textDetails = findViewById(AppResourceIds.id.text_details)

        // Lets the details text act as a label for the switch: each tap flips the current checked
        // state.
        textDetails.setOnClickListener {
            acceptSwitch.isChecked = !acceptSwitch.isChecked
        }

        // Must stay after the findViewById calls, because setAmount writes to textInfo.
        init(attrs)
    }

    override val name: String
        get() {
            return fieldName
        }

    override fun hasValidInput(): Boolean {
        return true
    }

    override fun setEnabled(enabled: Boolean) {
        // no-op
    }

    override fun showInvalidInputError(errorMessage: String?) {
        // no-op
    }

    override var input: Boolean?
        get() {
            return acceptSwitch.isChecked
        }
        set(newInput) {
            // A null input unchecks the switch.
            acceptSwitch.isChecked = newInput ?: false
        }

    fun init(formField: GiftaidFormField) {
        fieldName = formField.name
        val amount = formField.getAmountPrice()
        setAmount(amount)
    }

    private fun init(attrs: AttributeSet?) {
        attrs ?: return

        val a = context.obtainStyledAttributes(attrs, AppResourceIds.styleable.FieldGiftaid, 0, 0)

        a.getString(AppResourceIds.styleable.FieldGiftaid_android_name)?.let {
            fieldName = it
        }

        // -1f marks the attribute as absent, so zero is a usable amount. For example, amount 5
        // with a blank currency sets no text, while amount 0 with a currency does.
        val amount = a.getFloat(AppResourceIds.styleable.FieldGiftaid_amount, -1f)
        val currency = a.getString(AppResourceIds.styleable.FieldGiftaid_currency)
        if (amount >= 0 && !currency.isNullOrBlank()) {
            setAmount(Price(amount, currency))
        }

        a.recycle()
    }

    fun setAmount(amount: Price) {
        textInfo.text = context.getString(AppResourceIds.string.info_giftaid, amount.formatted())
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Relies on state being the Bundle built by onSaveInstanceState; any other Parcelable
        // fails the cast.
        val bundle: Bundle = state as Bundle

        val superState: Parcelable? = bundle.getParcelable(KEY_SUPER_STATE)
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable {
        val bundle = Bundle()

        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState())

        return bundle
    }

    companion object {
        private const val KEY_SUPER_STATE = "KEY_SUPER_STATE"
    }

}
