package uk.co.zennevan.ziffit.extension

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Any region other than "GB", including an empty or lowercase one, gets the US month-first format.
 */
fun Date.formatDate(region: String) = if (region == "GB")
    SimpleDateFormat("dd/MM/yyyy", Locale.UK).format(this)
else
    SimpleDateFormat("MM/dd/yyyy", Locale.US).format(this)

/**
 * GB uses a 24-hour clock; every other region uses a 12-hour clock with an AM/PM marker.
 */
fun Date.formatDateTime(region: String) = if (region == "GB")
    SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.UK).format(this)
else
    SimpleDateFormat("MM/dd/yyyy h:mm a", Locale.US).format(this)

fun Date.formattedLong(): String {
    // Quoted so SimpleDateFormat reads the suffix as literal text; unquoted, letters like "s" and
    // "d" would be pattern letters.
    val dayOfMonthSuffix = when (dayOfMonthSuffix()) {
        "st" -> "'st'"
        "nd" -> "'nd'"
        "rd" -> "'rd'"
        "th" -> "'th'"
        else -> ""
    }
    val pattern = "EEEE d$dayOfMonthSuffix MMMM yyyy"
    return SimpleDateFormat(pattern, Locale.getDefault()).format(this)
}

/**
 * @return the suffix of the day of the month of this date (e.g 1st, 22nd, 13th etc)
 */
private fun Date.dayOfMonthSuffix(): String {
    val cal = Calendar.getInstance()
    cal.time = this
    val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
    // Days 11 to 13 take "th" even though they end in 1 to 3.
    if (dayOfMonth in 11..13) {
        return "th"
    }
    return when (dayOfMonth % 10) {
        1 -> "st"
        2 -> "nd"
        3 -> "rd"
        else -> "th"
    }
}

/**
 * @return the day name of this date (e.g. Friday)
 */
val Date.dayOfWeek: String get() {
    val formatter = SimpleDateFormat("EEEE", Locale.UK)
    return formatter.format(this)
}

/**
 * Some date that is previous to the present date by [time] number of milliseconds
 */
fun Date.earlier(time: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    // The offset is an Int of milliseconds, so it reaches at most about 24.8 days back.
    calendar.add(Calendar.MILLISECOND, -time)
    return calendar.time
}

/**
 * @return `true` if this date has been passed by [time] number of milliseconds
 */
fun Date.isOlderThan(time: Long): Boolean {
    // A future date gives a negative difference and so returns false.
    return (Date().time - this.time) > time
}
