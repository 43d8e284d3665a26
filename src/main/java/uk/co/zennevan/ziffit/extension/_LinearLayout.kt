/*
 * Builds form field views from form field models and appends each one to the receiving
 * LinearLayout, returning the new view so the caller can keep a handle on it. Most builders share
 * one pattern. When a component to confirm is passed, the model is copied with CONFIRM_SUFFIX
 * added to its name. The title becomes the requires-confirmation string wrapped around the label,
 * and the component is handed to init through a WeakReference. Each builder configures its view
 * inside apply and calls addView last, so the field is fully set up when it joins the layout.
 * addTextBasedFormField sends text-like models to the matching builder.
 */
package uk.co.zennevan.ziffit.extension

import android.content.Intent
import android.text.InputType
import android.view.ViewGroup
import android.widget.LinearLayout
import java.lang.ref.WeakReference
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.CharitySearchFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.DisplayFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.EmailFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.GiftaidFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.ListFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.NumberFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.PhoneFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextBasedFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextFormField
import uk.co.zennevan.ziffit.data.charity.model.Charity
import uk.co.zennevan.ziffit.data.user.model.Address
import uk.co.zennevan.ziffit.field.FieldAddress
import uk.co.zennevan.ziffit.field.FieldCharitySearch
import uk.co.zennevan.ziffit.field.FieldComponent
import uk.co.zennevan.ziffit.field.FieldDisplay
import uk.co.zennevan.ziffit.field.FieldGiftaid
import uk.co.zennevan.ziffit.field.FieldList
import uk.co.zennevan.ziffit.field.FieldSortCode
import uk.co.zennevan.ziffit.field.FieldText

/**
 * Address field in single or confirm mode. The address is written to input even when it is null,
 * and the callback is given the component together with an Intent.
 */
fun LinearLayout.addAddressFormField(
    formFieldToAdd: AddressFormField,
    component: FieldComponent<*>? = null,
    address: Address?,
    callback: (component: FieldComponent<Address>, intent: Intent) -> Unit
): FieldAddress {
    // With a component, a model named "postcode" becomes "postcode_confirm"; without one, the
    // model is used unchanged.
    val formField = component?.let {
        formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
    } ?: formFieldToAdd

    val fieldAddress = FieldAddress(context).apply {
        init(
            formField = formField,
            confirmComponent = component?.let { WeakReference(it) }
        )

        // The title is built from formField, whose label equals the original because the copy
        // changes only the name.
        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formField.label)
        } ?: formField.label)

        setAddressCallback(callback)

        setPlaceholder(context.getString(R.string.label_enter_your_address))

        input = address

        this@addAddressFormField.addView(this)
    }

    return fieldAddress
}

/**
 * Charity search never takes part in confirmation: with no component parameter, init gets only the
 * model and the title is the plain label.
 */
fun LinearLayout.addCharitySearchFormField(
    formFieldToAdd: CharitySearchFormField,
    callback: (component: FieldComponent<Charity>, intent: Intent) -> Unit
): FieldCharitySearch {
    val fieldCharitySearch = FieldCharitySearch(context).apply {
        init(formField = formFieldToAdd)

        setTitle(formFieldToAdd.label)

        setCharityCallback(callback)

        this@addCharitySearchFormField.addView(this)
    }

    return fieldCharitySearch
}

/**
 * The display and Giftaid builders take only the model and set no title here; only init and
 * addView run.
 */
fun LinearLayout.addDisplayFormField(
    formFieldToAdd: DisplayFormField
): FieldDisplay {
    val fieldDisplay = FieldDisplay(context).apply {
        init(
            formField = formFieldToAdd
        )

        this@addDisplayFormField.addView(this)
    }

    return fieldDisplay
}

/**
 * Email field. Unlike the other FieldText builders, it writes input unconditionally, so a null
 * input is passed to the view as well.
 */
fun LinearLayout.addEmailFormField(
    formFieldToAdd: EmailFormField,
    component: FieldComponent<*>? = null,
    input: String?
): FieldText {
    val fieldText = FieldText(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            confirmComponent = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        // Combining the text class with the email-address variation flag requests email input; the
        // number and phone builders use a class on its own.
        setInputType(InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)

        this.input = input

        this@addEmailFormField.addView(this)
    }

    return fieldText
}

fun LinearLayout.addGiftaidFormField(
    formFieldToAdd: GiftaidFormField
): FieldGiftaid {
    val fieldGiftaid = FieldGiftaid(context).apply {
        init(
            formField = formFieldToAdd
        )

        this@addGiftaidFormField.addView(this)
    }

    return fieldGiftaid
}

/**
 * Generic list field whose options have type T. Here init takes the confirm reference under the
 * parameter name reference rather than confirmComponent.
 */
fun <T> LinearLayout.addListFormField(
    formFieldToAdd: ListFormField,
    component: FieldComponent<*>? = null,
    list: List<T>,
    input: T? = null
): FieldList<T> {
    val fieldList = FieldList<T>(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            reference = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        setList(list)

        // A null input is skipped rather than written, which leaves whatever value the view
        // already holds.
        if (input != null) {
            this.input = input
        }

        this@addListFormField.addView(this)
    }

    return fieldList
}

/**
 * Number field. Like the phone and plain text builders it takes no initial input, so
 * addTextBasedFormField drops its input argument in this case.
 */
fun LinearLayout.addNumberFormField(
    formFieldToAdd: NumberFormField,
    component: FieldComponent<*>? = null
): FieldText {
    val fieldText = FieldText(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            confirmComponent = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        setInputType(InputType.TYPE_CLASS_NUMBER)

        this@addNumberFormField.addView(this)
    }

    return fieldText
}

/**
 * Phone field, the same as the number builder apart from the phone input class.
 */
fun LinearLayout.addPhoneFormField(
    formFieldToAdd: PhoneFormField,
    component: FieldComponent<*>? = null
): FieldText {
    val fieldText = FieldText(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            confirmComponent = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        setInputType(InputType.TYPE_CLASS_PHONE)

        this@addPhoneFormField.addView(this)
    }

    return fieldText
}

/**
 * Sort code field. Like the text builder, it is added with explicit params that fill the layout's
 * width and wrap its content height; the other builders use the layout's default params.
 */
fun LinearLayout.addSortCodeFormField(
    formFieldToAdd: SortCodeFormField,
    component: FieldComponent<*>? = null
): FieldSortCode {
    val fieldSortCode = FieldSortCode(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            reference = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        this@addSortCodeFormField.addView(
            this,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    return fieldSortCode
}

/**
 * Picks the builder from the model's runtime subtype. Only EmailFormField receives input, and any
 * other TextBasedFormField subtype throws IllegalStateException through error.
 */
fun LinearLayout.addTextBasedFormField(
    formFieldToAdd: TextBasedFormField,
    component: FieldComponent<*>? = null,
    input: String? = null
): FieldComponent<*> = when (formFieldToAdd) {
    is TextFormField -> addTextFormField(
        formFieldToAdd,
        component
    )
    is EmailFormField -> addEmailFormField(
        formFieldToAdd,
        component,
        input
    )
    is NumberFormField -> addNumberFormField(
        formFieldToAdd,
        component
    )
    is PhoneFormField -> addPhoneFormField(
        formFieldToAdd,
        component
    )
    else -> error("Trying to add unexpected form field - $formFieldToAdd")
}

/**
 * Plain text field, the only FieldText builder that sets no input type.
 */
fun LinearLayout.addTextFormField(
    formFieldToAdd: TextFormField,
    component: FieldComponent<*>? = null
): FieldText {
    val fieldText = FieldText(context).apply {
        init(
            formField = component?.let {
                formFieldToAdd.copy(name = formFieldToAdd.name + CONFIRM_SUFFIX)
            } ?: formFieldToAdd,
            confirmComponent = component?.let { WeakReference(it) }
        )

        setTitle(component?.let {
            context.getString(R.string.label_requires_confirmation, formFieldToAdd.label)
        } ?: formFieldToAdd.label)

        this@addTextFormField.addView(
            this,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    return fieldText
}

/**
 * Appended to a field's name to mark the confirmation copy; it is private, so only these builders
 * add it.
 */
private const val CONFIRM_SUFFIX = "_confirm"
