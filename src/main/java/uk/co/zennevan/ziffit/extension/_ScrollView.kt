package uk.co.zennevan.ziffit.extension

import android.os.Build
import android.view.View
import android.widget.ScrollView

/**
 * Scroll a descendant view into this viewport - compatible with API versions < Q.
 *
 * @param child View to scroll to.
 */
fun ScrollView.scrollToDescendantCompat(child: View) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        scrollToDescendant(child)
    } else {
        // Before Q, scrollToDescendant is unavailable. After 100 ms this smooth-scrolls to the
        // child's top offset within its parent.
        postDelayed({
            smoothScrollTo(0, child.top)
        }, 100)
    }
}
