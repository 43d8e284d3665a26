// Stand-in for the consent SDK's screen utilities (com.lansano.otpublishers.headless.UI.mobiledatautils), which no
// registry here serves: only the members the first commit's two consent screens call, written from those callers.
package com.lansano.otpublishers.headless.UI.mobiledatautils

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment

/** Announces a view as a link, with [description] read out. */
class MobileLinkSpan(private val description: String?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.roleDescription = "Link"
        description?.let { info.contentDescription = it }
    }
}

/** Announces a view with the role [roleDescription]. */
class AccessibilityRoleDelegate(private val roleDescription: String?) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        roleDescription?.let { info.roleDescription = it }
    }
}

object OTMobileDataUtils {
    /** Whether a consent screen may show; nothing here forbids it. */
    @JvmStatic
    fun shouldShowUI(context: Context?, tag: String): Boolean = context != null

    @JvmStatic
    fun setupRootView(tag: String, context: Context?, view: View) {
        view.contentDescription = null
    }

    @JvmStatic
    fun setupView(tag: String, context: Context?, view: View) = setupRootView(tag, context, view)

    @JvmStatic
    fun setupFragment(fragment: Fragment, activity: Activity?, tag: String) {}

    @JvmStatic
    fun handleFragmentState(fragment: Fragment, activity: Activity?, tag: String) = setupFragment(fragment, activity, tag)

    @JvmStatic
    fun setSectionDividerColor(color: String?, divider: View) {
        if (!color.isNullOrEmpty()) divider.setBackgroundColor(Color.parseColor(color))
    }

    @JvmStatic
    fun isAccessibilityEnabled(context: Context): Boolean =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled

    /** Names the toggle [toggleId] inside [container] after the purpose it switches. */
    @JvmStatic
    fun setToggleContentDescription(context: Context, title: String, container: View?, toggleId: Int) {
        container?.findViewById<SwitchCompat>(toggleId)?.let { it.contentDescription = "$title ${it.contentDescription ?: ""}".trim() }
    }
}
