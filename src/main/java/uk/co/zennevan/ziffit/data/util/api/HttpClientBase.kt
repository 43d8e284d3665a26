package uk.co.zennevan.ziffit.data.util.api

import T8.y_2
import com.google.gson.Gson
import com.google.gson.e_2
import i8.B_2
import i8.w_2
import i8.z_2
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import uk.co.zennevan.ziffit.data.cart.model.formfield.AddressFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.CharitySearchFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.DisplayFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.EmailFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.FormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.GiftaidFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.ListFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.NumberFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.PhoneFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.SortCodeFormField
import uk.co.zennevan.ziffit.data.cart.model.formfield.TextFormField
import uk.co.zennevan.ziffit.data.util.BuildConfigUtils
import uk.co.zennevan.ziffit.data.util.api.interceptor.RetryInterceptor
import uk.co.zennevan.ziffit.data.util.serialization.DateSerializer
import uk.co.zennevan.ziffit.data.util.serialization.InstantSerializer
import uk.co.zennevan.ziffit.data.util.serialization.RuntimeTypeAdapterFactory

/**
 * Builds an HTTP Client.
 *
 * @param authenticationInterceptor token/request interceptor
 * @param retryInterceptor re-request interceptor
 * @param url host url
 */
abstract class HttpClientBase(
    private val authenticationInterceptor: w_2,
    private val retryInterceptor: RetryInterceptor,
    private val url: String
) {

    /**
     * Created once and shared, so addHostnameVerifier and buildClient configure the same builder
     * instance.
     */
    protected val builder: z_2.a_2 by lazy { z_2.a_2() }

    /**
     * Built on first access from url, provideClient() and gson, so a subclass must be able to
     * supply its client by then.
     */
    val retrofit: y_2 by lazy {
        y_2.b_2()
            .c(url)
            .f(provideClient())
            .a(U8.a_2.f(gson))
            .d()
    }

    protected val gson: Gson by lazy { createGson() }

    private val baseHeaders: Map<String, String> by lazy {
        mapOf(
            "Content-Security-Policy" to "frame-ancestors 'self'; upgrade-insecure-requests",
            "Strict-Transport-Security" to "max-age=31536000; includeSubDomains; preload",
            "X-Content-Type-Options" to "nosniff",
        )
    }

    /**
     * Subclass headers are added after the base ones, so a key present in both takes the subclass
     * value.
     */
    val headers: Map<String, String> by lazy {
        baseHeaders + provideHeaders()
    }

    abstract fun provideClient(): z_2

    abstract fun provideHeaders(): Map<String, String>

    protected fun addHostnameVerifier() {
        // The hostname check is changed only when isTssApiApi is set; otherwise the builder is
        // left as it is.
        if (BuildConfigUtils.isTssApiApi) {
            builder.P { hostname, _ ->
                isQaServerHost(hostname)
            }
        }
    }

    private fun isQaServerHost(hostname: String): Boolean {
        // Example: "API.QA-SERVERS.EXAMPLE." becomes "api.qa-servers.example" and matches;
        // "xqa-servers.example" fails because a leading dot is required for a subdomain match.
        val host = hostname.lowercase().trimEnd('.')
        return host == QA_SERVER_DOMAIN || host.endsWith(".$QA_SERVER_DOMAIN")
    }

    protected fun buildClient(): z_2 {
        with(builder) {
            // Connect and write allow 10 seconds each, read allows 20.
            f(TIMEOUT_CONNECT, TimeUnit.SECONDS)
            V(TIMEOUT_WRITE, TimeUnit.SECONDS)
            S(TIMEOUT_READ, TimeUnit.SECONDS)
            g(i8.n_2.b)

            // Interceptors are added in this order: headers, then authentication, then retry.
            a(headerInterceptor())
            a(authenticationInterceptor)
            a(retryInterceptor)

            addLoggingInterceptor(this)
        }
        return builder.b()
    }

    private fun headerInterceptor(): w_2 {
        return w_2 { chain ->
            val requestBuilder: B_2.a_2 = chain.e().i()
            headers.forEach {
                requestBuilder.e(it.key, it.value)
            }
            chain.a(requestBuilder.b())
        }
    }

    private fun addLoggingInterceptor(builder: z_2.a_2) {
    }

    private fun httpLoggingInterceptor(): y8.a_2 {
        return y8.a_2().apply {
            b(y8.a_2.a_3.BODY)
        }
    }

    companion object {

        const val TIMEOUT_CONNECT = 10L
        const val TIMEOUT_READ = 20L
        const val TIMEOUT_WRITE = 10L

        private const val QA_SERVER_DOMAIN = "qa-servers.example"

        fun createGson(): Gson {
            // Each "field_type" label maps to one FormField subtype, so a new field type must be
            // registered here before it can be read.
            val adapterFactory = RuntimeTypeAdapterFactory.of(
                FormField::class.java,
                "field_type",
                true
            )
                .registerSubtype(TextFormField::class.java, "TEXT")
                .registerSubtype(SortCodeFormField::class.java, "SORT_CODE")
                .registerSubtype(EmailFormField::class.java, "EMAIL")
                .registerSubtype(AddressFormField::class.java, "ADDRESS")
                .registerSubtype(NumberFormField::class.java, "NUMBER")
                .registerSubtype(ListFormField::class.java, "LIST")
                .registerSubtype(PhoneFormField::class.java, "PHONE")
                .registerSubtype(DisplayFormField::class.java, "DISPLAY")
                .registerSubtype(GiftaidFormField::class.java, "GIFTAID")
                .registerSubtype(CharitySearchFormField::class.java, "CHARITY_SEARCH")

            // Date and Instant go through the project serializers instead of Gson's own handling.
            return e_2()
                .d()
                .g(adapterFactory)
                .f(Date::class.java, DateSerializer())
                .f(Instant::class.java, InstantSerializer())
                .b()
        }
    }
}
