/*
 * Gathers the six analytics and experiment clients into one receiver, so a block can reach each of
 * them by name. analytic and analyticSuspend each build a fresh AnalyticsDsl from their arguments
 * and run the block on it straight away. The suspend form lets the block call suspend functions.
 */
package uk.co.zennevan.ziffit.analytics

import com.exponea.sdk.Exponea
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The receiver of analytic { } blocks: the providers one event may be sent to.
 */
class AnalyticsDsl(
    val gaTracker: Tracker,
    val firebaseAnalytics: FirebaseAnalytics,
    val appsFlyer: AppsFlyerWrapper,
    val firebaseCrashlytics: FirebaseCrashlytics,
    val exponea: Exponea,
    val experimentManager: ExperimentManager,
)

/**
 * Runs the block synchronously on a new receiver. Nothing is kept once it returns.
 */
internal fun analytic(
    gaTracker: Tracker,
    firebaseAnalytics: FirebaseAnalytics,
    appsFlyer: AppsFlyerWrapper,
    firebaseCrashlytics: FirebaseCrashlytics,
    exponea: Exponea,
    experimentManager: ExperimentManager,
    block: AnalyticsDsl.() -> Unit
) {
    AnalyticsDsl(gaTracker, firebaseAnalytics, appsFlyer, firebaseCrashlytics, exponea, experimentManager).block()
}

/**
 * Same as analytic, except that the block may suspend and the caller must be inside a coroutine.
 */
internal suspend fun analyticSuspend(
    gaTracker: Tracker,
    firebaseAnalytics: FirebaseAnalytics,
    appsFlyer: AppsFlyerWrapper,
    firebaseCrashlytics: FirebaseCrashlytics,
    exponea: Exponea,
    experimentManager: ExperimentManager,
    block: suspend AnalyticsDsl.() -> Unit
) {
    AnalyticsDsl(gaTracker, firebaseAnalytics, appsFlyer, firebaseCrashlytics, exponea, experimentManager).block()
}
