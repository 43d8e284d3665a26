package uk.co.zennevan.ziffit.util

/**
 * Resource-id strings used as UI test tags. Each value is "uk.co.zennevan.ziffit.us:id/" plus the
 * short name, so Login.EMAIL_FIELD is "uk.co.zennevan.ziffit.us:id/field_email".
 */
object TestTags {

    //region Login screen
    object Login {
        // Text fields
        val EMAIL_FIELD = "field_email".resId()
        val PASSWORD_FIELD = "field_password".resId()

        // Buttons
        val FORGOT_PASSWORD_BUTTON = "button_forgot".resId()
        val LOGIN_BUTTON = "button_login".resId()
        /**
         * Shares "button_create" with CreateAccount.CREATE_BUTTON and
         * FinishCreateAccount.CREATE_BUTTON. A tag therefore only finds the right view when that
         * screen is the one showing.
         */
        val CREATE_ACCOUNT_BUTTON = "button_create".resId()
        val GOOGLE_LOGIN_BUTTON = "button_google_login".resId()
    }
    //endregion

    //region Create account screen
    object CreateAccount {
        // Text fields
        val FIRST_NAME_FIELD = "field_first_name".resId()
        val LAST_NAME_FIELD = "field_last_name".resId()
        val EMAIL_FIELD = "field_email".resId()
        val PASSWORD_FIELD = "field_password".resId()
        val CONFIRM_PASSWORD_FIELD = "field_password_confirm".resId()

        // Buttons
        val LOGIN_BUTTON = "button_login".resId()
        val CREATE_BUTTON = "button_create".resId()
        val CHECKBOX_CONSENT = "check_box_consent".resId()
        val GOOGLE_LOGIN_BUTTON = "button_google_login".resId()
    }
    //endregion

    //region Finish Create Account screen
    object FinishCreateAccount {
        // Buttons
        val CREATE_BUTTON = "button_create".resId()
    }
    //endregion

    //region Onboarding screen
    object Onboarding {
        // Buttons
        val SKIP_BUTTON =  "button_skip".resId()
        val LETS_GO_BUTTON =  "button_complete".resId()

        // Text
        val DESCRIPTION_TEXT = "text_description_onboarding".resId()
    }
    //endregion

    //region Scan Your Bookshelf screen
    object ScanYourBookshelf {
        // Buttons
        val SELECT_FROM_GALLERY_BUTTON =  "button_select_from_gallery".resId()
        val SCAN_BOOKSHELF_BUTTON = "button_scan_bookshelf".resId()
    }
    //endregion

    private fun String.resId() = "uk.co.zennevan.ziffit.us:id/$this"
}
