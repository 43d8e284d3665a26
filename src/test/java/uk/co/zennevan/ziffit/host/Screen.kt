package uk.co.zennevan.ziffit.host

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.ViewRootImpl
import android.view.WindowManager
import android.webkit.WebView
import android.view.WindowManagerGlobal
import android.widget.Checkable
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl

/**
 * What the user sees: the current activity and fragments, and the visible texts of its windows (views and Compose
 * alike), top window last. Also finds what a step names (a text, an id, a test tag).
 */
object Screen {

    private val handedOff = mutableListOf<String>()

    fun handOff(intent: Intent) {
        handedOff += "intent to another app: ${intent.action} ${intent.data ?: ""} ${intent.extras?.let { extras ->
            extras.keySet().joinToString(prefix = "{", postfix = "}") { "$it=${extras.get(it)}" }
        } ?: ""}".trim()
    }

    fun print(host: AppHost, step: String, error: Throwable? = null) {
        println("\n> $step")
        error?.let { println("! ${it.javaClass.simpleName}: ${it.message}") }
        handedOff.forEach { println("! $it") }
        handedOff.clear()
        println(describe(host))
        notifications().forEach {
            println("  -- notification: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)}: ${it.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)} --")
        }
        host.permissionRequest?.let { println("  -- system dialog: allow ${it.names.joinToString { name -> name.substringAfterLast('.') }}? (allow / deny) --") }
    }

    fun describe(host: AppHost): String {
        val activity = host.top ?: return "(the app has closed)"
        val out = StringBuilder()
        out.append("[").append(activity.javaClass.simpleName)
        if (activity is FragmentActivity) {
            val fragments = mutableListOf<String>()
            fun walk(fragment: Fragment, depth: String) {
                if (!fragment.isAdded || fragment.isHidden) return
                val name = depth + fragment.javaClass.simpleName
                fragments += name
                fragment.childFragmentManager.fragments.forEach { walk(it, "$name > ") }
            }
            activity.supportFragmentManager.fragments.forEach { walk(it, "") }
            fragments.filter { f -> fragments.none { it.startsWith("$f > ") } }
                .forEach { out.append(" | ").append(it.substringAfterLast(" > ").let { leaf -> if ("NavHostFragment" in it) leaf else it }) }
        }
        out.append("]")
        ShadowToast.getTextOfLatestToast()?.let { out.append("\n  toast: ").append(it) }
        windows().forEachIndexed { index, root ->
            if (index > 0) out.append("\n  -- window ").append(index).append(" --")
            texts(root).forEach { out.append("\n  ").append(it) }
        }
        return out.toString()
    }

    /** The windows of the activities below the top one, which Robolectric leaves attached; the host sets it. */
    var covered: () -> Collection<View> = { emptyList() }

    fun windows(): List<View> = WindowManagerGlobal.getInstance().windowViews
        .filter { (it.isShown || it.visibility == View.VISIBLE && it.isAttachedToWindow) && it !in covered() }

    /** What drawing a frame does for scrolls and slides in progress (Robolectric draws no frames): moves them on; and [focus]. */
    fun draw() {
        focus()
        fun walk(view: View) {
            view.computeScroll()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
    }

    /**
     * What the window manager does, as on a device: the windows shown are visible to the app (Robolectric adds them
     * as hidden), and the top one that takes focus (not a drop-down's) has it, the others not.
     */
    fun focus() {
        val shown = windows()
        val focused = shown.lastOrNull { ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE == 0 }
        for (window in WindowManagerGlobal.getInstance().windowViews) {
            val root = window.parent as? ViewRootImpl ?: continue
            if (window.windowVisibility == View.GONE && window in shown) root.dispatchAppVisibility(true)
            if (window.hasWindowFocus() != (window === focused)) Shadow.extract<ShadowViewRootImpl>(root).callWindowFocusChanged(window === focused)
        }
    }

    private val pagesLoaded = java.util.WeakHashMap<WebView, String>()

    /**
     * The web's part: a page a WebView was asked for is loaded (its content is the web's, not shown here), and its
     * client hears that it started and finished, as on a device online.
     */
    fun loadPages() = windows().forEach { root ->
        fun walk(view: View) {
            if (view is WebView) {
                val url = view.url
                if (url != null && pagesLoaded[view] != url) {
                    pagesLoaded[view] = url
                    val client = org.robolectric.Shadows.shadowOf(view).webViewClient
                    client.onPageStarted(view, url, null)
                    client.onPageFinished(view, url)
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }

    /** The notifications in the shade. */
    fun notifications(): List<android.app.Notification> {
        val manager = org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java)
        return manager.activeNotifications.map { it.notification }
    }

    /** The windows a tap can reach, top first: none below a modal window (a dialog, a bottom sheet, an activity). */
    fun reachable(): List<View> {
        val passThrough = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        val top = windows().reversed()
        val modal = top.indexOfFirst { ((it.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and passThrough == 0 }
        return if (modal < 0) top else top.take(modal + 1)
    }

    fun texts(root: View): List<String> {
        val lines = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            when {
                view is ViewRootForTest -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode, lines)
                view is EditText -> lines += "[${view.text.ifEmpty { view.hint ?: "" }}]" + label(view)
                view is TextView && !view.text.isNullOrBlank() ->
                    lines += (if (view is Checkable) "(${if (view.isChecked) "x" else " "}) " else "") + view.text.toString().trim() +
                        (if (view.isClickable && view.javaClass.simpleName.contains("Button")) " <button>" else "")
                view is Checkable && view !is TextView -> lines += "(${if (view.isChecked) "x" else " "}) ${view.contentDescription ?: ""}".trim()
                view is WebView -> lines += "<web page: ${view.url ?: "none"}>"
            }
            when {
                // on a narrow screen one pane covers the other
                view is SlidingPaneLayout && view.isSlideable -> view.getChildAt(if (view.isOpen) 1 else 0)?.let { walk(it) }
                view is ViewGroup && view !is ViewRootForTest -> for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
        }
        walk(root)
        return lines
    }

    private fun label(view: EditText): String {
        var parent = view.parent
        while (parent != null && parent !is TextInputLayout) parent = parent.parent
        val hint = (parent as? TextInputLayout)?.hint?.toString()
        val error = (parent as? TextInputLayout)?.error?.toString()
        return (hint?.let { " ($it)" } ?: "") + (error?.let { " error: $it" } ?: "")
    }

    private fun composeTexts(node: SemanticsNode, lines: MutableList<String>) {
        val config = node.config
        val text = config.getOrNull(SemanticsProperties.EditableText)?.let { "[${it.text}]" }
            ?: config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }?.takeIf { it.isNotBlank() }
        val toggle = config.getOrNull(SemanticsProperties.ToggleableState)?.let { "(${if (it.name == "On") "x" else " "}) " } ?: ""
        val description = config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        when {
            text != null -> lines += toggle + text
            toggle.isNotEmpty() -> lines += toggle + (description ?: "")
            description != null && config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) -> lines += "<$description>"
        }
        node.children.forEach { composeTexts(it, lines) }
    }
}
