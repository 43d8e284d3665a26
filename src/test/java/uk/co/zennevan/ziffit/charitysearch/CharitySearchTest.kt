/*
 * Launches CharitySearchActivity on its own starting intent and drives the search field by setting
 * text and sending the keyboard's search action. Results are watched on the RecyclerView's
 * CharityAdapter, and each wait polls adapter.currentList until a new or fuller list arrives. The
 * charity picked by the last tap is read back from the activity's shadow result code and result
 * intent.
 */
package uk.co.zennevan.ziffit.charitysearch

import android.app.Activity
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServers
import uk.co.zennevan.ziffit.R
import uk.co.zennevan.ziffit.basket.runUntil
import uk.co.zennevan.ziffit.basket.tapWhenShown
import uk.co.zennevan.ziffit.data.charity.model.Charity

/** The charity picker the charity field opens: a short search asks nothing, a longer one pages in 10s, a tap picks. */
@RunWith(RobolectricTestRunner::class)
class CharitySearchTest {

    @Test
    fun aSearchPagesThroughTheMatchesAndATapReturnsTheCharity() = StandInServers.start().use {
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        val activity = Robolectric.buildActivity(
            CharitySearchActivity::class.java, CharitySearchActivity.getStartingIntent(RuntimeEnvironment.getApplication()),
        ).setup().get()
        // The non-null assertion throws if the layout holds no EditText.
        val field = activity.findViewById<TextInputLayout>(R.id.text_input_layout_search).editText!!
        val list = activity.findViewById<RecyclerView>(R.id.recycler_items)
        // Fills the field, then fires the search editor action, as pressing Search on a keyboard
        // would.
        fun search(text: String) {
            field.setText(text)
            field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        val adapter = list.adapter as CharityAdapter
        // The first list must exist before it is captured, so that the next wait can tell a
        // replaced list by identity.
        runUntil { adapter.currentList != null }
        val before = adapter.currentList
        search("tr")
        // !== compares identity, so a new list object marks the answer even when it is empty.
        runUntil { adapter.currentList !== before }
        assertEquals(0, adapter.itemCount)

        search("trust")
        // Twelve match: the first page of 10, then page 2 as the list nears its end
        runUntil { adapter.currentList?.let { it.size == 12 && it.all { c -> c != null } } == true }
        tapWhenShown("Riverside Literacy Trust")
        // The tap on a row ends the pick with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The chosen charity comes back as a Parcelable extra under EXTRA_CHARITY, and its
        // resourceId shows which row was taken.
        val charity = shadowOf(activity).resultIntent.getParcelableExtra<Charity>(CharitySearchActivity.EXTRA_CHARITY)
        assertEquals("CH0001", charity?.resourceId)
    }
}
