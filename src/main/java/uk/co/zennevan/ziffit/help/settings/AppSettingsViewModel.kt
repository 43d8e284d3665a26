/*
 * Keeps two boolean states for the settings screen. One is whether the duplicate-scan warning is
 * enabled, seeded from the preference manager and written back by the toggle command. The other is
 * whether that setting is shown at all, which starts as false and is replaced by the experiment
 * handler's result once the screen collects it.
 */
package uk.co.zennevan.ziffit.help.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belnovio.common.command.ParameterCommand
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import uk.co.zennevan.ziffit.util.PreferenceManager
import uk.co.zennevan.ziffit.util.experiment.ExperimentHandler

class AppSettingsViewModel(
    private val preferenceManager: PreferenceManager,
    private val experimentHandler: ExperimentHandler,
) : ViewModel() {

    /**
     * The preference is read once at construction, so changes made elsewhere afterwards are not
     * picked up.
     */
    private val _duplicateScanWarningEnabled = MutableStateFlow(preferenceManager.duplicateScanWarningEnabled)
    val duplicateScanWarningEnabled: StateFlow<Boolean> =
        _duplicateScanWarningEnabled

    private val _showDuplicateScanWarning = MutableStateFlow(false)

    // The experiment runs once collection starts and decides whether the warning setting is shown
    val showDuplicateScanWarning: StateFlow<Boolean> = _showDuplicateScanWarning
        .onStart {
            // With WhileSubscribed, this runs each time the upstream starts again, so the
            // experiment reruns after subscribers have been gone longer than the timeout.
            runDuplicateScanWarningExperiment()
        }
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            false
        )

    /**
     * The state flow is updated before the preference is saved, so the switch reflects the new
     * value immediately.
     */
    val toggleDuplicateScanWarning = ParameterCommand<Boolean>(
        action = {
            _duplicateScanWarningEnabled.value = it
            preferenceManager.duplicateScanWarningEnabled = it
        },
        MutableStateFlow(true),
    )

    private suspend fun runDuplicateScanWarningExperiment() {
        _showDuplicateScanWarning.emit(
            experimentHandler.runDuplicateScanWarningExperiment()
        )
    }

}
