// Stand-in for what the app's servers keep and decide (see StandInServers.kt), in memory: installations, sessions and
// their tokens, customers (with Google sign-in), carts with offers from the catalogue, promotions, the trade minimum,
// payment and collection checks, checkout, trades with their journey, saved trades, courier labels, consents,
// charities, addresses, drop-off points, Mention Me links, surveys and Open Library's search. Each handler takes a
// Call and answers in the shapes the app's models read (gateway: camelCase; mobileapi: snake_case with
// response_code). A guest is a session without a customer; a customer's cart and trades outlive the session.
package standin

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.security.SecureRandom
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.DeflaterOutputStream
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Holds every account, basket and trade as mutable objects inside one State, and each endpoint
 * changes them in place. A handler first finds the Session for the bearer token (through session,
 * customer or legacyCustomer), then works on cartOf: the signed-in Customer's Cart, or else the
 * session's guest Cart. So signIn moves the guest's lines into the customer's cart, and
 * becomeGuest hands out a fresh one. Checkout and saveCart copy the cart's lines into a Trade and
 * empty the cart, while mergeOrder and revertOrder turn a SAVED trade back into cart lines. Every
 * id comes from the single counter lastId, whatever its prefix. Nothing here locks; the handlers
 * depend on Http.serve calling each one inside a lock on this State.
 */
class Line(val id: String, val item: Item, val offer: Int)

class Cart(val id: String, var currency: String) {
    val lines = mutableListOf<Line>()
    var promo: PromotionRule? = null
    /** Changes the server made on its own, reported once with the next cart (CartEvent.type). */
    val events = mutableListOf<String>()
    val itemTotal: Int get() = lines.sumOf { it.offer }
    val promoValue: Int get() = promo?.let { it.value ?: (itemTotal * (it.percent ?: 0) + 50) / 100 } ?: 0
}

class Trade(
    val id: String,
    var status: String,
    val lines: List<Line>,
    val promoCode: String?,
    val promoValue: Int,
    val currency: String,
    val createdAt: Instant,
) {
    var collectionOption: String? = null
    var courierRequestId: String? = null
    var labelCount: Int = 0
    var labelsSent = 0
    var lockerPin: String? = null
    var paymentType: String? = null
    val value: Int get() = lines.sumOf { it.offer } + promoValue
}

class Customer(
    val partyId: String,
    var email: String,
    var password: String?,
    var firstName: String,
    var lastName: String,
    val cart: Cart,
) {
    var birthday: String? = null
    var address: JsonObject? = null
    var newsletter = "DISABLED"
    var passwordResets = 0
    val trades = mutableListOf<Trade>()
    val answeredSurveys = mutableSetOf<String>()
}

class Session(val installationId: String, var token: String, var expiresAt: Instant, val visitorScanId: String) {
    var customer: Customer? = null
    var guestPartyId = ""
    var guestCart = Cart("", "")
    val nonces = mutableSetOf<String>()
    val answeredSurveys = mutableSetOf<String>()
}

class State(private val data: Catalogue) {

    private val random = SecureRandom()
    private var lastId = 0
    private var lastTradeNumber = 300000
    private val sessions = mutableMapOf<String, Session>()
    private val customers = mutableListOf<Customer>()
    private val tokenLifetime = Duration.ofSeconds(((System.getProperty("standin.tokenMinutes")?.toDouble() ?: (24.0 * 60)) * 60).toLong())
    private val addresses = data.reference.objects("addresses")
    private val maxLabels = data.reference.get("maxLabelCount").asInt

    init {
        data.reference.objects("customers").forEach { json ->
            val region = data.region(json.str("region"))
            val customer = Customer(
                nextId("party-"), json.str("email")!!, json.str("password"), json.str("firstName")!!,
                json.str("lastName")!!, newCart(region),
            )
            customer.birthday = json.str("birthday")
            customer.address = json.obj("address")?.let(::addressJson)
            customer.newsletter = json.str("newsletter") ?: "DISABLED"
            json.objects("trades").forEach { t ->
                val trade = Trade(
                    t.str("id")!!, t.str("status")!!,
                    t.strings("items").map { ean -> data.items.getValue(ean).let { Line(nextId("ti-"), it, it.offer ?: 0) } },
                    null, 0, region.currency, Instant.now().minus(Duration.ofDays(t.get("daysAgo").asLong)),
                )
                startCollection(trade, t.str("collectionOption"), t.get("labelCount")?.asInt)
                customer.trades += trade
            }
            customers += customer
        }
    }

    // ---- sessions and tokens -------------------------------------------------------------------------------------

    /** Legacy GET installationId: a new id for this installation. */
    fun installationId(call: Call): Reply {
        return Reply(200, mapOf("installation_id" to UUID.randomUUID().toString(), "response_code" to 1))
    }

    /** POST v1/auth/token: a guest session for the installation named in X-Installation-Id. */
    fun newGuestToken(call: Call): Reply {
        val installation = call.header("X-Installation-Id")?.takeIf { it.isNotBlank() }
            ?: throw ApiError(400, "X-Installation-Id is missing.")
        // Any id is taken as it is: the app may hold one from before this in-memory server started.
        val session = Session(installation, newSecret(24), Instant.now() + tokenLifetime, nextId("vs-"))
        becomeGuest(session, data.region(call.header("X-Region-Id")))
        sessions[session.token] = session
        return Reply(200, accessToken(session))
    }

    /** PUT v1/auth/token: a new token for the session of the one presented, expired or not. */
    fun refreshToken(call: Call): Reply {
        val session = call.bearer?.let { sessions.remove(it) } ?: throw ApiError(401, "Your session has ended. Please try again.")
        session.token = newSecret(24)
        session.expiresAt = Instant.now() + tokenLifetime
        sessions[session.token] = session
        return Reply(200, accessToken(session))
    }

    private fun accessToken(session: Session) = mapOf("token" to session.token, "expiresAt" to dateTime(session.expiresAt))

    /** The session of the bearer token; an unknown or expired token, or another installation's, is a 401. */
    private fun session(call: Call): Session {
        val session = call.bearer?.let { sessions[it] } ?: throw ApiError(401, "Your session has ended. Please try again.")
        if (session.expiresAt.isBefore(Instant.now())) throw ApiError(401, "Your session has expired. Please try again.")
        val installation = call.header("X-Installation-Id")
        if (installation != null && installation != session.installationId) {
            throw ApiError(401, "This session belongs to another installation.")
        }
        return session
    }

    /** The signed-in customer; a guest gets 403 (a 401 would make the app drop its token and start a new session). */
    private fun customer(call: Call): Customer = session(call).customer ?: throw ApiError(403, "Please log in first.")

    private fun region(call: Call) = data.region(call.header("X-Region-Id"))

    private fun becomeGuest(session: Session, region: Region) {
        session.customer = null
        session.guestPartyId = nextId("party-")
        session.guestCart = newCart(region)
    }

    /** Signing in takes the guest's basket along into the customer's. */
    private fun signIn(session: Session, customer: Customer) {
        val guestCart = session.guestCart
        customer.cart.lines += guestCart.lines
        if (customer.cart.promo == null) customer.cart.promo = guestCart.promo
        guestCart.lines.clear()
        guestCart.promo = null
        session.customer = customer
    }

    // ---- customers -------------------------------------------------------------------------------------------

    /** POST v1/auth/login with the email as username; a wrong password is a 422, not a 401. */
    fun login(call: Call): Reply {
        val session = session(call)
        val customer = findCustomer(call.json.str("username").orEmpty())
        if (customer?.password == null || customer.password != call.json.str("password")) {
            throw ApiError(422, "Your email address or password is incorrect.")
        }
        signIn(session, customer)
        return Reply(204)
    }

    /** POST v1/auth/password: records a reset email; says the same whether or not the address has an account. */
    fun forgotPassword(call: Call): Reply {
        session(call)
        val email = call.json.str("email").orEmpty().trim()
        if (!isEmail(email)) throw ApiError(422, "Please enter a valid email address.", mapOf("email" to "Please enter a valid email address."))
        findCustomer(email)?.let { it.passwordResets++ }
        return Reply(204)
    }

    /** GET v1/auth/oidc/nonce: a one-time value the Google ID token has to carry. */
    fun oidcNonce(call: Call): Reply {
        val nonce = newSecret(16)
        session(call).nonces += nonce
        return Reply(200, mapOf("nonce" to nonce))
    }

    /**
     * POST v1/auth/oidc/login {code, customer?}. code is the Google ID token, read as an unsigned JWT:
     * base64url(header).base64url(claims).signature, the claims holding iss (accounts.google.com), email,
     * given_name, family_name and the nonce this session was given. 200 signs in an existing customer,
     * 201 creates one.
     */
    fun oidcLogin(call: Call): Reply {
        val session = session(call)
        val token = call.json.str("code") ?: throw ApiError(422, "The Google sign-in token is missing.")
        val claims = decodeIdToken(token) ?: throw ApiError(422, "The Google sign-in token can't be read.")
        if (claims.str("iss")?.removePrefix("https://") != "accounts.google.com") {
            throw ApiError(422, "The sign-in token wasn't issued by Google.")
        }
        val nonce = claims.str("nonce")
        if (nonce == null || !session.nonces.remove(nonce)) throw ApiError(422, "The Google sign-in has expired. Please try again.")
        val email = claims.str("email")?.takeIf(::isEmail) ?: throw ApiError(422, "Your Google account has no email address.")
        findCustomer(email)?.let {
            signIn(session, it)
            return Reply(200)
        }
        val names = call.json.obj("customer")
        val firstName = names?.str("firstName") ?: claims.str("given_name")
        val lastName = names?.str("lastName") ?: claims.str("family_name")
        if (firstName.isNullOrBlank() || lastName.isNullOrBlank()) throw ApiError(422, "We need your name to create your account.")
        val customer = Customer(nextId("party-"), email, null, firstName, lastName, newCart(region(call)))
        customers += customer
        signIn(session, customer)
        return Reply(201)
    }

    private fun decodeIdToken(token: String): JsonObject? = try {
        val parts = token.split('.')
        val claims = if (parts.size >= 2) parts[1] else parts[0]
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(claims.trimEnd('=')))).asJsonObject
    } catch (e: RuntimeException) {
        null
    }

    /** POST v1/auth/logout: the session goes on as a new guest with an empty basket; the token stays valid. */
    fun logout(call: Call): Reply {
        becomeGuest(session(call), region(call))
        return Reply(204)
    }

    /** POST v1/customers: creates the customer and signs this session in as them. */
    fun register(call: Call): Reply {
        val session = session(call)
        val json = call.json
        val errors = mutableMapOf<String, String>()
        val firstName = json.str("firstName")?.trim().orEmpty()
        val lastName = json.str("lastName")?.trim().orEmpty()
        val email = json.str("email")?.trim().orEmpty()
        val password = json.str("password").orEmpty()
        if (firstName.isEmpty()) errors["firstName"] = "Please enter your first name."
        if (lastName.isEmpty()) errors["lastName"] = "Please enter your last name."
        if (!isEmail(email)) errors["email"] = "Please enter a valid email address."
        if (password.length < 8) errors["password"] = "Must be at least 8 characters long"
        fail(errors)
        if (findCustomer(email) != null) throw ApiError(409, "An account with this email address already exists. Please log in.")
        val customer = Customer(nextId("party-"), email, password, firstName, lastName, newCart(region(call)))
        // The older registration form also sends a birthday and an address
        customer.birthday = json.str("birthday")
        customer.address = json.obj("address")?.let(::addressJson)
        customers += customer
        signIn(session, customer)
        return Reply(201)
    }

    /** GET v1/me: the customer and the session's ids; a guest has authenticated false and no names. */
    fun me(call: Call): Reply {
        val session = session(call)
        val customer = session.customer
        return Reply(200, mapOf(
            "email" to customer?.email,
            "firstName" to customer?.firstName,
            "lastName" to customer?.lastName,
            "address" to customer?.address,
            "birthday" to customer?.birthday,
            "visitorScanId" to session.visitorScanId,
            "partyId" to (customer?.partyId ?: session.guestPartyId),
            "cartId" to cartOf(session).id,
            "authenticated" to (customer != null),
        ))
    }

    /** PATCH v1/me: only the fields sent change. */
    fun updateMe(call: Call): Reply {
        val customer = customer(call)
        val json = call.json
        val errors = mutableMapOf<String, String>()
        val firstName = json.str("firstName")?.trim()
        val lastName = json.str("lastName")?.trim()
        val email = json.str("email")?.trim()
        val birthday = json.str("birthday")
        if (firstName != null && firstName.isEmpty()) errors["firstName"] = "Please enter your first name."
        if (lastName != null && lastName.isEmpty()) errors["lastName"] = "Please enter your last name."
        if (email != null && !isEmail(email)) errors["email"] = "Please enter a valid email address."
        if (birthday != null && parseDate(birthday)?.isBefore(LocalDate.now()) != true) {
            errors["birthday"] = "Please enter your date of birth as yyyy-MM-dd."
        }
        fail(errors)
        if (email != null && findCustomer(email).let { it != null && it !== customer }) {
            throw ApiError(409, "Another account already uses this email address.")
        }
        firstName?.let { customer.firstName = it }
        lastName?.let { customer.lastName = it }
        email?.let { customer.email = it }
        birthday?.let { customer.birthday = it }
        return Reply(204)
    }

    /** PUT v1/me/password {newPassword, oldPassword}. */
    fun changePassword(call: Call): Reply {
        val customer = customer(call)
        val newPassword = call.json.str("newPassword").orEmpty()
        if (customer.password == null || customer.password != call.json.str("oldPassword")) {
            fail(mapOf("oldPassword" to "Your current password is incorrect."))
        }
        if (newPassword.length < 8) fail(mapOf("newPassword" to "Must be at least 8 characters long"))
        customer.password = newPassword
        return Reply(204)
    }

    /** PUT v1/me/address: a first line, a town and a postcode are needed. */
    fun updateAddress(call: Call): Reply {
        val customer = customer(call)
        fail(addressErrors(call.json, "address"))
        customer.address = addressJson(call.json)
        return Reply(204)
    }

    fun deletionReasons(call: Call): Reply {
        session(call)
        return Reply(200, mapOf("reasons" to data.reference.objects("deletionReasons")))
    }

    /** DELETE v1/me {reasons, comment, password}: the account and its trades go; the session goes on as a guest. */
    fun deleteMe(call: Call): Reply {
        val session = session(call)
        val customer = session.customer ?: throw ApiError(403, "Please log in first.")
        val reasons = call.json.strings("reasons")
        val keys = data.reference.objects("deletionReasons").map { it.str("key") }
        if (customer.password == null || customer.password != call.json.str("password")) {
            fail(mapOf("password" to "Your password is incorrect."))
        }
        if (reasons.isEmpty() || !keys.containsAll(reasons)) throw ApiError(422, "Please tell us why you're leaving.")
        customers -= customer
        sessions.values.filter { it.customer === customer }.forEach { becomeGuest(it, region(call)) }
        return Reply(204)
    }

    /** GET /v2/me/consents: the newsletter consent is always there. */
    fun consents(call: Call): Reply {
        val customer = customer(call)
        return Reply(200, mapOf("consents" to listOf(
            mapOf("consentType" to "BLOOMREACH", "consentName" to NEWSLETTER, "status" to customer.newsletter),
        )))
    }

    /** PUT /v2/me/consents {consentType?, consentName, status}. */
    fun updateConsent(call: Call): Reply {
        val customer = customer(call)
        val json = call.json
        if (json.str("consentName") != NEWSLETTER || (json.str("consentType") ?: "BLOOMREACH") != "BLOOMREACH") {
            throw ApiError(404, "There is no such consent.")
        }
        val status = json.str("status")
        if (status != "ENABLED" && status != "DISABLED") throw ApiError(422, "status must be ENABLED or DISABLED.")
        customer.newsletter = status
        return Reply(204)
    }

    // ---- cart --------------------------------------------------------------------------------------------------

    private fun cartOf(session: Session) = session.customer?.cart ?: session.guestCart

    private fun newCart(region: Region) = Cart(nextId("cart-"), region.currency)

    /** GET v1/me/cart; the events the server noted are reported once. */
    fun cart(call: Call): Reply {
        val cart = cartOf(session(call))
        val region = region(call)
        if (cart.lines.isEmpty()) cart.currency = region.currency
        val json = cartJson(cart, region)
        cart.events.clear()
        return Reply(200, json)
    }

    /** POST v1/me/cart/scan {code, scanType}: adds the item with its offer, or says with a 422 why not. */
    fun scan(call: Call): Reply {
        val cart = cartOf(session(call))
        val region = region(call)
        val code = call.json.str("code")?.trim().orEmpty()
        if (call.json.str("scanType") !in SCAN_TYPES) throw ApiError(400, "scanType must be one of $SCAN_TYPES.")
        if (code.isEmpty()) throw ApiError(422, "Please enter a barcode.")
        val ean = Catalogue.normaliseBarcode(code)
            ?: throw ApiError(422, "That barcode doesn't look right. Please check the number and try again.")
        val item = data.items[ean]
            ?: throw ApiError(422, "Sorry, we don't recognise this item, so we can't make an offer for it.")
        val offer = item.offer ?: throw ApiError(422, item.refusal ?: "Sorry, we can't accept this item.")
        if (region.booksOnly && item.type != ItemType.BOOK) throw ApiError(422, "Sorry, we only buy books at the moment.")
        if (cart.lines.isEmpty()) cart.currency = region.currency
        val line = Line(nextId("ci-"), item, offer)
        cart.lines += line
        return Reply(200, mapOf("cartItem" to cartItemJson(line)))
    }

    /** DELETE v1/me/cart/items/{itemId}. */
    fun removeItem(call: Call): Reply {
        val cart = cartOf(session(call))
        if (!cart.lines.removeIf { it.id == call.params["itemId"] }) throw ApiError(404, "That item isn't in your basket.")
        checkPromotion(cart)
        return Reply(204)
    }

    /** POST v1/me/cart/apply-promotion {promoCode}: a known code whose item minimum the basket meets. */
    fun applyPromotion(call: Call): Reply {
        val cart = cartOf(session(call))
        val code = call.json.str("promoCode")?.trim()?.uppercase().orEmpty()
        val rule = data.promotions.firstOrNull { it.code == code }
            ?: throw ApiError(422, "Sorry, that promo code isn't valid.", mapOf("promoCode" to "Sorry, that promo code isn't valid."))
        if (cart.lines.size < rule.minItems) {
            throw ApiError(422, "Add at least ${rule.minItems} items to your basket to use this promo code.")
        }
        cart.promo = rule
        return Reply(204)
    }

    fun removePromotion(call: Call): Reply {
        cartOf(session(call)).promo = null
        return Reply(204)
    }

    /** A promotion whose item minimum the basket no longer meets is taken off, and the cart says so once. */
    private fun checkPromotion(cart: Cart) {
        val promo = cart.promo ?: return
        if (cart.lines.size < promo.minItems) {
            cart.promo = null
            cart.events += "PROMOTION_REMOVED"
        }
    }

    /** Takes out the copies of an item beyond its catalogue limit, returning their EANs. */
    private fun removeExtraCopies(cart: Cart): List<String> {
        val removed = cart.lines.groupBy { it.item.ean }.values.flatMap { copies -> copies.drop(copies.first().item.limit) }
        cart.lines.removeAll(removed.toSet())
        return removed.map { it.item.ean }
    }

    /** POST v1/me/cart/validate: the trade minimum of the region, lowered by a Mention Me code. */
    fun validate(call: Call): Reply {
        val cart = cartOf(session(call))
        val region = region(call)
        val removed = removeExtraCopies(cart)
        checkPromotion(cart)
        val missing = missing(cart, region)
        return Reply(200, mapOf(
            "valid" to (missing == null),
            "message" to missing?.let { minimumMessage(cart, region) },
            "removedEans" to removed,
            "cartLimits" to missing,
        ))
    }

    /** What the basket lacks for the minimum trade (CartLimitsDto), or null when it meets it. */
    private fun missing(cart: Cart, region: Region): Map<String, Any>? {
        val mentionMe = cart.promo?.code?.matches(MENTION_ME) == true
        val minItems = if (mentionMe) region.mentionMeMinItems else region.minItems
        val minValue = if (mentionMe) region.mentionMeMinValue else region.minValue
        val count = cart.lines.size
        val value = cart.itemTotal
        if (count > 0 && count >= minItems && value >= minValue) return null
        val itemProgress = if (minItems > 0) count.toDouble() / minItems else 0.0
        val progress = minOf(1.0, maxOf(itemProgress, value.toDouble() / minValue))
        return mapOf(
            "validCartThresholdPercentage" to Math.round(progress * 1000) / 10.0,
            "missingItemCount" to maxOf(minItems - count, 0),
            "missingCartValue" to money(maxOf(minValue - value, 0)),
            "currency" to region.currency,
        )
    }

    private fun minimumMessage(cart: Cart, region: Region): String {
        val mentionMe = cart.promo?.code?.matches(MENTION_ME) == true
        val minItems = if (mentionMe) region.mentionMeMinItems else region.minItems
        val minValue = "${region.symbol}${"%.2f".format(money(if (mentionMe) region.mentionMeMinValue else region.minValue))}"
        return when {
            cart.lines.isEmpty() -> "Your basket is empty."
            minItems > 0 -> "To complete a trade you need at least $minItems items with a total value of $minValue."
            else -> "To complete a trade your items must be worth at least $minValue in total."
        }
    }

    // ---- checkout ----------------------------------------------------------------------------------------------

    fun paymentOptions(call: Call): Reply {
        session(call)
        return Reply(200, mapOf("paymentOptions" to region(call).paymentOptions))
    }

    /** GET v1/checkout/collection-options: the region's options and the courier collection dates. */
    fun collectionOptions(call: Call): Reply {
        session(call)
        return Reply(200, mapOf("options" to region(call).collectionOptions, "availability" to courierDates()))
    }

    /** The next working days, from tomorrow. */
    private fun courierDates(): List<String> =
        generateSequence(LocalDate.now(ZoneOffset.UTC).plusDays(1)) { it.plusDays(1) }
            .filter { it.dayOfWeek != DayOfWeek.SATURDAY && it.dayOfWeek != DayOfWeek.SUNDAY }
            .take(data.reference.get("courierCollectionDays").asInt)
            .map { it.toString() }
            .toList()

    /** POST v1/checkout/payment-options/{paymentOption}/validate with PaymentDetails. */
    fun validatePayment(call: Call): Reply {
        session(call)
        val region = region(call)
        val option = call.params.getValue("paymentOption")
        if (option !in region.paymentOptions) throw ApiError(422, "This payment method isn't available.")
        val bank = call.json.obj("bankTransferDetails")
        val cheque = call.json.obj("chequeDetails")
        val payPal = call.json.obj("payPalDetails")
        val section = when (option) {
            "BANK_TRANSFER" -> bank
            "CHEQUE_PAY" -> cheque
            else -> payPal
        }
        if (section == null) throw ApiError(422, "Please enter your payment details.")
        fail(paymentErrors(
            option, region, bank?.str("accountName"), bank?.str("accountNumber"), bank?.str("sortCode"),
            cheque?.str("fullName"), cheque?.obj("chequeAddress"), payPal?.str("email"),
        ))
        return Reply(204)
    }

    private fun paymentErrors(
        type: String?, region: Region, accountName: String?, accountNumber: String?, sortCode: String?,
        chequeName: String?, chequeAddress: JsonObject?, payPalEmail: String?,
    ): Map<String, String> {
        val errors = mutableMapOf<String, String>()
        when (type) {
            "BANK_TRANSFER" -> {
                val number = accountNumber.orEmpty().filter { !it.isWhitespace() }
                val code = sortCode.orEmpty().filter { it != '-' && !it.isWhitespace() }
                if (accountName.isNullOrBlank()) errors["accountName"] = "Please enter the account holder's name."
                if (region.id == "GB") {
                    if (!number.matches(Regex("\\d{8}"))) errors["accountNumber"] = "Please enter an 8-digit account number."
                    if (!code.matches(Regex("\\d{6}"))) errors["sortCode"] = "Please enter a 6-digit sort code."
                } else {
                    if (!number.matches(Regex("\\d{4,17}"))) errors["accountNumber"] = "Please enter an account number of 4 to 17 digits."
                    if (!isRoutingNumber(code)) errors["sortCode"] = "Please enter a valid 9-digit routing number."
                }
            }
            "EXT_PAYPAL" -> if (!isEmail(payPalEmail.orEmpty())) errors["email"] = "Please enter the email address of your PayPal account."
            "CHEQUE_PAY" -> {
                if (chequeName.isNullOrBlank()) errors["fullName"] = "Please enter the name to write on the cheque."
                errors += addressErrors(chequeAddress, "chequeAddress")
            }
            else -> errors["paymentType"] = "This payment method isn't available."
        }
        return errors
    }

    /** A US routing number: nine digits whose 3-7-1 weighted sum is a multiple of 10. */
    private fun isRoutingNumber(code: String): Boolean {
        if (!code.matches(Regex("\\d{9}"))) return false
        val d = code.map { it - '0' }
        return (3 * (d[0] + d[3] + d[6]) + 7 * (d[1] + d[4] + d[7]) + d[2] + d[5] + d[8]) % 10 == 0
    }

    /** POST v1/me/cart/checkout {collectionDetails, paymentDetails}: the basket becomes a submitted trade. */
    fun checkout(call: Call): Reply {
        val customer = session(call).customer ?: throw ApiError(403, "Please log in to complete your trade.")
        val cart = customer.cart
        val region = region(call)
        if (removeExtraCopies(cart).isNotEmpty()) {
            checkPromotion(cart)
            throw ApiError(422, "We've taken out copies of items we already have enough of. Please check your basket.")
        }
        if (missing(cart, region) != null) throw ApiError(422, minimumMessage(cart, region))
        val collection = call.json.obj("collectionDetails") ?: throw ApiError(400, "collectionDetails is missing.")
        val payment = call.json.obj("paymentDetails") ?: throw ApiError(400, "paymentDetails is missing.")
        val option = collection.str("collectionOption")
        if (option == null || option !in region.collectionOptions) {
            fail(mapOf("collectionOption" to "Please choose how to send your items."))
        }
        val errors = mutableMapOf<String, String>()
        val labelCount = collection.get("labelCount")?.takeIf { !it.isJsonNull }?.asInt
        if (option in data.couriers) {
            if (collection.str("date") !in courierDates()) errors["date"] = "Please choose a collection date."
            if (collection.str("phoneNumber")?.matches(Regex("\\+?[0-9 ()-]{7,20}")) != true) {
                errors["phoneNumber"] = "Please enter a phone number for the courier."
            }
            errors += addressErrors(collection.obj("address"), "address")
            if (labelCount != null && labelCount !in 1..maxLabels) errors["labelCount"] = "Please choose between 1 and $maxLabels boxes."
        }
        val paymentType = payment.str("paymentType")
        errors += if (paymentType !in region.paymentOptions) mapOf("paymentType" to "This payment method isn't available.") else paymentErrors(
            paymentType, region, payment.str("bankAccountName"), payment.str("bankAccountNumber"), payment.str("bankSortCode"),
            payment.str("chequeFullName"), payment.obj("chequeAddress"), payment.str("payPalEmail"),
        )
        fail(errors)
        val trade = Trade("T${++lastTradeNumber}", "SUBMITTED", cart.lines.toList(), cart.promo?.code, cart.promoValue, cart.currency, Instant.now())
        startCollection(trade, option, labelCount)
        trade.paymentType = paymentType
        customer.trades += trade
        cart.lines.clear()
        cart.promo = null
        return Reply(200, mapOf("tradeId" to trade.id))
    }

    /** Couriers get a collection request and a box count; a submitted InPost trade gets a locker PIN. */
    private fun startCollection(trade: Trade, option: String?, labelCount: Int?) {
        trade.collectionOption = option
        if (option in data.couriers) {
            trade.courierRequestId = nextId("CR-")
            trade.labelCount = labelCount ?: 1
        }
        if (option == "IN_POST" && trade.status == "SUBMITTED") trade.lockerPin = (100000 + random.nextInt(900000)).toString()
    }

    // ---- trades ------------------------------------------------------------------------------------------------

    private fun tradeOf(customer: Customer, id: String?) = customer.trades.firstOrNull { it.id == id }

    /** GET /v1/trades/{tradeId} (TradeDto). */
    fun trade(call: Call): Reply {
        val trade = tradeOf(customer(call), call.params["tradeId"]) ?: throw ApiError(404, "We couldn't find that trade.")
        return Reply(200, mapOf(
            "tradeId" to trade.id,
            "items" to trade.lines.map {
                mapOf("tradeItemId" to it.id, "author" to it.item.author, "title" to it.item.title, "ean" to it.item.ean,
                    "value" to money(it.offer), "itemType" to typeJson(it.item.type))
            },
            "status" to mapOf("id" to trade.status, "displayValue" to data.label("tradeStatuses", trade.status)),
            "value" to money(trade.value),
            "currency" to mapOf("id" to trade.currency, "displayValue" to symbol(trade.currency)),
            "promotion" to trade.promoCode?.let { mapOf("promoCode" to it, "value" to money(trade.promoValue)) },
            "collectionDetails" to trade.collectionOption?.let { option ->
                mapOf(
                    "collectionOption" to mapOf("id" to option, "displayValue" to data.label("collectionLabels", option)),
                    "dropOffLockerDetails" to trade.lockerPin?.let { mapOf("qrCode" to qrPng("${trade.id}:$it"), "pinCode" to it) },
                )
            },
            "journeyNodes" to journey(trade).map { (node, reachedAt) ->
                mapOf(
                    "status" to mapOf("id" to node, "displayValue" to data.label("journey", node)),
                    "description" to data.reference.obj("journey")?.obj(node)?.str("description").orEmpty(),
                    "statusReachedAt" to reachedAt?.truncatedTo(ChronoUnit.SECONDS)?.toString(),
                )
            },
        ))
    }

    /** The journey's steps for the trade's status, each reached a day after the one before it (or not yet). */
    private fun journey(trade: Trade): List<Pair<String, Instant?>> {
        val steps = when (trade.status) {
            "SAVED" -> return listOf("SAVED" to trade.createdAt)
            "CANCELLED", "EXPIRED" -> return listOf("SUBMITTED" to trade.createdAt, trade.status to reached(trade, 1))
            "REJECTED" -> return (MAIN_JOURNEY.take(4) + "REJECTED").mapIndexed { i, node -> node to reached(trade, i) }
            "PARTIALLY_RECEIVED" -> 3
            "FULLY_RECEIVED" -> 4
            "PAID" -> MAIN_JOURNEY.size
            "PREPAID" -> return MAIN_JOURNEY.mapIndexed { i, node ->
                node to if (i == 0 || node == "PAID") reached(trade, minOf(i, 1)) else null
            }
            else -> 1
        }
        return MAIN_JOURNEY.mapIndexed { i, node -> node to if (i < steps) reached(trade, i) else null }
    }

    private fun reached(trade: Trade, step: Int): Instant =
        minOf(trade.createdAt.plus(Duration.ofDays(step.toLong())), Instant.now())

    /** Legacy GET tradeHistory: active trades, and saved and completed ones when asked; a guest has none. */
    fun tradeHistory(call: Call): Reply {
        val customer = session(call).customer ?: return Reply(200, mapOf("orders" to emptyList<Any>(), "response_code" to 1))
        val saved = call.query["include_saved_trades"] == "true"
        val completed = call.query["include_completed_trades"] == "true"
        val orders = customer.trades
            .filter { it.status in ACTIVE || (saved && it.status == "SAVED") || (completed && it.status in COMPLETED) }
            .sortedByDescending { it.createdAt }
            .map { trade ->
                val group = when (trade.status) {
                    in ACTIVE -> "ACTIVE_GROUP" to "Active"
                    in COMPLETED -> "COMPLETED_GROUP" to "Completed"
                    else -> "SAVED_GROUP" to "Saved"
                }
                mapOf(
                    "order_id" to trade.id,
                    "products" to trade.lines.map(::productJson),
                    "total_offer_price" to money(trade.value),
                    "order_date" to dateTime(trade.createdAt),
                    "currency_code" to trade.currency,
                    "current_status" to mapOf(
                        "status_id" to trade.status,
                        "status_id_label" to data.label("tradeStatuses", trade.status),
                        "user_visible_status_message" to data.reference.obj("tradeStatuses")?.obj(trade.status)?.str("message").orEmpty(),
                        "status_group" to group.first,
                        "status_group_label" to group.second,
                    ),
                )
            }
        return Reply(200, mapOf("orders" to orders, "response_code" to 1))
    }

    /** The legacy API's customer; a guest gets its soft failure. */
    private fun legacyCustomer(call: Call): Customer = session(call).customer ?: throw legacyFailure("Please log in first.")

    /** A legacy failure: HTTP 200 with response_code 2, which the app turns into its 418 error. */
    private fun legacyFailure(message: String) = ApiError(200, message)

    private fun legacyOk(message: String, vararg more: Pair<String, Any?>) =
        Reply(200, mapOf<String, Any?>("response_code" to 1, "response_text" to message) + more)

    /** Legacy POST postOrderLabel (order_id): sends the postage label again. */
    fun postOrderLabel(call: Call): Reply {
        val customer = legacyCustomer(call)
        val trade = tradeOf(customer, call.form["order_id"]) ?: throw legacyFailure("We couldn't find that trade.")
        if (trade.status != "SUBMITTED" && trade.status != "AVAILABLE_FOR_PREPAYMENT") {
            throw legacyFailure("This trade doesn't need a postage label any more.")
        }
        trade.labelsSent++
        return legacyOk("We've emailed your postage label to ${customer.email}.")
    }

    /** Legacy GET courierLabelStatus (order_id): the courier collection's box count and whether it may change. */
    fun courierLabelStatus(call: Call): Reply {
        val trade = tradeOf(legacyCustomer(call), call.query["order_id"]) ?: throw legacyFailure("We couldn't find that trade.")
        val request = trade.courierRequestId ?: throw legacyFailure("This trade isn't collected by a courier.")
        return legacyOk("OK", "courier_label_status" to mapOf(
            "courier_collection_request_id" to request,
            "courier_label_count" to trade.labelCount,
            "is_label_count_modifiable" to (trade.status == "SUBMITTED"),
            "possible_values" to (1..maxLabels).map { it.toString() },
        ))
    }

    /** Legacy POST courierLabelCount (courier_collection_request_id, new_label_count). */
    fun courierLabelCount(call: Call): Reply {
        val trade = legacyCustomer(call).trades.firstOrNull { it.courierRequestId == call.form["courier_collection_request_id"] }
            ?: throw legacyFailure("We couldn't find that courier collection.")
        val count = call.form["new_label_count"]?.toIntOrNull()
        if (trade.status != "SUBMITTED") throw legacyFailure("The number of boxes can't be changed any more.")
        if (count == null || count !in 1..maxLabels) throw legacyFailure("Please choose between 1 and $maxLabels boxes.")
        trade.labelCount = count
        return legacyOk("We've changed the number of boxes to $count.")
    }

    /** Legacy POST saveCart: the basket becomes a saved trade and empties. */
    fun saveCart(call: Call): Reply {
        val customer = legacyCustomer(call)
        val cart = customer.cart
        if (cart.lines.isEmpty()) throw legacyFailure("Your basket is empty.")
        val trade = Trade("T${++lastTradeNumber}", "SAVED", cart.lines.toList(), cart.promo?.code, cart.promoValue, cart.currency, Instant.now())
        customer.trades += trade
        cart.lines.clear()
        cart.promo = null
        return legacyOk("Your trade has been saved.", "order_id" to trade.id)
    }

    /** Legacy POST mergeOrder (order_id): a saved trade's items join the basket, at today's offers. */
    fun mergeOrder(call: Call): Reply = restoreSavedTrade(call, replace = false)

    /** Legacy POST revertOrder (order_id): the basket becomes the saved trade again. */
    fun revertOrder(call: Call): Reply = restoreSavedTrade(call, replace = true)

    private fun restoreSavedTrade(call: Call, replace: Boolean): Reply {
        val customer = legacyCustomer(call)
        val trade = tradeOf(customer, call.form["order_id"])?.takeIf { it.status == "SAVED" }
            ?: throw legacyFailure("We couldn't find that saved trade.")
        val cart = customer.cart
        if (replace) {
            cart.lines.clear()
            cart.promo = null
        }
        trade.lines.forEach { line -> line.item.offer?.let { cart.lines += Line(nextId("ci-"), line.item, it) } }
        if (cart.promo == null) cart.promo = data.promotions.firstOrNull { it.code == trade.promoCode }
        checkPromotion(cart)
        customer.trades -= trade
        return legacyOk("OK", "cart" to mapOf(
            "id" to cart.id,
            "currency_code" to cart.currency,
            "products" to cart.lines.map(::productJson),
            "promos" to listOfNotNull(cart.promo?.let { mapOf("promo_code" to it.code, "value" to money(cart.promoValue)) }),
            "total_offer_price" to money(cart.itemTotal + cart.promoValue),
        ))
    }

    // ---- charities, addresses, drop-off points, Mention Me, surveys -------------------------------------------

    /** Legacy GET searchCharity (search_string, offset = 1-based page, max_results = page size). */
    fun searchCharity(call: Call): Reply {
        val words = call.query["search_string"].orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
        val page = call.query["offset"]?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val size = call.query["max_results"]?.toIntOrNull()?.coerceIn(1, 100) ?: 10
        val matches = if (words.isEmpty()) emptyList() else data.reference.objects("charities").filter { charity ->
            val name = charity.str("name")!!.lowercase()
            words.all { it in name }
        }
        return Reply(200, mapOf(
            "charities" to matches.drop((page - 1) * size).take(size)
                .map { mapOf("resource_id" to it.str("id"), "name" to it.str("name"), "logo_url" to it.str("logo")) },
            "result_number" to matches.size,
            "response_code" to 1,
        ))
    }

    /** GET v1/addresses/predictions?query=: addresses holding every word of the query. */
    fun addressPredictions(call: Call): Reply {
        session(call)
        val words = call.query["query"].orEmpty().lowercase().split(Regex("[^\\p{L}\\p{N}]+")).filter { it.isNotEmpty() }
        val found = if (words.isEmpty()) emptyList() else addresses.withIndex().filter { (_, address) ->
            val text = oneLine(address).lowercase()
            words.all { it in text }
        }
        return Reply(200, found.take(10).map { (i, address) ->
            mapOf("addressDetailsId" to "ADR${i + 1}", "autocompleteSuggestion" to oneLine(address))
        })
    }

    /** GET v1/addresses/{addressDetailsId}. */
    fun address(call: Call): Reply {
        session(call)
        val index = call.params["addressDetailsId"]?.removePrefix("ADR")?.toIntOrNull()
        val address = index?.let { addresses.getOrNull(it - 1) } ?: throw ApiError(404, "We couldn't find that address.")
        return Reply(200, addressJson(address))
    }

    /**
     * GET v1/drop-off-locations (latitude, longitude, collectionOption, postcode): the option's points nearest the
     * given place or postcode, within the radius; none is a 404 with the message the app looks for.
     */
    fun dropOffLocations(call: Call): Reply {
        session(call)
        val option = call.query["collectionOption"]
        if (option == null || data.reference.obj("collectionLabels")?.has(option) != true) {
            throw ApiError(400, "Unknown collectionOption: $option")
        }
        val latitude = call.query["latitude"]?.toDoubleOrNull()
        val longitude = call.query["longitude"]?.toDoubleOrNull()
        val origin = if (latitude != null && longitude != null) latitude to longitude else call.query["postcode"]?.let(::locate)
        val radius = data.reference.get("dropOffRadiusKm").asDouble
        val found = origin?.let { (lat, lng) ->
            data.reference.objects("dropOffPoints").filter { it.str("option") == option }
                .map { it to distanceKm(lat, lng, it.obj("address")!!) }
                .filter { it.second <= radius }
                .sortedBy { it.second }
                .take(10)
        }.orEmpty()
        if (found.isEmpty()) throw ApiError(404, "No results found for this requests.")
        return Reply(200, mapOf("dropOffLocations" to found.map { (point, km) ->
            mapOf(
                "name" to point.str("name"),
                "address" to addressJson(point.obj("address")!!),
                "businessHours" to point.strings("businessHours"),
                "distanceInKilometers" to Math.round(km * 10) / 10.0,
                "distanceInMiles" to Math.round(km / 1.609344 * 10) / 10.0,
            )
        }))
    }

    /** Where a postcode is: an address that has it, else the middle of those sharing its district. */
    private fun locate(postcode: String): Pair<Double, Double>? {
        val wanted = postcode.uppercase().filter { it.isLetterOrDigit() }
        if (wanted.isEmpty()) return null
        val known = addresses + data.reference.objects("dropOffPoints").mapNotNull { it.obj("address") }
        fun code(address: JsonObject) = address.str("postcode").orEmpty().uppercase().filter { it.isLetterOrDigit() }
        val district = if (wanted.all(Char::isDigit)) wanted.take(3) else wanted.dropLast(3).ifEmpty { wanted }
        val matches = known.filter { code(it) == wanted }.ifEmpty { known.filter { code(it).startsWith(district) } }
        if (matches.isEmpty()) return null
        return matches.map { it.get("latitude").asDouble }.average() to matches.map { it.get("longitude").asDouble }.average()
    }

    private fun distanceKm(lat: Double, lng: Double, to: JsonObject): Double {
        val (lat1, lat2) = Math.toRadians(lat) to Math.toRadians(to.get("latitude").asDouble)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.get("longitude").asDouble - lng)
        return 2 * 6371.0 * asin(sqrt(sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)))
    }

    fun mentionMeReferrer(call: Call): Reply = mentionMe(customer(call), "referrer")

    fun mentionMeReferee(call: Call): Reply = mentionMe(customer(call), "referee")

    private fun mentionMe(customer: Customer, role: String): Reply {
        val links = data.reference.obj("mentionMe")!!
        return Reply(200, mapOf(
            "url" to links.str("${role}Url")!!.replace("{partyId}", customer.partyId),
            "defaultCallToAction" to links.str("${role}CallToAction"),
        ))
    }

    /** GET v1/surveys?phase=: the phase's surveys this customer (or guest) hasn't answered yet. */
    fun surveys(call: Call): Reply {
        val session = session(call)
        val phase = call.query["phase"] ?: throw ApiError(400, "phase is missing.")
        val answered = session.customer?.answeredSurveys ?: session.answeredSurveys
        return Reply(200, mapOf("surveys" to data.reference.objects("surveys")
            .filter { it.str("phase") == phase && it.str("surveyId") !in answered }
            .map { survey ->
                mapOf(
                    "surveyId" to survey.str("surveyId"),
                    "name" to survey.str("name"),
                    "description" to survey.str("description"),
                    "selectionType" to survey.str("selectionType"),
                    "options" to survey.objects("options").map {
                        mapOf("option" to it.str("option"), "additionalTextType" to it.str("additionalTextType"), "isSelected" to false)
                    },
                )
            }))
    }

    /** POST v1/surveys/{surveyId}/answers {answerList: {answers: [AnswerOption]}}. */
    fun answerSurvey(call: Call): Reply {
        val session = session(call)
        val survey = data.reference.objects("surveys").firstOrNull { it.str("surveyId") == call.params["surveyId"] }
            ?: throw ApiError(404, "There is no such survey.")
        val options = survey.objects("options").associateBy { it.str("option") }
        val chosen = call.json.obj("answerList")?.objects("answers").orEmpty()
            .filter { it.get("isSelected")?.takeIf { s -> s.isJsonPrimitive }?.asBoolean == true }
        if (chosen.isEmpty()) throw ApiError(422, "Please choose an answer.")
        if (chosen.size > 1 && survey.str("selectionType") != "MULTIPLE") throw ApiError(422, "Please choose one answer.")
        chosen.forEach { answer ->
            val option = options[answer.str("option")] ?: throw ApiError(422, "That isn't one of the answers.")
            if (option.str("additionalTextType") == "MANDATORY" && answer.str("additionalText").isNullOrBlank()) {
                throw ApiError(422, "Please tell us a little more.")
            }
        }
        (session.customer?.answeredSurveys ?: session.answeredSurveys) += survey.str("surveyId")!!
        return Reply(204)
    }

    // ---- Open Library ------------------------------------------------------------------------------------------

    /** GET /openlibrary/search.json (title, author, fields): one document per work, with its ISBNs. */
    fun openLibrarySearch(call: Call): Reply {
        val title = call.query["title"].orEmpty().replace('+', ' ').trim()
        val author = call.query["author"].orEmpty().replace('+', ' ').trim()
        val fields = call.query["fields"]?.split(',')?.map { it.trim() }?.toSet() ?: setOf("title", "author_name", "isbn")
        val docs = data.searchBooks(title, author).map { work ->
            mapOf(
                "title" to work.first().title,
                "author_name" to listOf(work.first().author),
                "isbn" to work.map { it.ean } + work.mapNotNull { Catalogue.isbn10(it.ean) },
            ).filterKeys { it in fields }
        }
        // start is always 0 and numFound counts only the documents built here, because paging
        // parameters such as limit, offset or page are ignored; Open Library's search.json honours
        // them. Without fields it also returns a much wider default set of fields than the title,
        // author_name and isbn given here.
        return Reply(200, mapOf("numFound" to docs.size, "start" to 0, "docs" to docs))
    }

    // ---- wire shapes and helpers ---------------------------------------------------------------------------------

    private fun cartJson(cart: Cart, region: Region) = mapOf(
        "id" to cart.id,
        "currency" to mapOf("id" to cart.currency, "displayValue" to symbol(cart.currency)),
        "items" to cart.lines.map(::cartItemJson),
        "appliedPromotion" to cart.promo?.let { mapOf("promoCode" to it.code, "value" to money(cart.promoValue)) },
        "totalOffer" to money(cart.itemTotal + cart.promoValue),
        "paymentOptions" to region.paymentOptions,
        "events" to cart.events.map { mapOf("type" to it) },
    )

    private fun cartItemJson(line: Line) = mapOf(
        "cartItemId" to line.id,
        "itemType" to typeJson(line.item.type),
        "ean" to line.item.ean,
        "author" to line.item.author,
        "title" to line.item.title,
        "offer" to money(line.offer),
    )

    private fun productJson(line: Line) = mapOf(
        "id" to line.item.ean,
        "type" to line.item.type.displayName,
        "author" to line.item.author,
        "title" to line.item.title,
        "offer_price" to money(line.offer),
    )

    private fun typeJson(type: ItemType) = mapOf("id" to type.name, "displayValue" to type.displayName)

    private fun symbol(currency: String) = data.regions.values.firstOrNull { it.currency == currency }?.symbol ?: currency

    /** The keys of the app's Address. */
    private fun addressJson(json: JsonObject) = JsonObject().apply {
        ADDRESS_KEYS.forEach { key -> json.get(key)?.takeIf { !it.isJsonNull }?.let { add(key, it) } }
    }

    private fun addressErrors(json: JsonObject?, field: String): Map<String, String> =
        if (json == null || json.str("addressLine1").isNullOrBlank() || json.str("city").isNullOrBlank() ||
            json.str("postcode").isNullOrBlank()
        ) mapOf(field to "Please enter the first line of the address, the town and the postcode.") else emptyMap()

    private fun oneLine(address: JsonObject) = listOfNotNull(
        address.str("company"),
        listOfNotNull(address.str("houseNumber"), address.str("addressLine1")).joinToString(" "),
        address.str("addressLine2"), address.str("city"), address.str("county"), address.str("postcode"),
    ).filter { it.isNotBlank() }.joinToString(", ")

    private fun findCustomer(email: String) = customers.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    /** Throws the 422 for these field errors, if there are any. */
    private fun fail(errors: Map<String, String>) {
        if (errors.isNotEmpty()) throw ApiError(422, errors.values.first(), errors)
    }

    private fun nextId(prefix: String) = "$prefix${++lastId}"

    private fun newSecret(bytes: Int): String =
        Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(bytes).also(random::nextBytes))

    /** A QR code of the text as a base64 PNG (grey-scale, six pixels a module), as the locker screen decodes it. */
    private fun qrPng(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 0, 0)
        val scale = 6
        val size = matrix.width * scale
        val pixels = ByteArrayOutputStream()
        for (y in 0 until size) {
            pixels.write(0) // no filter
            for (x in 0 until size) pixels.write(if (matrix[x / scale, y / scale]) 0 else 255)
        }
        val png = ByteArrayOutputStream()
        val out = DataOutputStream(png)
        fun chunk(type: String, body: ByteArray) {
            out.writeInt(body.size)
            val typed = type.toByteArray() + body
            out.write(typed)
            out.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        chunk("IHDR", ByteArrayOutputStream().also {
            DataOutputStream(it).apply { writeInt(size); writeInt(size); write(byteArrayOf(8, 0, 0, 0, 0)) }
        }.toByteArray())
        chunk("IDAT", ByteArrayOutputStream().also { DeflaterOutputStream(it).use { d -> d.write(pixels.toByteArray()) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        return Base64.getEncoder().encodeToString(png.toByteArray())
    }

    companion object {
        private const val NEWSLETTER = "ziffit_newsletter"
        private val SCAN_TYPES = listOf("CAMERA", "MANUAL_ENTRY", "BOOKSHELF_SCAN")
        private val MENTION_ME = Regex("MM[A-Z0-9]{8}")
        private val MAIN_JOURNEY = listOf("SUBMITTED", "WITH_COURIER", "DELIVERED_TO_WAREHOUSE", "PROCESSING", "ACCEPTED", "PAID")
        private val ACTIVE = setOf("AVAILABLE_FOR_PREPAYMENT", "SUBMITTED", "PARTIALLY_RECEIVED", "FULLY_RECEIVED")
        private val COMPLETED = setOf("EXPIRED", "CANCELLED", "REJECTED", "PAID", "PREPAID")
        private val ADDRESS_KEYS = listOf(
            "houseNumber", "company", "addressLine1", "addressLine2", "addressLine3", "city", "county", "postcode",
            "latitude", "longitude",
        )

        /** Dates as the app's DateSerializer reads them (yyyy-MM-dd'T'HH:mm:ss.SSS'Z', in UTC). */
        private val DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)

        fun dateTime(instant: Instant): String = DATE_TIME.format(instant)

        private fun parseDate(text: String): LocalDate? = try {
            LocalDate.parse(text)
        } catch (e: RuntimeException) {
            null
        }

        private fun isEmail(text: String) = text.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
    }
}
