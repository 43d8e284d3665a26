package com.belnovio.common.validation.validator

import android.content.res.Resources
import androidx.core.util.PatternsCompat
import com.belnovio.common.R

class EmailValidator(resultResource: Int) : ResourceBasedValidator<String>(resultResource) {

    constructor() : this(R.string.validator_error_email)

    /**
     * Empty input passes, so pair this with NotEmptyValidator when input is required.
     */
    override fun invoke(value: String?): ((Resources) -> String)? =
        if (value.isNullOrEmpty() || PatternsCompat.EMAIL_ADDRESS.matcher(value).matches()) null else textProvider
}
