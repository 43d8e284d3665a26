package uk.co.zennevan.ziffit.analytics

import P7.L_2
import P7.g0_2
import android.app.Application
import c6.a_2
import c6.f_2
import c6.g_2
import com.optimizely.ab.e_2
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.error.LogCenter

class ExperimentManager(
    val application: Application,
    private val optimizelyManager: f_2,
    private val userDataSource: UserAttributeDataSource,
    private val ioDispatcher: L_2 = g0_2.b(),
) : ExperimentManagerOperation {

    companion object {

        /**
         * Holds whatever the last init call created; getInstance throws IllegalStateException
         * until init has run.
         */
        private var _instance: ExperimentManager? = null
        fun getInstance(): ExperimentManager = checkNotNull(_instance) {
            "ExperimentManager.init not called"
        }

        /**
         * Every call replaces the previous instance with a new manager.
         */
        fun init(application: Application) {
            _instance = ExperimentManager(application)
        }

        private const val DATAFILE_DOWNLOAD_INTERVAL_IN_MINUTES = 15L
        private const val EVENT_DISPATCH_INTERVAL_IN_MINUTES = 30L

        private const val ATTRIBUTE_PLATFORM = "platform"
        private const val ATTRIBUTE_REGION = "region"

        const val TAG_CURRENCY = "currency"
        const val TAG_VALUE = "value"
        const val TAG_REVENUE = "revenue"
        const val TAG_CART_ID = "cart_id"
        const val TAG_LOGGED_IN = "logged_in"
        const val TAG_REGION = "region"
        const val TAG_QUANTITY = "quantity"

        const val EVENT_PROMO_FEATURE_CLICKED = "promo_feature_clicked"
        const val EVENT_CONSENT_REJECT = "consent_reject"
        const val EVENT_CONSENT_ACCEPT = "consent_accept"
        const val EVENT_BEGIN_CHECKOUT = "begin_checkout"
        const val EVENT_PROMO_CODE_APPLIED = "promo_code_applied"
        const val EVENT_VIEW_CART = "view_cart"
        const val EVENT_ARE_YOU_SURE_DELETED = "are_you_sure_deleted"
        const val EVENT_ARE_YOU_SURE_CANCELLED = "are_you_sure_cancelled"
        const val EVENT_CREATE_ACCOUNT_PROCEED = "create_account_proceed"

        private fun buildOptimizelyManager(application: Application): f_2 {
            return f_2.i().e("YOUR_OPTIMIZELY_SDK_KEY")
                .b(DATAFILE_DOWNLOAD_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                .d(EVENT_DISPATCH_INTERVAL_IN_MINUTES, TimeUnit.SECONDS)
                .c(TrackingErrorHandler())
                .a(application)
        }

        /**
         * The region is read on every call, so a region change applies to the next decision.
         */
        private fun buildApplicationAttributesMap() =
            mapOf(
                ATTRIBUTE_PLATFORM to "ANDROID",
                ATTRIBUTE_REGION to ZiffitRegion.getRegionId()
            )

        internal fun buildAttributes() = buildApplicationAttributesMap()

    }

    constructor(application: Application) : this(
        application = application,
        userDataSource = DataProvider.getUserAttributeDataSource(application),
        optimizelyManager = buildOptimizelyManager(application)
    )

    /**
     * When the check fails, the getter starts the client and blocks the calling thread, so a first
     * access from the main thread can stall it.
     */
    internal val client: a_2
        get() = if (optimizelyManager.n().e()) {
            optimizelyManager.n()!!
        } else {
            initializeClientBlocking()
        }

    internal class TrackingErrorHandler() : g6.a_2 {
        override fun <T : com.optimizely.ab.d_2> handleError(t: T?) {
            // A null error is ignored rather than logged.
            t?.let { LogCenter.logError(it) }
        }
    }

    // Blocks the calling thread until the Optimizely client has started
    @Synchronized
    internal fun initializeClientBlocking(): a_2 {
        // The coroutine resumes only from onStart, and @Synchronized makes concurrent callers wait
        // for the same start.
        return runBlocking {
            suspendCoroutine { cont ->
                optimizelyManager.q(application, null, object : g_2 {
                    override fun onStart(startedClient: a_2) {
                        cont.resume(startedClient)
                    }
                })

            }
        }
    }

    @Throws(IllegalStateException::class, IOException::class)
    private suspend fun createUserContext(client: a_2): e_2? {
        // The user attributes are read on ioDispatcher, and visitorScanId is passed as the first
        // argument to client.a.
        return withContext(ioDispatcher) {
            val userAttributes = userDataSource.getUserAttributes()
            client.a(
                userAttributes.visitorScanId,
                buildAttributes()
            )
        }
    }

    private fun evaluateDecisionResult(key: String, decision: s6.f_2, expectedVariation: String): Boolean {
        Timber.a(String.format("Evaluation of the feature flag [%s] has been completed. Expected and actual variant values: [%s,%s]",
            key, expectedVariation, decision.h()))
        // Case is ignored, so an expected "On" matches a decided "on".
        return expectedVariation.equals(decision.h(), ignoreCase = true)
    }

    @Throws(IllegalStateException::class, IOException::class)
    private suspend fun initiateDecision(key: String, event: DecisionEvent?): s6.f_2 = withContext(ioDispatcher) {
        val userContext = createUserContext(client)
        val decision = userContext?.b(key)

        // A decision with no variation is an error here; callers turn it into their default or
        // null.
        if (decision?.h() == null) {
            val reasons = decision?.d()
            val errorMessage = String.format(
                "An error was encountered while evaluating the decision [%s]! Reasons: %s",
                key,
                reasons.toString()
            )
            throw IllegalStateException(errorMessage)
        } else {
            // The event is tracked only after a variation was decided, and a null tags map is sent
            // as an empty map.
            event?.let { decisionEvent ->
                userContext?.i(
                    decisionEvent.event,
                    decisionEvent.tags ?: mapOf()
                )
            }
            Timber.a("Experiment [$key] has been completed, the decision: $decision")
            decision
        }
    }

    override suspend fun isFeatureEnabled(
        key: String,
        expectedVariation: String,
        defaultResult: Boolean,
        event: DecisionEvent?
    ): Boolean =
        withContext(ioDispatcher) {
            // A missing variation or failed user lookup turns into defaultResult, so callers never
            // see those exceptions.
            try {
                evaluateDecisionResult(
                    key = key,
                    decision = initiateDecision(key, event),
                    expectedVariation = expectedVariation
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                defaultResult
            } catch (e: IOException) {
                LogCenter.logError(e)
                defaultResult
            }
        }

    /**
     * Returns null instead of throwing when no variation is decided or the user lookup fails.
     */
    override suspend fun runExperiment(key: String, event: DecisionEvent?): s6.f_2? {
        return withContext(ioDispatcher) {
            try {
                initiateDecision(key, event)
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                null
            } catch (e: IOException) {
                LogCenter.logError(e)
                null
            }
        }
    }

    override suspend fun variable(key: String, expectedVariation: String, defaultResult: Boolean, event: DecisionEvent?): Boolean {
        var result = defaultResult
        val variationAndVars = variationAndVariables(key)
        // For example, a variable Boolean true becomes "true" and gives true, while "TRUE", "yes"
        // or a missing map give defaultResult.
        if (variationAndVars != null) {
            // Values that are not strictly "true" or "false" fall back to the default
            result = (variationAndVars.second?.getOrDefault(expectedVariation, defaultResult)
                .toString().toBooleanStrictOrNull() ?: defaultResult)
        }
        return result
    }


    override suspend fun variation(key: String, event: DecisionEvent?): String? {
        return withContext(ioDispatcher) {
            try {
                initiateDecision(key, event).h()
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                null
            } catch (e: IOException) {
                LogCenter.logError(e)
                null
            }
        }
    }

    override suspend fun variationAndVariables(key: String, event: DecisionEvent?): Pair<String, Map<String, Any>>? {
        return withContext(ioDispatcher) {
            try {
                val decision = initiateDecision(key, event)
                // A null variables map becomes an empty map, so a decided variation always comes
                // with a non-null map.
                decision.h()?.let { it to (decision.g().a() ?: mapOf()) }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IllegalStateException) {
                LogCenter.logError(e)
                null
            } catch (e: IOException) {
                LogCenter.logError(e)
                null
            }
        }
    }

}
