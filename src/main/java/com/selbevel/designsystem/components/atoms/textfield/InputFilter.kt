/*
 * Wraps a caller-supplied text transform; the companion builds filters that pass input unchanged
 * or keep only digits, or only letters and digits.
 */
package com.selbevel.designsystem.components.atoms.textfield

class InputFilter(
    private val filterFunc: (input: CharSequence) -> CharSequence,
) {

    fun filter(input: String): CharSequence {
        // The cast picks the CharSequence overload; without it this call would resolve to itself
        // and recurse.
        return filter(input as CharSequence)
    }

    fun filter(input: CharSequence): CharSequence {
        return filterFunc(input)
    }

    companion object {
        val none: InputFilter
            get() {
                // Each access builds a new instance, since these are getters, not stored values.
                return InputFilter { it }
            }

        val numeric: InputFilter
            get() {
                return InputFilter { input ->
                    StringBuilder().apply {
                        // Keeps digits in order, so "a1-b2" becomes "12"; empty input gives an
                        // empty result.
                        input.forEach { c ->
                            if (c.isDigit()) {
                                append(c)
                            }
                        }
                    }
                }
            }

        val alphaNumeric: InputFilter
            get() {
                return InputFilter { input ->
                    StringBuilder().apply {
                        input.forEach { c ->
                            if (c.isLetterOrDigit()) {
                                append(c)
                            }
                        }
                    }
                }
            }
    }
}
