/*
 * Leaves the OkHttpClient and extra headers to subclasses, and supplies the shared pieces those
 * subclasses build from. A single lazy builder collects timeouts, the cookie policy and
 * interceptors. buildClient turns it into a client, and addHostnameVerifier only takes effect if
 * it runs before buildClient, because both work on that same builder. The lazy retrofit calls
 * provideClient on first access and parses with the shared gson. On every request,
 * headerInterceptor applies the merged header map.
 */
package uk.co.zennevan.ziffit.data.util.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.time.Instant
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.CookieJar
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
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
    private val authenticationInterceptor: Interceptor,
    private val retryInterceptor: RetryInterceptor,
    private val url: String
) {

    /**
     * Shared mutable builder: buildClient should run once per instance, since each call adds the
     * interceptors to it again.
     */
    protected val builder: OkHttpClient.Builder by lazy { OkHttpClient.Builder() }

    /**
     * Built on first access, which is when provideClient and createGson actually run.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(url)
            .client(provideClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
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
     * Computed once on first request; provided headers override base ones with the same key,
     * because the right-hand map wins in plus.
     */
    val headers: Map<String, String> by lazy {
        baseHeaders + provideHeaders()
    }

    abstract fun provideClient(): OkHttpClient

    abstract fun provideHeaders(): Map<String, String>

    /**
     * When the flag is set, this replaces default hostname checking so that only hosts inside
     * QA_SERVER_DOMAIN are accepted.
     */
    protected fun addHostnameVerifier() {
        if (BuildConfigUtils.isTssApiApi) {
            builder.hostnameVerifier { hostname, _ ->
                isQaServerHost(hostname)
            }
        }
    }

    private fun isQaServerHost(hostname: String): Boolean {
        // Example: "API.qa-servers.example." normalises to "api.qa-servers.example" and passes,
        // while "xqa-servers.example" fails because the leading dot is required.
        val host = hostname.lowercase().trimEnd('.')
        return host == QA_SERVER_DOMAIN || host.endsWith(".$QA_SERVER_DOMAIN")
    }

    protected fun buildClient(): OkHttpClient {
        with(builder) {
            // Durations come from the companion constants: 10 s connect, 10 s write, 20 s read.
            connectTimeout(TIMEOUT_CONNECT, TimeUnit.SECONDS)
            writeTimeout(TIMEOUT_WRITE, TimeUnit.SECONDS)
            readTimeout(TIMEOUT_READ, TimeUnit.SECONDS)
            // Cookies from responses are neither stored nor sent back.
            cookieJar(CookieJar.NO_COOKIES)

            // Application interceptors run in the order added, so the authentication interceptor
            // sees the request with these headers already set, and the retry interceptor sits
            // innermost of the three.
            addInterceptor(headerInterceptor())
            addInterceptor(authenticationInterceptor)
            addInterceptor(retryInterceptor)

            addLoggingInterceptor(this)
        }
        return builder.build()
    }

    private fun headerInterceptor(): Interceptor {
        return Interceptor { chain ->
            val requestBuilder: Request.Builder = chain.request().newBuilder()
            headers.forEach {
                // header() replaces any existing value with the same name, so these entries
                // override headers set on the Retrofit call.
                requestBuilder.header(it.key, it.value)
            }
            chain.proceed(requestBuilder.build())
        }
    }

    private fun addLoggingInterceptor(builder: OkHttpClient.Builder) {
    }

    private fun httpLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().apply {
            setLevel(HttpLoggingInterceptor.Level.BODY)
        }
    }

    companion object {

        const val TIMEOUT_CONNECT = 10L
        const val TIMEOUT_READ = 20L
        const val TIMEOUT_WRITE = 10L

        private const val QA_SERVER_DOMAIN = "qa-servers.example"

        fun createGson(): Gson {
            // The field_type value picks the FormField subclass, e.g. "EMAIL" deserialises to
            // EmailFormField.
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

            // Only fields marked with @Expose are read or written, so new model fields need that
            // annotation to be parsed.
            return GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapterFactory(adapterFactory)
                .registerTypeAdapter(Date::class.java, DateSerializer())
                .registerTypeAdapter(Instant::class.java, InstantSerializer())
                .create()
        }
    }
}
