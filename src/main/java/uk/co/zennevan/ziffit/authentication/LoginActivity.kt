/*
 * Hosts the login screen. onCreate turns on edge-to-edge drawing, sets the secure window flag
 * unless screenshots are enabled, and asks for dark status bar icons before it inflates the
 * view-binding layout. The layout holds a navigation host for the screens and a Compose container
 * that shows only a themed snackbar overlay. The result is set to cancelled up front. Up
 * navigation is handed to the navigation host's controller.
 */
package uk.co.zennevan.ziffit.authentication

import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.findNavController
import android.content.Context
import android.content.Intent
import com.selbevel.designsystem.components.molecules.snackbar.SnackbarHost
import com.selbevel.designsystem.components.molecules.snackbar.SnackbarHostState
import com.selbevel.designsystem.components.molecules.snackbar.handleSnackbarMessages
import com.selbevel.designsystem.foundation.AppTheme
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.databinding.ActivityLoginBinding
import uk.co.zennevan.ziffit.util.isScreenshotEnabled
import androidx.core.view.WindowCompat

class LoginActivity : AppCompatActivity() {

    @Composable
    fun Snackbar() {
        // remember keeps one host state across recompositions, so the SnackbarHost and the
        // LaunchedEffect below share the same instance.
        val snackbarHostState = remember { SnackbarHostState() }

        // Because the window draws edge-to-edge, the Box is padded by system bar and keyboard
        // insets so the snackbar stays above the navigation bar and the IME.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .systemBarsPadding()
                .imePadding(),
            contentAlignment = Alignment.Center,
        ) {
            SnackbarHost(
                hostState = snackbarHostState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = AppTheme.dimens.padding.medium,
                        end = AppTheme.dimens.padding.medium,
                        bottom = AppTheme.dimens.padding.large,
                    )
            )
        }

        // Keyed on Unit, the effect starts once when Snackbar enters composition and is cancelled
        // when it leaves.
        LaunchedEffect(Unit) {
            handleSnackbarMessages(snackbarHostState)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Block screenshots and screen recording unless explicitly enabled
        if (!isScreenshotEnabled("liveApi", false)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Content is drawn behind the status bar, so this asks for dark status bar icons.
        windowInsetsController.isAppearanceLightStatusBars = true

        ActivityLoginBinding.inflate(layoutInflater)
            .run {
                setContentView(root)

                // A caller gets RESULT_CANCELED if the activity finishes before a different result
                // is set.
                setResult(Activity.RESULT_CANCELED)

                // This container shows only the snackbar overlay, while the screens come from the
                // layout's navigation host.
                composeContainer.setContent { 
                    AppTheme {
                        Snackbar()
                    }
                }
            }
    }

    override fun onSupportNavigateUp() =
        findNavController(R.id.fragment_nav_host).navigateUp()

    companion object {

        // setPackage limits the intent to components in the calling app's own package.
        fun getStartingIntent(context: Context) =
            Intent(context, LoginActivity::class.java)
                .setPackage(context.packageName)
    }
}
