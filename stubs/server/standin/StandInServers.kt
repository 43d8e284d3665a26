// Stand-in for the app's own servers, which can't be reached from here: the gateway API (Constants.API_URL, served
// at the root), the older mobileapi (Constants.BASE_URL, served under /mobileapi/) and Open Library's search (served
// under /openlibrary/). One in-memory server on loopback; the build points the app at it (pom.xml, buildconfig.*
// properties). This file is the entry point, the HTTP plumbing and the table of endpoints; State.kt does the work
// (sessions, customers, carts, trades), Catalogue.kt reads the data files catalogue.tsv and reference.json.
package standin

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors

object StandInServers {

    /** The port the build's TSS_* URLs name. */
    val port: Int = System.getProperty("standin.port")?.toInt() ?: 18080

    fun start(): AutoCloseable {
        val state = State(Catalogue.load())
        val routes = routes(state)
        val server = HttpServer.create(InetSocketAddress("localhost", port), 0)
        val executor = Executors.newFixedThreadPool(4)
        server.executor = executor
        server.createContext("/") { exchange -> Http.serve(exchange, routes, state) }
        server.start()
        return AutoCloseable {
            server.stop(0)
            executor.shutdownNow()
        }
    }

    private fun routes(s: State) = listOf(
        // The gateway (the app's *RemoteService interfaces)
        Route("POST", "v1/auth/token", s::newGuestToken),
        Route("PUT", "v1/auth/token", s::refreshToken),
        Route("POST", "v1/auth/login", s::login),
        Route("POST", "v1/auth/password", s::forgotPassword),
        Route("GET", "v1/auth/oidc/nonce", s::oidcNonce),
        Route("POST", "v1/auth/oidc/login", s::oidcLogin),
        Route("POST", "v1/auth/logout", s::logout),
        Route("POST", "v1/customers", s::register),
        Route("GET", "v1/me", s::me),
        Route("PATCH", "v1/me", s::updateMe),
        Route("DELETE", "v1/me", s::deleteMe),
        Route("PUT", "v1/me/password", s::changePassword),
        Route("PUT", "v1/me/address", s::updateAddress),
        Route("GET", "v1/deletion-reasons", s::deletionReasons),
        Route("GET", "v2/me/consents", s::consents),
        Route("PUT", "v2/me/consents", s::updateConsent),
        Route("GET", "v1/me/cart", s::cart),
        Route("POST", "v1/me/cart/scan", s::scan),
        Route("DELETE", "v1/me/cart/items/{itemId}", s::removeItem),
        Route("POST", "v1/me/cart/apply-promotion", s::applyPromotion),
        Route("DELETE", "v1/me/cart/remove-promotion", s::removePromotion),
        Route("POST", "v1/me/cart/validate", s::validate),
        Route("POST", "v1/me/cart/checkout", s::checkout),
        Route("GET", "v1/checkout/payment-options", s::paymentOptions),
        Route("GET", "v1/checkout/collection-options", s::collectionOptions),
        Route("POST", "v1/checkout/payment-options/{paymentOption}/validate", s::validatePayment),
        Route("GET", "v1/trades/{tradeId}", s::trade),
        Route("GET", "v1/addresses/predictions", s::addressPredictions),
        Route("GET", "v1/addresses/{addressDetailsId}", s::address),
        Route("GET", "v1/drop-off-locations", s::dropOffLocations),
        Route("GET", "v1/mention-me/referrer", s::mentionMeReferrer),
        Route("GET", "v1/mention-me/referee", s::mentionMeReferee),
        Route("GET", "v1/surveys", s::surveys),
        Route("POST", "v1/surveys/{surveyId}/answers", s::answerSurvey),
        // The older mobileapi (the app's *WebService interfaces)
        Route("GET", "mobileapi/installationId", s::installationId),
        Route("GET", "mobileapi/tradeHistory", s::tradeHistory),
        Route("POST", "mobileapi/postOrderLabel", s::postOrderLabel),
        Route("GET", "mobileapi/courierLabelStatus", s::courierLabelStatus),
        Route("POST", "mobileapi/courierLabelCount", s::courierLabelCount),
        Route("POST", "mobileapi/saveCart", s::saveCart),
        Route("POST", "mobileapi/mergeOrder", s::mergeOrder),
        Route("POST", "mobileapi/revertOrder", s::revertOrder),
        Route("GET", "mobileapi/searchCharity", s::searchCharity),
        // Open Library
        Route("GET", "openlibrary/search.json", s::openLibrarySearch),
    )
}

/** A request as the handlers see it: path parameters, query, form fields and JSON body. */
class Call(
    val method: String,
    val params: Map<String, String>,
    val query: Map<String, String>,
    private val headers: com.sun.net.httpserver.Headers,
    val body: String,
) {
    fun header(name: String): String? = headers.getFirst(name)

    val bearer: String? get() = header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()

    val json: JsonObject by lazy {
        try {
            JsonParser.parseString(body).asJsonObject
        } catch (e: RuntimeException) {
            throw ApiError(400, "The request body isn't a JSON object.")
        }
    }

    val form: Map<String, String> by lazy { decodeForm(body) }
}

/** A reply: a body turned into JSON, or none (204 and the like). */
class Reply(val code: Int, val body: Any? = null)

/** An error reply; fields, when given, become fieldErrors (which the app shows instead of the message). */
class ApiError(val code: Int, message: String, val fields: Map<String, String> = emptyMap()) : Exception(message)

class Route(val method: String, pattern: String, val handle: (Call) -> Reply) {
    private val parts = pattern.split('/')

    fun match(method: String, segments: List<String>): Map<String, String>? {
        if (method != this.method || segments.size != parts.size) return null
        val params = mutableMapOf<String, String>()
        parts.zip(segments).forEach { (part, segment) ->
            if (part.startsWith("{")) params[part.trim('{', '}')] = segment else if (part != segment) return null
        }
        return params
    }
}

object Http {

    val gson = GsonBuilder().disableHtmlEscaping().create()

    private val log = System.getProperty("standin.log").toBoolean()

    fun serve(exchange: HttpExchange, routes: List<Route>, lock: Any) {
        exchange.use {
            val method = exchange.requestMethod
            val segments = exchange.requestURI.rawPath.split('/').filter { it.isNotEmpty() }
                .map { URLDecoder.decode(it.replace("+", "%2B"), Charsets.UTF_8) }
            val reply = try {
                val (route, params) = routes.firstNotNullOfOrNull { r -> r.match(method, segments)?.let { r to it } }
                    ?: throw ApiError(404, "No such endpoint: $method /${segments.joinToString("/")}")
                val call = Call(
                    method, params, decodeForm(exchange.requestURI.rawQuery.orEmpty()), exchange.requestHeaders,
                    exchange.requestBody.readBytes().toString(Charsets.UTF_8),
                )
                synchronized(lock) { route.handle(call) }
            } catch (e: ApiError) {
                Reply(e.code, errorBody(e.message.orEmpty(), e.fields))
            } catch (e: Exception) {
                e.printStackTrace()
                Reply(500, errorBody("The stand-in server failed: $e", emptyMap()))
            }
            if (log) println("[standin] $method ${exchange.requestURI} -> ${reply.code}")
            if (reply.body == null) {
                exchange.sendResponseHeaders(reply.code, -1)
            } else {
                val bytes = gson.toJson(reply.body).toByteArray(Charsets.UTF_8)
                exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
                exchange.sendResponseHeaders(reply.code, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        }
    }

    /**
     * The error shape the app's ApiResponse reads ({"error": {"errorMessages", "fieldErrors"}}), with the legacy
     * API's response_code and response_text beside it.
     */
    fun errorBody(message: String, fields: Map<String, String>) = mapOf(
        "error" to mapOf(
            "errorMessages" to listOf(message),
            "fieldErrors" to fields.map { (field, text) -> mapOf("field" to field, "validationMessage" to text) },
        ),
        "response_code" to 2,
        "response_text" to message,
    )
}

fun decodeForm(text: String): Map<String, String> =
    text.split('&').filter { it.isNotEmpty() }.associate { pair ->
        val key = pair.substringBefore('=')
        val value = pair.substringAfter('=', "")
        URLDecoder.decode(key, Charsets.UTF_8) to URLDecoder.decode(value, Charsets.UTF_8)
    }
