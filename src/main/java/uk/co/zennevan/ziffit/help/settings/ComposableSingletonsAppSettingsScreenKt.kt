package uk.co.zennevan.ziffit.help.settings

import androidx.compose.runtime.Composable
import com.belnovio.common.command.ParameterCommand
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * This single object-held composable lambda is created once and shared by every use.
 */
object ComposableSingletonsAppSettingsScreenKt {

    // Settings content with no-op actions and both switches shown as enabled
    internal val lambda1: @Composable () -> Unit = {
        AppSettingsContent(
            {},
            true,
            true,
            ParameterCommand<Boolean>({}, MutableStateFlow(true)),
        )
    }
}
