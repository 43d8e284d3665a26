/*
 * Answers feature-flag and experiment questions through an Optimizely client and returns
 * caller-supplied defaults, or null, when no decision can be made. Each public suspend method
 * switches to ioDispatcher and goes through initiateDecision. That method gets a started client,
 * builds a user context from the stored visitor scan id plus platform and region attributes, asks
 * for a decision and can track a DecisionEvent. The companion holds one shared instance, so init
 * must run before getInstance. SDK-reported errors reach LogCenter through TrackingErrorHandler.
 */
package uk.co.zennevan.ziffit.analytics

import android.app.Application
import com.optimizely.ab.OptimizelyRuntimeException
import com.optimizely.ab.OptimizelyUserContext
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import com.optimizely.ab.android.sdk.OptimizelyStartListener
import com.optimizely.ab.error.ErrorHandler
import com.optimizely.ab.optimizelydecision.OptimizelyDecision
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber
import uk.co.zennevan.ziffit.data.DataProvider
import uk.co.zennevan.ziffit.data.user.UserAttributeDataSource
import uk.co.zennevan.ziffit.data.util.ZiffitRegion
import uk.co.zennevan.ziffit.util.error.LogCenter

class ExperimentManager(
    val application: Application,
    private val optimizelyManager: OptimizelyManager,
    private val userDataSource: UserAttributeDataSource,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ExperimentManagerOperation {

    companion object {

        /**
         * Set only by init, and each call to init replaces it with a new manager that has its own
         * OptimizelyManager.
         */
        private var _instance: ExperimentManager? = null
        /**
         * Throws IllegalStateException with the message below if init has not been called yet.
         */
        fun getInstance(): ExperimentManager = checkNotNull(_instance) {
            "ExperimentManager.init not called"
        }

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

        /**
         * The built manager refreshes its datafile every 15 minutes, sends queued events every 30
         * minutes and routes SDK errors to TrackingErrorHandler.
         */
        private fun buildOptimizelyManager(application: Application): OptimizelyManager {
            return OptimizelyManager.builder().withSDKKey("YOUR_OPTIMIZELY_SDK_KEY")
                .withDatafileDownloadInterval(DATAFILE_DOWNLOAD_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                .withEventDispatchInterval(EVENT_DISPATCH_INTERVAL_IN_MINUTES, TimeUnit.MINUTES)
                .withErrorHandler(TrackingErrorHandler())
                .build(application)
        }

        /**
         * The region is read from ZiffitRegion on every call, so a changed region is used by the
         * next user context that is built.
         */
        private fun buildApplicationAttributesMap() =
            mapOf(
                ATTRIBUTE_PLATFORM to "ANDROID",
                ATTRIBUTE_REGION to ZiffitRegion.regionId
            )

        internal fun buildAttributes() = buildApplicationAttributesMap()

    }

    /**
     * Used by init: takes the user data source from DataProvider, builds its own OptimizelyManager
     * and keeps Dispatchers.IO, while the primary constructor lets these be injected.
     */
    constructor(application: Application) : this(
        application = application,
        userDataSource = DataProvider.getUserAttributeDataSource(application),
        optimizelyManager = buildOptimizelyManager(application)
    )

    /**
     * Returns the manager's current client when it reports valid, and otherwise starts one
     * synchronously, so the first access can block the thread that reads it.
     */
    internal val client: OptimizelyClient
        get() = if (optimizelyManager.optimizely.isValid) {
            optimizelyManager.optimizely!!
        } else {
            initializeClientBlocking()
        }

    /**
     * Passes every non-null exception the SDK reports to LogCenter and ignores a null report.
     */
    internal class TrackingErrorHandler() : ErrorHandler {
        override fun <T : OptimizelyRuntimeException> handleError(t: T?) {
            t?.let { LogCenter.logError(it) }
        }
    }

    // Blocks the calling thread until the Optimizely client has started
    @Synchronized
    internal fun initializeClientBlocking(): OptimizelyClient {
        // runBlocking holds the calling thread while suspendCoroutine waits for onStart to resume
        // with the started client, and @Synchronized lets only one thread at a time run this start
        // sequence.
        return runBlocking {
            suspendCoroutine { cont ->
                optimizelyManager.initialize(application, null, object : OptimizelyStartListener {
                    override fun onStart(startedClient: OptimizelyClient) {
                        cont.resume(startedClient)
                    }
                })

            }
        }
    }

    @Throws(IllegalStateException::class, IOException::class)
    private suspend fun createUserContext(client: OptimizelyClient): OptimizelyUserContext? {
        // The user attributes are read on ioDispatcher, and visitorScanId is passed as the first
        // argument to client.createUserContext.
        return withContext(ioDispatcher) {
            // Declared IllegalStateException or IOException from reading the stored attributes
            // propagate up to the public methods, which turn them into defaults.
            val userAttributes = userDataSource.getUserAttributes()
            client.createUserContext(
                userAttributes.visitorScanId,
                buildAttributes()
            )
        }
    }

    private fun evaluateDecisionResult(key: String, decision: OptimizelyDecision, expectedVariation: String): Boolean {
        Timber.d(String.format("Evaluation of the feature flag [%s] has been completed. Expected and actual variant values: [%s,%s]",
            key, expectedVariation, decision.variationKey))
        // The match ignores case, so an expected "On" matches a variation "on", and a null
        // variationKey never matches.
        return expectedVariation.equals(decision.variationKey, ignoreCase = true)
    }

    @Throws(IllegalStateException::class, IOException::class)
    private suspend fun initiateDecision(key: String, event: DecisionEvent?): OptimizelyDecision = withContext(ioDispatcher) {
        // The client getter is read here, inside ioDispatcher, so any blocking start happens on
        // that dispatcher and not on the caller's thread.
        val userContext = createUserContext(client)
        val decision = userContext?.decide(key)

        // A missing user context and a decision without a variation key both count as failure; the
        // message then carries the decision's reasons, or "null" when there is no decision, and no
        // event is tracked.
        if (decision?.variationKey == null) {
            val reasons = decision?.reasons
            val errorMessage = String.format(
                "An error was encountered while evaluating the decision [%s]! Reasons: %s",
                key,
                reasons.toString()
            )
            throw IllegalStateException(errorMessage)
        } else {
            // The event is tracked only after a successful decision, with an empty tag map when
            // the event has no tags.
            event?.let { decisionEvent ->
                userContext?.trackEvent(
                    decisionEvent.event,
                    decisionEvent.tags ?: mapOf<String, Any>()
                )
            }
            Timber.d("Experiment [$key] has been completed, the decision: $decision")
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
            // CancellationException from java.util.concurrent is a subclass of
            // IllegalStateException, so it must be caught and rethrown first; otherwise cancelling
            // the coroutine would be turned into defaultResult.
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
     * Gives the whole decision on success, or null after logging an IllegalStateException or
     * IOException.
     */
    override suspend fun runExperiment(key: String, event: DecisionEvent?): OptimizelyDecision? {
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

    /**
     * Uses expectedVariation as the key into the decision's variables. For example, with variables
     * {"show": true}, key "show" and default false, the value becomes "true" and then true. A
     * value of "yes" fails the strict parse and gives false. A missing key yields the default
     * itself, and any failed decision also keeps the default.
     */
    override suspend fun variable(key: String, expectedVariation: String, defaultResult: Boolean, event: DecisionEvent?): Boolean {
        var result = defaultResult
        val variationAndVars = variationAndVariables(key, event)
        if (variationAndVars != null) {
            // Values that are not strictly "true" or "false" fall back to the default
            result = (variationAndVars.second?.getOrDefault(expectedVariation, defaultResult)
                .toString().toBooleanStrictOrNull() ?: defaultResult)
        }
        return result
    }


    /**
     * Returns only the variation key of a successful decision, and null when the decision fails.
     */
    override suspend fun variation(key: String, event: DecisionEvent?): String? {
        return withContext(ioDispatcher) {
            try {
                initiateDecision(key, event).variationKey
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
                // initiateDecision has already rejected a null variation key, so a successful
                // decision here pairs the key with its variables converted to a map.
                decision.variationKey?.let { it to (decision.variables.toMap() ?: mapOf()) }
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
