/*
 * Reads typed values from an optional experiment variables map and falls back to a default.
 */
package uk.co.zennevan.ziffit.util.experiment

inline fun <reified T> getExperimentVariable(
    experimentVariables: Map<String, *>?,
    experimentVariable: String,
    defaultValue: T
): T {
    val variable = experimentVariables?.get(experimentVariable) as? T
    return variable ?: defaultValue
}

fun getVariableInMilliseconds(
    experimentVariables: Map<String, *>?,
    experimentVariable: String,
    defaultValue: Int
): Long {
    val variable = experimentVariables?.get(experimentVariable) as? Int
    // A stored 3 gives 3000L, and a missing or non-Int value uses defaultValue, so a default of 2
    // gives 2000L.
    return (variable ?: defaultValue) * 1000L
}
