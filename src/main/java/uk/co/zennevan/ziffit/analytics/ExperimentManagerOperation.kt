package uk.co.zennevan.ziffit.analytics

import com.optimizely.ab.optimizelydecision.OptimizelyDecision

/**
 * An event tracked for the user once an experiment has decided a variation.
 */
data class DecisionEvent(
    val event: String,
    val tags: Map<String, Any>? = null
)

/**
 * What the app asks of the experiment service. Without an event, a decision tracks nothing.
 */
interface ExperimentManagerOperation {

    suspend fun isFeatureEnabled(
        key: String,
        expectedVariation: String,
        defaultResult: Boolean,
        event: DecisionEvent? = null
    ): Boolean

    suspend fun runExperiment(key: String, event: DecisionEvent? = null): OptimizelyDecision?

    suspend fun variable(
        key: String,
        expectedVariation: String,
        defaultResult: Boolean,
        event: DecisionEvent? = null
    ): Boolean

    suspend fun variation(key: String, event: DecisionEvent? = null): String?

    suspend fun variationAndVariables(key: String, event: DecisionEvent? = null): Pair<String, Map<String, Any>>?
}
