package com.selbevel.designsystem.foundation.typography

import androidx.compose.ui.text.font.FontFamily

//Contains AppFonts data class that contains primaryFont and secondaryFont (defaulted to Filson Pro and Roca Two)
//Also contains companion object with singleton instance of AppFonts class to be used throughout the app

data class AppFonts(val primaryFont: FontFamily = filsonPro,
                    val secondaryFont: FontFamily = rocaTwo
){
    companion object{
        /**
         * This is a plain var, not snapshot state, so reassigning it never triggers recomposition.
         * Set it before LocalAppFont is read without a provider.
         */
        var fonts: AppFonts = AppFonts()
    }
}
