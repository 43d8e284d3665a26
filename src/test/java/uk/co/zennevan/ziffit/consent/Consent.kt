package uk.co.zennevan.ziffit.consent

import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.lansano.otpublishers.headless.cmp.ui.adapters.PreferenceCenterAdapter
import com.lansano.otpublishers.headless.cmp.ui.fragments.PreferenceCenterFragment
import com.lansano.otpublishers.headless.cmp.ui.fragments.PurposeDetailsFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import uk.co.zennevan.ziffit.MainActivity
import uk.co.zennevan.ziffit.host.Actions
import uk.co.zennevan.ziffit.testing.runFor

/** The consent SDK (its stand-in) as the app makes it, on the device's saved choices. */
fun consentSdk() = OTPublishersHeadlessSDK(RuntimeEnvironment.getApplication())

/** Starts the main screen and lets the consent SDK answer. */
fun startMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup().also { runFor(1_000) }

fun tapAndWait(text: String) {
    Actions.tap(text)
    runFor(500)
}

val MainActivity.preferenceCentre get() = supportFragmentManager.findFragmentByTag("OT_PC") as PreferenceCenterFragment?
val MainActivity.purposeDetails get() = supportFragmentManager.findFragmentByTag("OT_PC_DETAILS") as PurposeDetailsFragment?

/** The consent switch of the preference centre's row [position] (0 strictly necessary, 1 performance, 2 functional, 3 targeting). */
fun PreferenceCenterFragment.consentSwitch(position: Int) =
    (purposeRecyclerView.findViewHolderForAdapterPosition(position) as PreferenceCenterAdapter.Row).toggle
