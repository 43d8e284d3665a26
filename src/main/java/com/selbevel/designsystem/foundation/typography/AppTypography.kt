package com.selbevel.designsystem.foundation.typography

//Contains AppTypography data class that contains mobile, labels and links typography
//Also contains companion object with singleton instance of AppTypography class to be used throughout the app

data class AppTypography(val mobile: Mobile = Mobile(),
                         val labels: Labels = Labels(),
                         val links: Links = Links()
                         ){
    companion object{
        /**
         * This is a plain var, not snapshot state, so changing it never recomposes. Set it before
         * LocalAppTypography is first read.
         */
        var Typography: AppTypography = AppTypography()
    }
}
