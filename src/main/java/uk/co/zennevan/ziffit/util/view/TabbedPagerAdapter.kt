package uk.co.zennevan.ziffit.util.view

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * Pages for a ViewPager2 with tabs: each page is a fragment with the title and optional icon its
 * tab shows, in the order they are added.
 */
class TabbedPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private class Page(val fragment: Fragment, val title: String, @DrawableRes val icon: Int?)

    private val pages = mutableListOf<Page>()

    fun addFragment(fragment: Fragment, title: String, @DrawableRes icon: Int? = null) {
        pages.add(Page(fragment, title, icon))
        notifyItemInserted(pages.lastIndex)
    }

    fun getPageTitle(position: Int): String = pages[position].title

    @DrawableRes
    fun getPageIcon(position: Int): Int? = pages[position].icon

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position].fragment
}
