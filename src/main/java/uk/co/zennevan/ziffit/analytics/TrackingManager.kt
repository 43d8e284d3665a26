/*
 * Sends app usage events and user identity to several analytics and crash-reporting providers:
 * Google Analytics, Firebase Analytics, Firebase Crashlytics, AppsFlyer, Exponea and Sentry. A
 * process-wide instance is created by init with an Application and read through instance or
 * getInstance, and reading it before init throws. Most public methods wrap their work in analytic
 * or analyticSuspend, which pass every provider and the ExperimentManager to a block with an
 * AnalyticsDsl receiver. Inside that block, event and parameter names are looked up per provider
 * with getCustomEvent and getCustomParam. Several suspend methods finish on ioDispatcher by
 * calling receiver-taking overloads or the TrackingManagerTrackRegistration and
 * TrackingManagerTrackViewCart helpers. The only mutable state is the singleton reference and the
 * Firebase installation id, which is filled in asynchronously at construction and attached to most
 * AppsFlyer events.
 */
package uk.co.zennevan.ziffit.analytics

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

import android.app.Application
import android.os.Bundle

import com.appsflyer.AppsFlyerLib
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.PropertiesList
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.installations.FirebaseInstallations

import io.sentry.Sentry
import io.sentry.protocol.User as SentryUser

import java.io.IOException
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.HashMap
import java.util.Locale

import kotlinx.coroutines.withContext

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.cart.model.CartItem
import uk.co.zennevan.ziffit.data.cart.model.CollectionOption
import uk.co.zennevan.ziffit.data.cart.model.PaymentOption
import uk.co.zennevan.ziffit.data.cart.model.RecommerceCart
import uk.co.zennevan.ziffit.data.order.model.OrderOverview
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.user.UserDataSource
import uk.co.zennevan.ziffit.data.user.model.CustomerType
import uk.co.zennevan.ziffit.data.user.model.User
import uk.co.zennevan.ziffit.data.user.model.UserAttribute
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.extension.hash
import uk.co.zennevan.ziffit.extension.toIso8601WithFractionalSeconds
import uk.co.zennevan.ziffit.util.error.LogCenter

/**
 * Manages tracking of user usage. Ensures that parameter and event names
 * are correct for each analytics provider.
 */
class TrackingManager(
    private val appsFlyer: AppsFlyerWrapper,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val gaTracker: Tracker,
    private val firebaseCrashlytics: FirebaseCrashlytics,
    private val firebaseInstallations: FirebaseInstallations,
    private val exponea: Exponea,
    private val experimentManager: ExperimentManager,
    internal val userAttributeDataSource: UserAttributeDataSource,
    internal val userDataSource: UserDataSource,
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Holds the single process-wide TrackingManager and the string constants callers pass in. The
     * strings are sent to the providers exactly as written, so changing one changes what the
     * reports record.
     */
    companion object {
        /**
         * Stays null until init runs. A later init call replaces it with a fresh instance built
         * from the new Application.
         */
        private var _instance: TrackingManager? = null

        /**
         * Throws IllegalStateException when read before init instead of returning null, so every
         * call site can assume a ready manager.
         */
        val instance: TrackingManager
            get() = _instance ?: throw IllegalStateException("TrackingManager.init not called")

        // The callers' form of instance; its JVM name differs from the property's getter.
        @JvmName("provideInstance")
        fun getInstance(): TrackingManager = instance

        /**
         * Must run before any use of instance or getInstance. Constructing the manager here also
         * starts AppsFlyer and the installation-id lookup in the init block.
         */
        fun init(application: Application) {
            _instance = TrackingManager(application)
        }

        /**
         * Sent as the Firebase affiliation parameter on the commerce events that carry a cart.
         */
        private const val AFFILIATION_ONLINE_STORE = "Online Store"
        private const val OPTIMIZELY_REVENUE_MULTIPLIER = 100

        /**
         * Screen names passed to trackScreen and also used as the screen parameter elsewhere, for
         * example SCREEN_SCAN for the camera prompt and SCREEN_ONBOARDING for onboarding.
         */
        const val SCREEN_LOGIN = "Login"
        const val SCREEN_REGISTER = "Register"
        const val SCREEN_SPLASH = "Launch"
        const val SCREEN_FINISH_REGISTER = "Finish Register"
        const val SCREEN_ONBOARDING = "Onboarding"
        const val SCREEN_HOW_IT_WORKS = "HowItWorks"
        const val SCREEN_UPDATE_PERSONAL_DETAILS = "Update Personal Details"
        const val SCREEN_PASSWORD_UPDATE = "Update password"
        const val SCREEN_ADDRESS_DETAILS = "Address Details"
        const val SCREEN_SELECT_ADDRESS = "SelectAddress"
        const val SCREEN_CHANGE_ADDRESS = "Change Address"
        const val SCREEN_SCAN = "Scan"
        const val SCREEN_MY_TRADES = "MyTrades"
        const val SCREEN_BASKET = "Basket"
        const val SCREEN_MORE_REVIEWS = "More Reviews"
        const val SCREEN_SUMMARY = "Summary"
        const val SCREEN_DELIVERY = "Delivery"
        const val SCREEN_PAYMENT = "Payment"
        const val SCREEN_CONFIRMATION = "Confirmation"
        const val SCREEN_PAYMENT_DETAILS = "PaymentDetails"
        const val SCREEN_COURIER = "CityLink"
        const val SCREEN_DROP_OFF = "CollectPlus"
        const val SCREEN_CONTACT_US = "ContactUs"
        const val SCREEN_TERMS = "Terms and Conditions"
        const val SCREEN_PRIVACY = "Privacy Notice"
        const val SCREEN_TRADE_DETAILS_COMPLETED = "TradeDetails Completed"
        const val SCREEN_TRADE_DETAILS_SAVED = "TradeDetails Saved"
        const val SCREEN_FAQS = "FAQs"
        const val SCREEN_USAGE = "Acceptable Use"
        const val SCREEN_CHAT_BOT = "ChatBot"
        const val SCREEN_OPEN_TRADES_WARNING = "Open Trades Warning"
        const val SCREEN_ACCOUNT_DETAILS = "Account Details"
        const val SCREEN_APP_SETTINGS = "App Settings"
        const val SCREEN_PREFERENCE = "Preference"
        const val SCREEN_ACCOUNT_DELETION_REASONS = "Account deletion reasons"
        const val SCREEN_ACCOUNT_DELETION_WARNING = "Account deletion warning"
        const val SCREEN_ACCOUNT_DELETION_CONFIRMATION = "Account deletion confirmation"
        const val SCREEN_ACCOUNT_DELETION_SUCCESS = "Account deletion success"
        const val SCREEN_HELP = "Help"
        const val SCREEN_ITEM_ACCEPTANCE = "Item Acceptance"
        const val SCREEN_CONDITION_GUIDELINES = "ConditionGuidelines"
        const val SCREEN_PACKING_GUIDELINES = "PackingGuidelines"
        const val SCREEN_BOOKSHELF = "Bookshelf"
        const val SCREEN_LICENSES = "Licenses"
        const val SCREEN_ADD_PROMO_CODE = "Add Voucher"
        const val SCREEN_REMOVE_PROMO_CODE = "Remove Voucher"
        const val SCREEN_DROP_OFF_INFORMATION = "Drop Off Information"
        const val SCREEN_STORE_MAP = "StoreMap"
        const val SCREEN_HOW_INPOST_WORKS = "HowInPostWorks"
        const val SCREEN_FIND_IN_POST = "FindDropOff-InPost"
        const val SCREEN_FIND_COLLECT_PLUS = "FindDropOff-CollectPlus"
        const val SCREEN_INPOST_LOCKER_DETAILS = "InPost Locker details"
        const val SCREEN_REFEREE = "Referee web view"
        const val SCREEN_REFERRER = "Referrer web view"
        const val SCREEN_HEAR_FROM_US = "Hear From Us"
        const val SCREEN_RATINGS = "Ratings"
        const val SCREEN_CHARITY_SEARCH = "CharitySearch"
        const val SCREEN_SURVEY = "Survey screen"
        const val SCREEN_ABOUT = "About"
        const val SCREEN_INSTANT_CASH_VOUCHER = "InstantCashVoucher"
        const val SCREEN_INSTANT_CASH_HELP = "InstantCashHelp"

        /**
         * Values for the loginMethod of trackRegistration, sent as the Firebase sign-up method and
         * the AppsFlyer registration method. Email is the default.
         */
        const val LOGIN_METHOD_EMAIL = "email"
        const val LOGIN_METHOD_SOCIAL = "social"

        /**
         * Button names for trackButton, sent as the button-name parameter to both Firebase and
         * AppsFlyer.
         */
        const val BUTTON_EMAIL_US = "EmailUsButton"
        const val BUTTON_HELP_SCAN = "ScanHelpButton"
        const val BUTTON_HELP_BASKET = "BasketHelpButton"
        const val BUTTON_MANUAL_ENTRY = "ManualEntryButton"
        const val BUTTON_BASKET_EDIT = "EditBasketButton"
        const val BUTTON_BASKET_SAVE = "SaveBasketButton"
        const val BUTTON_ADD_TO_CURRENT_BASKET = "AddToCurrentBasketButton"
        const val BUTTON_COMPLETE_TRADE = "CompleteTradeButton"

        /**
         * Button names for the payment-details choices, which also go through trackButton.
         */
        const val BUTTON_BANK_ACCOUNT_PAYMENT_DETAILS = "BankAccountButton"
        const val BUTTON_CHEQUE_PAYMENT_DETAILS = "ChequeButton"
        const val BUTTON_INSTANT_CASH_PAYMENT_DETAILS = "InstantCashButton"
        const val BUTTON_PAYPAL_PAYMENT_DETAILS = "PayPalButton"

        /**
         * Reduce the length of the barcode list string
         * to ensure it is within Firebase's analytics parameter
         * length limit.
         */
        private const val FIREBASE_PARAM_LENGTH_LIMIT = 100

        /**
         * Used as item_brand on every Firebase item and as the Exponea source property of
         * identified users.
         */
        private const val ZIFFIT = "Ziffit"
    }

    /**
     * Set only when the installation-id task succeeds. AppsFlyer events built before then, or
     * after a failed lookup, carry the field's initial value in afParam_1.
     */
    private var firebaseInstallationId: String = ""

    /**
     * Builds every provider from the Application and the libraries' shared instances, and leaves
     * ioDispatcher at Dispatchers.IO. This is the constructor that init uses, while the primary
     * constructor lets each dependency be supplied directly.
     */
    constructor(application: Application) : this(
        AppsFlyerWrapper(application, AppsFlyerLib.getInstance()),
        FirebaseAnalytics.getInstance(application),
        GoogleAnalytics.getInstance(application).newTracker("UA-00000000-0"),
        FirebaseCrashlytics.getInstance(),
        FirebaseInstallations.getInstance(),
        Exponea,
        ExperimentManager.getInstance(),
        DataProvider.getUserAttributeDataSource(application),
        DataProvider.getUserDataSource(application)
    )

    /**
     * Runs on every construction. Each instance turns off advertising-id collection and turns on
     * exception reporting for the Google Analytics tracker, and starts AppsFlyer before any event
     * can be sent.
     */
    init {
        gaTracker.enableAdvertisingIdCollection(false)
        gaTracker.enableExceptionReporting(true)

        appsFlyer.init()
        // The id arrives asynchronously, so events logged right after construction may not have it
        // yet. A failed task leaves the field unchanged.
        firebaseInstallations.id?.addOnCompleteListener {
            if (it.isSuccessful) firebaseInstallationId = it.result
        }
    }

    /**
     * Turns each cart item into one Firebase item bundle, with quantity fixed at 1 and price equal
     * to the item's offer, so the offer is both the unit price and the line value. A missing title
     * is sent as an empty item name.
     */
    private fun analyticsBundles(cartItems: List<CartItem>): List<Bundle> {
        return cartItems.map { cartItem ->
            Bundle().apply {
                putString("item_id", cartItem.ean)
                putString("item_name", cartItem.title ?: "")
                putString("item_brand", ZIFFIT)
                putString("item_category", cartItem.itemType.displayValue)
                putLong("quantity", 1L)
                putDouble("price", cartItem.offer.toDouble())
            }
        }
    }

    /**
     * Joins the values with semicolons and cuts the result to FIREBASE_PARAM_LENGTH_LIMIT
     * characters. For eight 13-digit barcodes the joined string is 8 × 13 + 7 = 111 characters.
     * The first 100 characters keep seven whole barcodes with their separators (98 characters)
     * plus the first two digits of the eighth.
     */
    private fun analyticsValue(list: List<String>): String {
        return list.joinToString(";") { it }
            .let {
                if (it.length > FIREBASE_PARAM_LENGTH_LIMIT) {
                    it.substring(0, FIREBASE_PARAM_LENGTH_LIMIT)
                } else {
                    it
                }
            }
    }

    /**
     * Sets the Sentry user to the party id and adds the visitor scan id and cart id as custom
     * data, keyed by the names getCustomParam gives for the DSL receiver. Called from identifyUser
     * after the Exponea identification.
     */
    private fun identifySentryUser(attribute: UserAttribute) {
        analytic {
            val sentryUser = SentryUser()
            sentryUser.setId(attribute.partyId)
            // The extra ids are passed to Sentry as custom user data
            sentryUser.setData(
                mapOf(
                    getCustomParam(this).visitorScanId to attribute.visitorScanId,
                    getCustomParam(this).cartId to attribute.cartId,
                )
            )
            Sentry.setUser(sentryUser)
        }
    }

    /**
     * Hands the block to the top-level analytic function together with this manager's providers
     * and experiment manager, so member methods never list the providers themselves.
     */
    internal fun analytic(block: AnalyticsDsl.() -> Unit) {
        analytic(
            gaTracker,
            firebaseAnalytics,
            appsFlyer,
            firebaseCrashlytics,
            exponea,
            experimentManager,
            block
        )
    }

    /**
     * Suspend form of analytic, used where the block has to suspend, for example to fetch user
     * attributes or to switch to ioDispatcher.
     */
    internal suspend fun analyticSuspend(block: suspend AnalyticsDsl.() -> Unit) {
        analyticSuspend(
            gaTracker,
            firebaseAnalytics,
            appsFlyer,
            firebaseCrashlytics,
            exponea,
            experimentManager,
            block
        )
    }

    /**
     * Removes the user from Sentry's current scope, so later events are no longer tied to the
     * party id set by identifySentryUser.
     */
    internal fun anonymizeSentryUser() {
        Sentry.configureScope { scope ->
            scope.user = null
        }
    }

    /**
     * Reverses identifyUser for Exponea and Sentry only. The Firebase, Crashlytics and AppsFlyer
     * ids set by other methods are not touched.
     */
    fun anonymizeUser() {
        analytic {
            exponea.anonymize()
            anonymizeSentryUser()
        }
    }

    /**
     * Resets the saved-trade user properties written by setUserSavedTrade. The flag becomes no and
     * the four detail properties are set to null, which Firebase treats as removing them.
     */
    fun clearUserSavedTrade() {
        analytic {

            firebaseAnalytics.setUserProperty(getUserProperty(firebaseAnalytics).savedTrades, "no")
            firebaseAnalytics.setUserProperty(getUserProperty(firebaseAnalytics).savedTradesId, null)
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesValue,
                null
            )
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesDate,
                null
            )
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesCount,
                null
            )
        }
    }

    /**
     * Identifies the Exponea customer by visitor scan id alone, with an empty property map. It
     * adds no email or name.
     */
    suspend fun identifyAnonymousUser() {
        analyticSuspend {
            try {
                // Calls getUserAttributes with no arguments, while identifyUser passes its
                // fetchUserAttributes flag.
                userAttributeDataSource.getUserAttributes().let { attribute ->
                    exponea.identifyCustomer(
                        customerIds = CustomerIds().withId(
                            getCustomParam(exponea).visitorScanId,
                            attribute.visitorScanId
                        ),
                        properties = PropertiesList(attributes = HashMap()),
                    )
                }
            } catch (e: IOException) {
                // A failed attribute fetch is logged and dropped, so no identification happens and
                // the caller sees no error. Only IOException is caught here.
                LogCenter.logError(e)
            }
        }
    }

    /**
     * Identifies a signed-in user to Exponea under two ids, the registered email and the visitor
     * scan id, and then to Sentry. fetchUserAttributes is passed straight to getUserAttributes.
     */
    suspend fun identifyUser(user: User, fetchUserAttributes: Boolean) {
        analyticSuspend {
            try {
                userAttributeDataSource.getUserAttributes(fetchUserAttributes)
                    .let { attribute ->
                        exponea.identifyCustomer(
                            customerIds = CustomerIds().withId(
                                getCustomParam(exponea).registered,
                                user.email
                            )
                                .withId(
                                    getCustomParam(exponea).visitorScanId,
                                    attribute.visitorScanId
                                ),
                            properties = PropertiesList(
                                attributes = hashMapOf(
                                    getCustomParam(exponea).email to user.email,
                                    getCustomParam(exponea).firstName to user.firstName,
                                    getCustomParam(exponea).lastName to user.lastName,
                                    getCustomParam(exponea).source to ZIFFIT,
                                ).apply {
                                    // Address fields are added one at a time and only when
                                    // present. A user with no address, or with a missing city,
                                    // sends only the fields that exist and never null values.
                                    val address = user.address
                                    if (address != null) {
                                        address.houseNumber?.let {
                                            put(
                                                getCustomParam(exponea).houseNumber,
                                                it
                                            )
                                        }
                                        address.city?.let { put(getCustomParam(exponea).city, it) }
                                        address.postcode?.let {
                                            put(
                                                getCustomParam(exponea).postcode,
                                                it
                                            )
                                        }
                                        address.addressLine1?.let {
                                            put(
                                                getCustomParam(exponea).address1,
                                                it
                                            )
                                        }
                                        address.county?.let { put(getCustomParam(exponea).county, it) }
                                    }
                                }
                            ),
                        )
                        // Runs only after the Exponea call, inside the same try, so a failed
                        // attribute fetch leaves Sentry unchanged as well.
                        identifySentryUser(attribute)
                    }
            } catch (e: IOException) {
                // Same handling as identifyAnonymousUser: the IOException is logged and this call
                // leaves the user unidentified.
                LogCenter.logError(e)
            }
        }
    }

    /**
     * AppsFlyer receives the email only as its SHA-256 hash from the hash extension, which becomes
     * the customer user id.
     */
    fun setAppsFlyerCustomerId(userEmail: String) {
        analytic {
            appsFlyer.setCustomerUserId(userEmail.hash("SHA-256"))
        }
    }

    /**
     * Set email used to register the user.
     *
     * @param email may be null, in which case an empty string is set.
     */
    fun setUserEmail(email: String?) {
        analytic {
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).email,
                email ?: ""
            )
            // AppsFlyer gets the same fallback as Firebase, so both providers receive a non-null
            // value.
            appsFlyer.setUserEmails(email ?: "")
        }
    }

    /**
     * Marks the user as having a saved trade and records its id, total, date and the number of
     * saved trades as Firebase user properties. clearUserSavedTrade reverses this.
     */
    fun setUserSavedTrade(orderId: String, total: Float, date: Date, count: Int) {
        analytic {
            firebaseAnalytics.setUserProperty(getUserProperty(firebaseAnalytics).savedTrades, "yes")
            firebaseAnalytics.setUserProperty(getUserProperty(firebaseAnalytics).savedTradesId, orderId)
            // Locale.UK fixes a dot as the decimal separator and two decimal places whatever the
            // device locale, so 12.5 is stored as 12.50.
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesValue,
                String.format(Locale.UK, "%.2f", total)
            )
            // A new formatter is built on each call. The pattern gives a zero-padded day and month
            // and a four-digit year, separated by hyphens.
            val dateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.UK)
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesDate,
                dateFormat.format(date)
            )
            // Firebase user properties are strings, so the count is converted, for example 3
            // becomes "3".
            firebaseAnalytics.setUserProperty(
                getUserProperty(firebaseAnalytics).savedTradesCount,
                count.toString()
            )
        }
    }

    /**
     * Uses the visitor scan id as the user id in both Firebase Analytics and Crashlytics, so
     * analytics events and crash reports share one id.
     */
    fun setVisitorScanId(visitorScanId: String) {
        analytic {
            firebaseAnalytics.setUserId(visitorScanId)
            firebaseCrashlytics.setUserId(visitorScanId)
        }
    }

    /**
     * Calls the AppsFlyer wrapper directly rather than through analytic. appsFlyer.init() has
     * already run in the init block by the time this can be called.
     */
    fun startAppsFlyerTracking() {
        appsFlyer.startTracking()
    }

    /**
     * Logs one added item. Firebase add_to_cart carries the item's fields as flat parameters
     * rather than an items array, with value and price both equal to the item's offer. AppsFlyer
     * af_add_to_cart carries the cart id, the EAN and the installation id.
     */
    fun trackAddedToCart(cart: RecommerceCart, cartItem: CartItem) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                "add_to_cart",
                ParametersBuilder().apply {
                    // this@analytic names the DSL receiver, because inside ParametersBuilder.apply
                    // the bare this is the builder.
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cartItem.offer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    param("item_id", cartItem.ean)
                    param("item_name", cartItem.title ?: "")
                    param("item_brand", ZIFFIT)
                    param("item_category", cartItem.itemType.displayValue)
                    param("quantity", 1L)
                    param("price", cartItem.offer.toDouble())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                "af_add_to_cart",
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param("af_content_id", cartItem.ean)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Moves to ioDispatcher and calls the overload that takes the DSL receiver. No event is logged
     * directly in this method.
     */
    suspend fun trackAreYouSureCancelled() {
        analyticSuspend {
            withContext(ioDispatcher) {
                trackAreYouSureCancelled(this@analyticSuspend)
            }
        }
    }

    /**
     * Same shape as trackAreYouSureCancelled, for the delete choice.
     */
    suspend fun trackAreYouSureDeleted() {
        analyticSuspend {
            withContext(ioDispatcher) {
                trackAreYouSureDeleted(this@analyticSuspend)
            }
        }
    }

    /**
     * Logs the start of checkout to Firebase with every cart item and to AppsFlyer with the cart
     * total. It then runs the receiver-taking trackBeginCheckout overload on ioDispatcher, so the
     * two direct events are sent before the dispatcher switch.
     */
    suspend fun trackBeginCheckout(cart: RecommerceCart) {
        analyticSuspend {
            // Firebase
            firebaseAnalytics.logEvent(
                "begin_checkout",
                ParametersBuilder().apply {
                    param(getCustomParam(this@analyticSuspend).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    param("items", analyticsBundles(cart.items).toTypedArray())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                "af_initiated_checkout",
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param("af_price", cart.totalOffer)
                    param("af_currency", cart.currency.id)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )

            withContext(ioDispatcher) {
                trackBeginCheckout(this@analyticSuspend, cart)
            }
        }
    }

    /**
     * The screen is optional: when it is null, the screen-name parameter is left out of both
     * events rather than sent empty.
     */
    fun trackButton(button: String, screen: String?) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).buttonClick,
                ParametersBuilder().apply {
                    screen?.let { param(FirebaseAnalytics.Param.SCREEN_NAME, it) }
                    param(getCustomParam(this@analytic).buttonName, button)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).buttonClick,
                AppsFlyerParametersBuilder().apply {
                    screen?.let { param(getCustomParam(appsFlyer).screenName, it) }
                    param(getCustomParam(appsFlyer).buttonName, button)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Sends Yes or No as text and always uses the Scan screen name. The AppsFlyer event here has
     * no installation-id parameter.
     */
    fun trackCameraAccessPrompt(allowed: Boolean) {
        analytic {
            val allowedText = if (allowed) {
                "Yes"
            } else {
                "No"
            }

            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).cameraAccess,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, SCREEN_SCAN)
                    param(getCustomParam(this@analytic).allowed, allowedText)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).cameraAccess,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).screenName, SCREEN_SCAN)
                    param(getCustomParam(appsFlyer).allowed, allowedText)
                }.params
            )
        }
    }

    /**
     * Firebase gets the cart's currency, total and affiliation, while AppsFlyer gets only the cart
     * id and the installation id.
     */
    fun trackCartSaved(cart: RecommerceCart) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).cartSaved,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).cartSaved,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Logs the finished trade as Firebase purchase and AppsFlyer af_purchase. The coupon is added
     * only when the cart has an applied promotion with a non-null code. af_quantity is the number
     * of cart items, which matches analyticsBundles giving each item quantity 1. af_price and
     * af_revenue both carry the cart total.
     */
    fun trackCompletedTrade(
        orderId: String,
        paymentOption: PaymentOption,
        cart: RecommerceCart,
        customerType: CustomerType,
    ) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                "purchase",
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    cart.appliedPromotion?.promoCode?.let { param("coupon", it) }
                    param("transaction_id", orderId)
                    param("items", analyticsBundles(cart.items).toTypedArray())
                }.bundle,
            )

            appsFlyer.logEvent(
                "af_purchase",
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param(
                        "af_price",
                        cart.totalOffer.toDouble()
                    )
                    param(
                        "af_currency",
                        cart.currency.id
                    )
                    param("af_order_id", orderId)
                    param(
                        "af_quantity",
                        cart.items.size
                    )
                    param(
                        "af_revenue",
                        cart.totalOffer.toDouble()
                    )
                    param(
                        "af_class",
                        customerType.name
                    )
                    param(
                        getCustomParam(appsFlyer).paymentType,
                        paymentOption.name
                    )
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                    cart.appliedPromotion?.promoCode?.let { param("af_coupon_code", it) }
                }.params
            )
        }
    }

    /**
     * Unlike most suspend methods here, this calls the receiver-taking trackConsent overload on
     * the caller's dispatcher without switching to ioDispatcher.
     */
    suspend fun trackConsent(consent: Boolean) {
        analyticSuspend {
            trackConsent(this, consent)
        }
    }

    /**
     * Both providers get the count as a Long and continued as the text true or false.
     */
    fun trackDuplicatesDetected(duplicateCount: Int, continued: Boolean) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).duplicatesDetected,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).count, duplicateCount.toLong())
                    param(getCustomParam(this@analytic).continued, continued.toString())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).duplicatesDetected,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).count, duplicateCount.toLong())
                    param(getCustomParam(appsFlyer).continued, continued.toString())
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Quantity is the number of items in the cart. Firebase gets it as a Long and AppsFlyer gets
     * the Int. The AppsFlyer event has no installation-id parameter.
     */
    fun trackEligibleForCheckout(cart: RecommerceCart) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).eligibleBasket,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("quantity", cart.items.size.toLong())
                    param("value", cart.totalOffer.toDouble())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).eligibleBasket,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param(
                        "af_quantity",
                        cart.items.size
                    )
                    param(
                        "af_price",
                        cart.totalOffer
                    )
                }.params
            )
        }
    }

    /**
     * Firebase only. The timestamp is taken when this method runs and formatted by
     * toIso8601WithFractionalSeconds. The platform is always ANDROID.
     */
    fun trackItemDeleted(
        itemEan: String,
        cartId: String,
        userId: String,
        deleteType: String
    ) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).itemDeleted,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).platform, "ANDROID")
                    param(getCustomParam(this@analytic).cartId, cartId)
                    param(getCustomParam(this@analytic).itemId, itemEan)
                    param(getCustomParam(this@analytic).userId, userId)
                    param(
                        getCustomParam(this@analytic).timestamp,
                        Instant.now().toIso8601WithFractionalSeconds()
                    )
                    param(getCustomParam(this@analytic).deletionMethod, deleteType)
                }.bundle,
            )
        }
    }

    /**
     * Firebase records the barcode as item_id together with the brand. AppsFlyer records it under
     * its own barcode parameter with the installation id.
     */
    fun trackItemRejected(barcode: String) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).itemRejected,
                ParametersBuilder().apply {
                    param("item_id", barcode)
                    param("item_brand", ZIFFIT)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).itemRejected,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).barcode, barcode)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Logs the login to three providers: the Firebase standard login event with no parameters,
     * AppsFlyer af_login with the installation id, and an Exponea event with platform and region.
     */
    fun trackLogin() {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)

            // AppsFlyer
            appsFlyer.logEvent(
                "af_login",
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )

            // Exponea
            this.exponea.trackEvent(
                properties = ExponeaParametersBuilder().apply {
                    param(getCustomParam(this@analytic.exponea).platform, "ANDROID")
                    // ZiffitRegion.regionId is read when the event is built, so it reflects the
                    // region in effect at login.
                    param(getCustomParam(this@analytic.exponea).region, ZiffitRegion.regionId)
                }.properties,
                eventType = getCustomEvent(this.exponea).customerLogIn
            )
        }
    }

    /**
     * Firebase only. The count is sent as a string, and analyticsValue joins the barcode list and
     * cuts it to the Firebase length limit. A long list therefore arrives incomplete while the
     * count stays exact.
     */
    fun trackMultipleBarcodesDetection(barcodes: List<String>) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).multipleBarcodesDetected,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).count, barcodes.count().toString())
                    param(getCustomParam(this@analytic).barcodeList, analyticsValue(barcodes))
                }.bundle,
            )
        }
    }

    /**
     * Track completion or a skip of the onboarding process.
     */
    fun trackOnboarding(completed: Boolean) {
        analytic {
            // Firebase
            val onboardingEvent = if (completed) {
                getCustomEvent(this).onboardingCompleted
            } else {
                getCustomEvent(this).onboardingSkipped
            }
            firebaseAnalytics.logEvent(
                onboardingEvent,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, SCREEN_ONBOARDING)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                onboardingEvent,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).screenName, SCREEN_ONBOARDING)
                }.params
            )
        }
    }

    /**
     * Firebase add_payment_info gets the full cart, the coupon if there is one, and the payment
     * type. AppsFlyer gets only the cart id, the payment type and the installation id.
     */
    fun trackPaymentInfoAdded(
        cart: RecommerceCart,
        paymentOption: PaymentOption,
    ) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                "add_payment_info",
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    cart.appliedPromotion?.promoCode?.let { param("coupon", it) }
                    param("payment_type", paymentOption.name)
                    param("items", analyticsBundles(cart.items).toTypedArray())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                "af_add_payment_info",
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).cartId, cart.id)
                    param(getCustomParam(appsFlyer).paymentType, paymentOption.name)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Same shape as trackAreYouSureCancelled: it moves to ioDispatcher and calls the
     * receiver-taking overload.
     */
    suspend fun trackPromoCodeApplied() {
        analyticSuspend {
            withContext(ioDispatcher) {
                trackPromoCodeApplied(this@analyticSuspend)
            }
        }
    }

    /**
     * Same shape again, for a click on the promo feature.
     */
    suspend fun trackPromoFeatureClicked() {
        analyticSuspend {
            withContext(ioDispatcher) {
                trackPromoFeatureClicked(this@analyticSuspend)
            }
        }
    }

    /**
     * Uses the same Yes or No text as trackCameraAccessPrompt, but sends no screen name and no
     * installation id.
     */
    fun trackPushNotificationPrompt(allowed: Boolean) {
        analytic {
            val allowedText = if (allowed) {
                "Yes"
            } else {
                "No"
            }

            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).pushNotificationPermissions,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).allowed, allowedText)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).pushNotificationPermissions,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).allowed, allowedText)
                }.params
            )
        }
    }

    /**
     * accepted is sent as the text true or false. Only AppsFlyer also gets the installation id.
     */
    fun trackRatingsAction(accepted: Boolean) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                getCustomEvent(this).ratingsAction,
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).accepted, accepted.toString())
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).ratingsAction,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).accepted, accepted.toString())
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Sends the sign-up event to Firebase and AppsFlyer with the login method. It then runs
     * TrackingManagerTrackRegistration on ioDispatcher with this manager and the DSL receiver,
     * invoking it as a function right after construction.
     */
    suspend fun trackRegistration(
        loginMethod: String = LOGIN_METHOD_EMAIL
    ) {
        analyticSuspend {
            // Firebase
            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SIGN_UP,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.METHOD, loginMethod)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                "af_complete_registration",
                AppsFlyerParametersBuilder().apply {
                    param("af_registration_method", loginMethod)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )

            withContext(ioDispatcher) {
                TrackingManagerTrackRegistration(this@TrackingManager, this@analyticSuspend)()
            }
        }
    }

    /**
     * Sends the experiment event of a new account alone, for the older registration form.
     */
    suspend fun trackCreateAccountProceed() {
        // Runs only the last step of trackRegistration, so no Firebase or AppsFlyer sign-up event
        // is logged.
        analyticSuspend {
            withContext(ioDispatcher) {
                TrackingManagerTrackRegistration(this@TrackingManager, this@analyticSuspend)()
            }
        }
    }

    /**
     * Sends one screen view to Google Analytics, Firebase and AppsFlyer under the same screen
     * name.
     */
    fun trackScreen(screen: String) {
        analytic {
            // Google Analytics
            gaTracker.setScreenName(screen)
            gaTracker.send(HitBuilders.ScreenViewBuilder().build())

            // Firebase
            firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.SCREEN_VIEW,
                ParametersBuilder().apply {
                    param(FirebaseAnalytics.Param.SCREEN_NAME, screen)
                }.bundle,
            )

            // AppsFlyer
            appsFlyer.logEvent(
                getCustomEvent(appsFlyer).screenView,
                AppsFlyerParametersBuilder().apply {
                    param(getCustomParam(appsFlyer).screenName, screen)
                    param(getCustomParam(appsFlyer).afParam_1, firebaseInstallationId)
                }.params
            )
        }
    }

    /**
     * Firebase only. The shipping tier is the collection option's name, sent with the cart, the
     * coupon if there is one, and every item.
     */
    fun trackShippingInfoAdded(
        cart: RecommerceCart,
        collectionOption: CollectionOption,
    ) {
        analytic {
            // Firebase
            firebaseAnalytics.logEvent(
                "add_shipping_info",
                ParametersBuilder().apply {
                    param(getCustomParam(this@analytic).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    cart.appliedPromotion?.promoCode?.let { param("coupon", it) }
                    param("shipping_tier", collectionOption.name)
                    param("items", analyticsBundles(cart.items).toTypedArray())
                }.bundle,
            )
        }
    }

    /**
     * Logs view_cart to Firebase with every item, then runs TrackingManagerTrackViewCart on
     * ioDispatcher with the same cart.
     */
    suspend fun trackViewCart(cart: RecommerceCart) {
        analyticSuspend {
            // Firebase
            firebaseAnalytics.logEvent(
                "view_cart",
                ParametersBuilder().apply {
                    param(getCustomParam(this@analyticSuspend).cartId, cart.id)
                    param("currency", cart.currency.id)
                    param("value", cart.totalOffer.toDouble())
                    param("affiliation", AFFILIATION_ONLINE_STORE)
                    param("items", analyticsBundles(cart.items).toTypedArray())
                }.bundle,
            )

            withContext(ioDispatcher) {
                TrackingManagerTrackViewCart(this@TrackingManager, this@analyticSuspend, cart)()
            }
        }
    }

    /**
     * Treats the first order in the list as the saved trade to record and the list size as the
     * count. With three orders, the first order's id, total and date are stored and the count
     * becomes 3. An empty list clears the properties instead, and the order of the list decides
     * which trade is recorded.
     */
    fun updateSavedTradesUserProperties(orders: List<OrderOverview>) {
        if (orders.isNotEmpty()) {
            orders.first().let {
                setUserSavedTrade(it.id, it.total, it.date, orders.size)
            }
        } else {
            clearUserSavedTrade()
        }
    }
}
