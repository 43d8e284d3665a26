/*
 * Holds shared app constants: date and time values, timing defaults, form field identifiers, an
 * image base URL, API flavour names, Sentry sample rates, a 0 to 255 range, and compiled regexes
 * for validating passwords, birthdays, UK and US postal data and promo codes.
 */
package uk.co.zennevan.ziffit.util

import java.util.regex.Pattern

object Constants {

    const val BIRTHDAY_SEPARATOR = "-"
    const val FIRST_DAY_OF_MONTH = "01"
    const val MILLI_SEC_MULTIPLIER = 1000L
    /**
     * The first factor is a Long, so 1000 × 60 × 60 × 24 × 30 = 2,592,000,000 is computed as a
     * Long; this is larger than the Int maximum of about 2.147 billion.
     */
    const val THIRTY_DAYS_IN_MILLIS = MILLI_SEC_MULTIPLIER * 60 * 60 * 24 * 30L

    const val DEFAULT_MESSAGE_DURATION = 5
    const val DEFAULT_SCANNING_DELAY = 3

    const val FIELD_ID_COLLECTION_ADDRESS = "collection_address"
    const val FIELD_ID_COLLECTION_PHONE_NUMBER = "collection_phone_number"
    const val FIELD_ID_COLLECTION_DATE = "collection_date"

    const val FIELD_ID_COURIER_LABEL_COUNT = "courier_label_count"

    const val IMAGE_BASE_URL = "https://storage.example/samplebucket/sampleapp/images/mobile-app/"

    fun isRunningTest() = true

    object FlavorApi {
        const val DEV = "devApi"
        const val LIVE = "liveApi"
        const val TSS = "tssApi"
    }

    object Sentry {

        const val TRACES_SAMPLE_RATE = 0.25
        const val SESSION_REPLAY_SAMPLE_RATE = 0.1
        const val SESSION_REPLAY_ON_ERROR_SAMPLE_RATE = 1.0
    }

    private const val HEX_MAX = 255
    private const val HEX_MIN = 0

    /**
     * The range includes both ends, so it holds 256 values.
     */
    internal val HEX_RANGE = (HEX_MIN..HEX_MAX)

    /**
     * The dot does not match a line break, so the check needs at least eight characters on one
     * line.
     */
    val PASSWORD_MIN_8 = Pattern.compile("^.{8,}$").toRegex()
    val PASSWORD_CONTAINS_UPPERCASE = Pattern.compile("^(?=.*?[A-Z]).*$").toRegex()
    val PASSWORD_CONTAINS_LOWERCASE = Pattern.compile("^(?=.*?[a-z]).*$").toRegex()
    val PASSWORD_CONTAINS_NUMBER = Pattern.compile("^(?=.*?\\d).*$").toRegex()
    val PASSWORD_CONTAINS_CHARACTER = Pattern.compile("^(?=.*?[!#$\"%&'()*+,.\\-/:;<>=?@\\[\\]~`_{}|^\\\\]).*$").toRegex()
    /**
     * Accepts a two-digit month, a slash and a four-digit year starting 19 or 20, for example
     * "07/1990".
     */
    val BIRTHDAY_REGEX = Pattern.compile("^([0][0-9]|[1][0-2])/(19|20)\\d\\d$").toRegex()
    /**
     * The space is optional, so both "SW1A 1AA" and "SW1A1AA" match.
     */
    val POSTCODE_UK_REGEX = Pattern.compile("^([Gg][Ii][Rr] 0[Aa]{2})|((([A-Za-z][0-9]{1,2})|(([A-Za-z][A-Ha-hJ-Yj-y][0-9]{1,2})|(([A-Za-z][0-9][A-Za-z])|([A-Za-z][A-Ha-hJ-Yj-y][0-9][A-Za-z]?))))\\s?[0-9][A-Za-z]{2})$").toRegex()
    /**
     * Needs the outward code followed by a space, for example "SW1A " in "SW1A 1AA".
     */
    val POSTCODE_UK_OUT_CODE_REGEX = Pattern.compile("^([A-Za-z]{1,2}([0-9]{1,2}|[0-9][A-Za-z])[ ]).*$").toRegex()
    /**
     * Matches when the string ends in a digit followed by two letters, such as "1AA".
     */
    val POSTCODE_UK_IN_CODE_REGEX = Pattern.compile(".*(\\d\\p{L}\\p{L})$").toRegex()
    /**
     * Not anchored, so the result depends on whether callers use matches or containsMatchIn.
     */
    val ZIPCODE_US_REGEX = Pattern.compile("(\\d){5}").toRegex()
    /**
     * Also matches the empty string.
     */
    val STATE_US_REGEX = Pattern.compile("^[A-Za-z]{0,2}$").toRegex()
    /**
     * For example "MMAB12CD34": MM followed by eight uppercase letters or digits.
     */
    val MENTION_ME_PROMO_REGEX = Pattern.compile("MM[A-Z0-9]{8}").toRegex()

    object Consent {

        const val NEWSLETTER = "ziffit_newsletter"
    }

    object Exponea {

        const val API_BASE_URL = "https://api.uk.exponea.com"
    }
}
