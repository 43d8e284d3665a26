/*
 * Describes one preview case: a step index plus labels, three by default.
 */
package com.selbevel.designsystem.components.molecules.progressbar

internal data class LinearStepProgressPreview(
    val testSteps : List<String> = listOf("Login/Register", "Payment", "Delivery"),
    val currentStepIndex: Int
)
