package uk.co.zennevan.ziffit.account

import android.widget.ListView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServers
import uk.co.zennevan.ziffit.host.Screen
import uk.co.zennevan.ziffit.testing.runUntil

/** The trade detail of a customer whose trades go by courier collection and by InPost locker. */
@RunWith(RobolectricTestRunner::class)
class CourierTradeDetailTest {

    /** Opens a trade of the second customer, whose trades go by courier and InPost locker. */
    private fun openCourierTrade(id: String) {
        openAccount("alex.morgan@example.co.uk")
        // the newsletter prompt comes up once, unless an earlier start was told "Maybe later"
        if (runCatching { runUntil(3_000) { "Maybe later" in shown() } }.isSuccess) tapWhenShown("Maybe later")
        waitForGone("Maybe later")
        tapWhenShown("Trades", "Account")
        tapWhenShown("Trade ID: $id")
    }

    /** The number of boxes of a courier collection is changed from the trade. */
    @Test
    fun theBoxesOfACourierCollectionAreChanged() = StandInServers.start().use {
        openCourierTrade("T200151")
        tapWhenShown("Edit boxes")
        pickFromList("3")
        waitForText("10 items | 3 boxes")
    }

    /** A submitted InPost trade shows its locker's PIN. */
    @Test
    fun anInPostTradeShowsItsLockerPin() = StandInServers.start().use {
        openCourierTrade("T200114")
        tapWhenShown("#button_locker_details", "Trade ID: T200114")
        waitForText("Locker PIN: ")
    }

    /** Picks the row showing [text] from the list of the dialog on top, as a tap on it would. */
    private fun pickFromList(text: String) {
        waitForText(text)
        val list = Screen.reachable().firstNotNullOf { root -> root.findViewById<ListView>(android.R.id.list) ?: lists(root).firstOrNull() }
        val index = (0 until list.childCount).first { (list.getChildAt(it) as? TextView)?.text?.toString() == text }
        list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
    }

    private fun lists(view: android.view.View): List<ListView> = when (view) {
        is ListView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { lists(view.getChildAt(it)) }
        else -> emptyList()
    }
}
