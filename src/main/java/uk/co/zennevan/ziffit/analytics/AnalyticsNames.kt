/*
 * Holds the string names for event parameters, event names and user properties, grouped per
 * provider. Names shared by several providers sit in open base classes that the provider classes
 * extend. One private instance of each class is made at file level. Each getX overload returns the
 * instance matching its argument's type, so inside an analytic block getCustomParam(appsFlyer)
 * yields AppsFlyer names and getCustomParam(this) yields Firebase names.
 */
package uk.co.zennevan.ziffit.analytics

import com.exponea.sdk.Exponea
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Parameter names that read the same for every provider (and for Crashlytics keys).
 */
open class SharedCustomParam {
    /**
     * These are instance properties, so every subclass instance exposes them alongside its own
     * names.
     */
    val isConnectedToNetwork = "is_connected_to_network"
    val visitorScanId = "visitor_scan_id"
    val cartId = "cart_id"
    val platform = "platform"
    val accepted = "accepted"
    val allowed = "allowed"
    val buttonName = "button_name"
    val continued = "continued"
    val count = "count"
}

/**
 * Adds Firebase-only parameter names to the shared ones.
 */
class FirebaseCustomParam : SharedCustomParam() {
    val barcodeList = "barcode_list"
    val deletionMethod = "deletion_method"
    val itemId = "item_id"
    val timestamp = "timestamp"
    val userId = "user_id"
}

class AppsFlyerCustomParam : SharedCustomParam() {
    val afParam_1 = "af_param_1"
    val barcode = "barcode"
    val paymentType = "payment_type"
    val screenName = "screen_name"
}

/**
 * Adds Exponea-only parameter names, including the address and customer fields, to the shared
 * ones.
 */
class ExponeaCustomParam : SharedCustomParam() {
    val registered = "registered"
    val email = "email"
    val firstName = "first_name"
    val lastName = "last_name"
    val source = "source"
    val houseNumber = "house_number"
    val address1 = "address_1"
    val city = "city"
    val county = "county"
    val postcode = "postcode"
    val region = "region"
}

/**
 * Event names that read the same for Firebase and AppsFlyer.
 */
open class SharedCustomEvent {
    val buttonClick = "button_click"
    val cameraAccess = "camera_access"
    val cartSaved = "cart_saved"
    val duplicatesDetected = "duplicates_detected"
    val eligibleBasket = "eligible_basket"
    val itemRejected = "item_rejected"
    val pushNotificationPermissions = "push_notification_permissions"
    val ratingsAction = "ratings_action"
}

class FirebaseCustomEvent : SharedCustomEvent() {
    val itemDeleted = "item_deleted"
    val multipleBarcodesDetected = "multiple_barcodes_detected"
    val onboardingCompleted = "onboarding_completed"
    val onboardingSkipped = "onboarding_skipped"
}

class AppsFlyerCustomEvent : SharedCustomEvent() {
    val screenView = "screen_view"
}

/**
 * Doesn't extend SharedCustomEvent, so it carries only its own event name.
 */
class ExponeaCustomEvent {
    val customerLogIn = "customer_log_in"
}

/**
 * Firebase user properties (at most 24 characters each).
 */
class FirebaseUserProperty {
    val email = "email"
    val savedTrades = "saved_trades"
    val savedTradesId = "saved_trades_id"
    val savedTradesValue = "saved_trades_value"
    val savedTradesDate = "saved_trades_date"
    val savedTradesCount = "saved_trades_count"
}

/**
 * Each holder only returns fixed strings, so one shared instance per class serves every caller.
 */
private val firebaseCustomParam = FirebaseCustomParam()
private val appsFlyerCustomParam = AppsFlyerCustomParam()
private val exponeaCustomParam = ExponeaCustomParam()
private val firebaseCustomEvent = FirebaseCustomEvent()
private val appsFlyerCustomEvent = AppsFlyerCustomEvent()
private val exponeaCustomEvent = ExponeaCustomEvent()
private val firebaseUserProperty = FirebaseUserProperty()

/** The Firebase names; an analytic { } block logs to Firebase through its own receiver. */
internal fun getCustomParam(dsl: AnalyticsDsl) = firebaseCustomParam

/**
 * The argument's type selects AppsFlyer parameter names.
 */
internal fun getCustomParam(appsFlyer: AppsFlyerWrapper) = appsFlyerCustomParam

internal fun getCustomParam(exponea: Exponea) = exponeaCustomParam

/**
 * The argument's type selects the Firebase event names.
 */
internal fun getCustomEvent(dsl: AnalyticsDsl) = firebaseCustomEvent

internal fun getCustomEvent(appsFlyer: AppsFlyerWrapper) = appsFlyerCustomEvent

internal fun getCustomEvent(exponea: Exponea) = exponeaCustomEvent

/**
 * Returns the one Firebase user-property name holder.
 */
internal fun getUserProperty(firebaseAnalytics: FirebaseAnalytics) = firebaseUserProperty
