/*
 * Shared helpers: build-flavor checks and a screenshot rule built on them, a birthday reformatter,
 * distance sorting for drop-off locations, and accessibility announcements sent only while the
 * accessibility service is on.
 */
package uk.co.zennevan.ziffit.util

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.StringRes
import uk.co.zennevan.ziffit.data.location.model.DropOffLocationDetail

/**
 * Exact, case-sensitive match; any other flavor string is false for all three checks.
 */
fun isDevApi(flavorApi: String): Boolean = flavorApi == "devApi"

fun isTssApi(flavorApi: String):Boolean = flavorApi == "tssApi"

fun isLiveApi(flavorApi: String): Boolean = flavorApi == "liveApi"

/**
 * Non-live flavors always allow screenshots; live follows the feature flag.
 */
fun isScreenshotEnabled(flavorApi: String, isFeatureFlagEnabled:Boolean):Boolean {
      val shouldEnabled =  if(isLiveApi(flavorApi)) {
            isFeatureFlagEnabled
      } else {
            true
      }
      return shouldEnabled
}

fun provideBirthdayFormat(birthday: String):String? {
    if (birthday.isNotBlank()) {
        try {
            val splitBirthday = birthday.split("/")
            // For "07/1990", parts are ["07","1990"], giving "1990-07-01"; input without "/" has
            // one part, so index 1 throws and null is returned.
            return splitBirthday[1] + "-" + splitBirthday[0] + "-01"
        } catch (e : IndexOutOfBoundsException) {

        }
    }
    return null
}

/**
 * Provide sorted shop location based on
 *  a. distance from nearest shop to location
 */
fun List<DropOffLocationDetail>?.provideSortedLocationsWithKilometerDistance(): List<DropOffLocationDetail>? {
    // A null or empty input yields null, not an empty list.
    if (isNullOrEmpty()) return null
    val locations = ArrayList<DropOffLocationDetail>()
    /**
     * filtering only not null distance
     */
    forEach {
        val distanceInKilometers = it.distanceInKilometers
        if (distanceInKilometers != null) {
            locations.add(it)
        }
    }

    // The sort is stable, so locations at equal distance keep their input order.
    val sortedLocation = locations.sortedBy { it.distanceInKilometers }


    return sortedLocation
}

fun <T> announceForAccessibility(
    context: Context,
    clazz: Class<T>,
    message: String
) {
    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    // Returns without sending anything while accessibility is off.
    if (!isAccessibilityEnabled(context)) return
    val event =
        AccessibilityEvent.obtain()
    event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
    event.className = clazz.name
    event.packageName = context.packageName
    event.text.add(message)
    accessibilityManager.sendAccessibilityEvent(event)
}

/**
 * Resolves the string resource and delegates to the String overload above.
 */
fun <T> announceForAccessibility(
    context: Context,
    clazz: Class<T>,
    @StringRes messageRes : Int,
) {
    val message =  context.getString(messageRes)
    announceForAccessibility(
        context = context,
        clazz = clazz,
        message = message
    )
}

fun isAccessibilityEnabled(
    context: Context
): Boolean {
    val accessibilityManager: AccessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    return accessibilityManager.isEnabled
}
