package uk.co.zennevan.ziffit.field

import java.lang.ref.WeakReference

interface ConfirmableFieldComponent<T> : FieldComponent<T> {

    val confirmComponent: WeakReference<FieldComponent<*>>?

    /**
     * Without a confirm component there is no error; a confirm component that is no longer
     * reachable counts as an error.
     */
    fun hasConfirmationError(): Boolean {
        if (confirmComponent == null) return false
        return confirmComponent?.get()?.run {
            // Unequal inputs are an error; the comparison uses each input's equals.
            this@ConfirmableFieldComponent.input != input
        } ?: true
    }

}
