/*
 * Starts the Sentry SDK for the app with a fixed production setup. init hands SentryAndroid a
 * configuration lambda that calls each private helper on the same options object in turn:
 * connection and ANR settings, tracing, session replay, Timber logging and fragment lifecycle
 * tracking.
 */
package uk.co.zennevan.ziffit.util.error

import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.fragment.FragmentLifecycleIntegration
import io.sentry.android.replay.maskAllImages
import io.sentry.android.replay.maskAllText
import io.sentry.android.timber.SentryTimberIntegration
import uk.co.zennevan.ziffit.Application

object SentryManager {

    private fun setupLogging(options: SentryAndroidOptions) {
        // Timber logs at ERROR or above become Sentry events, while INFO and above are kept only
        // as breadcrumbs.
        options.addIntegration(SentryTimberIntegration(SentryLevel.ERROR, SentryLevel.INFO))
    }

    private fun setupSentry(options: SentryAndroidOptions) {
        options.dsn = "https://SENTRY_DSN_KEY@sentry.example/5"
        options.environment = "production-na"
        options.release = "5.3.0 (#12166)"
        options.isEnabled = true
        options.isAnrEnabled = true
        options.isAttachAnrThreadDump = true
        options.isAttachViewHierarchy = true
    }

    private fun setupSentryFragmentIntegration(application: Application, options: SentryAndroidOptions) {
        options.addIntegration(FragmentLifecycleIntegration(application, true, true))
    }

    private fun setupSentryTracing(options: SentryAndroidOptions) {
        options.isEnableUserInteractionTracing = true
        options.isEnableUserInteractionBreadcrumbs = true
        options.isEnableAutoActivityLifecycleTracing = true
        options.isEnableActivityLifecycleBreadcrumbs = true
        // Keeps roughly one transaction in four for performance tracing.
        options.tracesSampleRate = 0.25
    }

    private fun setupSessionReplay(options: SentryAndroidOptions) {
        options.sessionReplay.run {
            // Replays are kept for every session that hits an error, but for only one in ten
            // sessions otherwise.
            onErrorSampleRate = 1.0
            sessionSampleRate = 0.1
            maskAllText = true
            maskAllImages = false
        }
    }

    internal fun init(application: Application) {
        application.apply {
            // The lambda runs while the SDK is being set up, so every setting applies from the
            // first event.
            SentryAndroid.init(this) { options ->
                setupSentry(options)
                setupSentryTracing(options)
                setupSessionReplay(options)
                setupLogging(options)
                setupSentryFragmentIntegration(application, options)
            }
        }
    }
}
