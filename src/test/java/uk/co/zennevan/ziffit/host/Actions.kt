package uk.co.zennevan.ziffit.host

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.KeyEvent
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import uk.co.zennevan.ziffit.util.notification.FbMessagingService
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.material.textfield.TextInputLayout
import standin.camera.FileCamera
import java.io.File

/**
 * The user's actions, one a line:
 * - `tap TEXT` taps the visible text (view or Compose, or a link inside a text), `tap #NAME` the view with that id or the Compose node with that test tag;
 *   a disabled one (or one under a disabled view) takes no tap;
 * - `drag TARGET = DX,DY` drags a finger from the middle of the view (#id or text) by DX,DY dp;
 * - `type TARGET = TEXT` focuses the field named by its #id / test tag, its hint or its label, and types TEXT in place of its text, as a keyboard does;
 * - `back` presses back; `allow` / `deny` answers the system's permission dialog;
 * - `push TITLE | BODY | key=value ...` delivers a push message to the app's messaging service, as Firebase would;
 *   `notification TITLE` taps that notification in the shade; `wait` waits until the app is still, `wait SECONDS` lets that much time pass;
 * - `screenshot FILE.png` saves the screen as a picture; `camera FILE.png` shows the picture to the back camera;
 * - `location LAT,LNG = NUMBER, STREET, TOWN, STATE, POSTCODE` puts the device at that position, and its geocoder finds that address there.
 */
object Actions {

    fun perform(host: AppHost, line: String) {
        val verb = line.substringBefore(' ')
        val argument = line.substringAfter(' ', "").trim()
        when (verb) {
            "tap" -> tap(argument)
            "type" -> type(argument.substringBefore('=').trim(), argument.substringAfter('=', "").trim())
            "back" -> back(host)
            "drag" -> drag(argument.substringBefore('=').trim(), argument.substringAfter('=').split(',').map { it.trim().toFloat() })
            "allow", "deny" -> host.answerPermissions(verb == "allow")
            "push" -> push(argument)
            "notification" -> openNotification(argument)
            "wait" -> if (argument.isEmpty()) host.settle() else host.waitFor((argument.toDouble() * 1000).toLong())
            "screenshot" -> screenshot(argument)
            "location" -> locate(argument.substringBefore('=').split(',').map { it.trim().toDouble() }, argument.substringAfter('=', "").split(',').map { it.trim() })
            "camera" -> check(FileCamera.show(File(argument).readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) } ?: error("no picture '$argument'")) > 0) { "no camera is looking" }
            else -> error("unknown action '$verb'")
        }
    }

    fun tap(target: String) {
        for (root in Screen.reachable()) {
            val view = findView(root, target)
            if (view != null) {
                // A finger's touch does nothing on a disabled view, or under a disabled parent
                check(generateSequence(view) { it.parent as? View }.all { it.isEnabled }) { "'$target' is disabled" }
                // A link inside a text (terms in a sentence) is tapped where it stands
                val spanned = (view as? TextView)?.text as? android.text.Spanned
                spanned?.getSpans(0, spanned.length, android.text.style.ClickableSpan::class.java)
                    ?.firstOrNull { spanned.substring(spanned.getSpanStart(it), spanned.getSpanEnd(it)).equals(target, true) }
                    ?.let { it.onClick(view); return }
                var clickable: View? = view
                while (clickable != null && !clickable.isClickable) {
                    // A row of a list (a popup menu's, a dropdown's) takes the tap through its list
                    val list = clickable.parent as? android.widget.AdapterView<*>
                    if (list != null) {
                        val position = list.getPositionForView(clickable)
                        check((list.adapter as? android.widget.ListAdapter)?.isEnabled(position) != false) { "'$target' is disabled" }
                        check(list.performItemClick(clickable, position, list.getItemIdAtPosition(position))) { "'$target' did not take the tap" }
                        return
                    }
                    clickable = clickable.parent as? View
                }
                // A switch or check box toggles without a click listener, and says false
                check((clickable ?: view).let { it.performClick() || it is android.widget.CompoundButton || over(view)?.takeIf { it.isEnabled }?.performClick() == true }) { "'$target' did not take the tap" }
                return
            }
            // Of the nodes showing the text (a screen's title and its button, say), one that takes a tap
            val node = findNode(root, target) { found ->
                generateSequence(found) { it.parent }.any { it.config.contains(SemanticsActions.OnClick) } ||
                    found.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.getLinkAnnotations(0, it.length).isNotEmpty() }
            } ?: findNode(root, target)
            if (node != null) {
                // A link inside a text (a privacy notice in a sentence) is tapped where it stands
                val link = node.config.getOrNull(SemanticsProperties.Text)?.firstNotNullOfOrNull { text ->
                    text.getLinkAnnotations(0, text.length).firstOrNull { text.substring(it.start, it.end).equals(target, true) }?.item
                }
                link?.linkInteractionListener?.let { it.onClick(link); return }
                var current: SemanticsNode? = node
                while (current != null && !current.config.contains(SemanticsActions.OnClick)) {
                    // A setting's label takes the tap through the switch of its row
                    val toggle = findWith(current, SemanticsProperties.ToggleableState)
                    current = toggle?.takeIf { it.config.contains(SemanticsActions.OnClick) } ?: current.parent
                }
                val action = current?.config?.getOrNull(SemanticsActions.OnClick)?.action ?: error("'$target' can't be tapped")
                check(SemanticsProperties.Disabled !in current.config) { "'$target' is disabled" }
                action.invoke()
                return
            }
        }
        error("nothing on the screen shows '$target'")
    }

    /** A finger put down on the middle of the view, drawn by dx,dy dp in ten steps and lifted, as the system sends it to the view's window. */
    fun drag(target: String, by: List<Float>) {
        val view = Screen.reachable().firstNotNullOfOrNull { findView(it, target) } ?: error("nothing on the screen shows '$target'")
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val step = view.resources.displayMetrics.density / 10
        val start = android.os.SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) = android.view.MotionEvent.obtain(start, start + i * 16L, action, x + by[0] * step * i, y + by[1] * step * i, 0)
            .also { view.rootView.dispatchTouchEvent(it); it.recycle() }
        send(android.view.MotionEvent.ACTION_DOWN, 0)
        for (i in 1..10) send(android.view.MotionEvent.ACTION_MOVE, i)
        send(android.view.MotionEvent.ACTION_UP, 10)
    }

    /** A view drawn over the middle of [view] that takes taps (a list field's change button over its text), if any. */
    private fun over(view: View): View? {
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val (x, y) = at[0] + view.width / 2 to at[1] + view.height / 2
        var child = view
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            for (i in parent.indexOfChild(child) + 1 until parent.childCount) {
                val sibling = parent.getChildAt(i)
                sibling.getLocationOnScreen(at)
                if (sibling.isShown && sibling.isClickable && x in at[0]..at[0] + sibling.width && y in at[1]..at[1] + sibling.height) return sibling
            }
            child = parent
            parent = parent.parent as? ViewGroup
        }
        return null
    }

    fun type(target: String, text: String) {
        for (root in Screen.reachable()) {
            val view = findView(root, target)?.let { editTextIn(it) } ?: findEditTextByHint(root, target)
            if (view != null) {
                // The field takes focus, as a tap gives it, and the keyboard replaces its text through its input connection
                check(view.isEnabled && view.requestFocus()) { "'$target' takes no typing" }
                val input = view.onCreateInputConnection(android.view.inputmethod.EditorInfo()) ?: error("'$target' takes no typing")
                input.beginBatchEdit()
                input.setSelection(0, view.length())
                input.commitText(text, 1)
                input.endBatchEdit()
                return
            }
            val node = findNode(root, target)
            if (node != null) {
                val field = findWith(node, SemanticsActions.SetText) ?: run {
                    var current: SemanticsNode? = node
                    while (current != null && !current.config.contains(SemanticsActions.SetText)) current = current.parent
                    current
                } ?: error("'$target' is not a field")
                field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
                return
            }
        }
        error("no field '$target' on the screen")
    }

    private fun push(argument: String) {
        val parts = argument.split('|').map { it.trim() }
        val message = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", parts.getOrNull(0))
            putString("gcm.n.body", parts.getOrNull(1))
            parts.drop(2).filter { '=' in it }.forEach { putString(it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
        }
        val service = Robolectric.buildService(FbMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(message))
    }

    private fun locate(position: List<Double>, address: List<String>) {
        val application = RuntimeEnvironment.getApplication()
        org.robolectric.Shadows.shadowOf(application.getSystemService(android.location.LocationManager::class.java)).simulateLocation(
            android.location.Location(android.location.LocationManager.GPS_PROVIDER).apply { latitude = position[0]; longitude = position[1] })
        // the geocoder the app's location manager asks (Robolectric's answers per instance)
        val manager = uk.co.zennevan.ziffit.util.manager.CurrentLocationManager.getInstance(application)
        val geocoder = manager.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(manager) as android.location.Geocoder
        org.robolectric.Shadows.shadowOf(geocoder).setFromLocation(listOf(android.location.Address(java.util.Locale.US).apply {
            subThoroughfare = address.getOrNull(0); thoroughfare = address.getOrNull(1); locality = address.getOrNull(2)
            adminArea = address.getOrNull(3); postalCode = address.getOrNull(4); latitude = position[0]; longitude = position[1]
        }))
    }

    private fun openNotification(title: String) {
        val manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)
        val shown = manager.activeNotifications
            .firstOrNull { it.notification.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }
            ?: error("no notification '$title'")
        shown.notification.contentIntent.send()
        if (shown.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) manager.cancel(shown.tag, shown.id)
    }

    /** The back key, as the system sends it: to the top window that takes keys (a dialog over its activity). */
    private fun back(host: AppHost) {
        val root = Screen.reachable().firstOrNull() ?: error("no window")
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
    }

    private fun screenshot(path: String) {
        val root = Screen.windows().first()
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        Screen.windows().forEach { window ->
            val canvas = Canvas(bitmap)
            val location = IntArray(2).also { window.getLocationOnScreen(it) }
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            window.draw(canvas)
        }
        File(path).absoluteFile.parentFile?.mkdirs()
        File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A view shown with the given #id, or showing the text (exactly, else ignoring case, else containing it). */
    private fun findView(root: View, target: String): View? {
        val views = mutableListOf<View>()
        fun walk(view: View) {
            if (!view.isShown) return
            views += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        if (target.startsWith("#")) {
            val id = root.resources.getIdentifier(target.drop(1), "id", root.context.packageName)
            return views.lastOrNull { it.id == id && id != 0 }
        }
        val texts = views.filter { it is TextView || it.contentDescription != null }
        fun text(view: View) = ((view as? TextView)?.text?.toString() ?: "").trim()
        return texts.lastOrNull { text(it) == target || it.contentDescription?.toString() == target }
            ?: texts.lastOrNull { text(it).equals(target, ignoreCase = true) }
            ?: texts.lastOrNull { text(it).contains(target, ignoreCase = true) }
    }

    private fun editTextIn(view: View): EditText? = when (view) {
        is EditText -> view
        is TextInputLayout -> view.editText
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { editTextIn(view.getChildAt(it)) }
        else -> null
    }

    private fun findEditTextByHint(root: View, target: String): EditText? {
        var found: EditText? = null
        fun walk(view: View) {
            if (!view.isShown || found != null) return
            if (view is TextInputLayout && view.hint?.toString()?.contains(target, ignoreCase = true) == true) found = view.editText
            if (view is EditText && view.hint?.toString()?.contains(target, ignoreCase = true) == true) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** A Compose node with the given test tag (#tag), or showing the text or content description. */
    private fun findNode(root: View, target: String, takes: (SemanticsNode) -> Boolean = { true }): SemanticsNode? {
        val nodes = mutableListOf<SemanticsNode>()
        fun views(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, nodes)
            else if (view is ViewGroup) for (i in 0 until view.childCount) views(view.getChildAt(i))
        }
        views(root)
        nodes.retainAll(takes)
        if (target.startsWith("#")) return nodes.lastOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == target.drop(1) }
        fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
            ?: node.config.getOrNull(SemanticsProperties.EditableText)?.text
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") ?: ""
        return nodes.lastOrNull { text(it).trim() == target }
            ?: nodes.lastOrNull { text(it).trim().equals(target, ignoreCase = true) }
            ?: nodes.lastOrNull { text(it).contains(target, ignoreCase = true) }
    }

    private fun collect(node: SemanticsNode, into: MutableList<SemanticsNode>) {
        into += node
        node.children.forEach { collect(it, into) }
    }

    private fun findWith(node: SemanticsNode, key: androidx.compose.ui.semantics.SemanticsPropertyKey<*>): SemanticsNode? =
        if (node.config.contains(key)) node else node.children.firstNotNullOfOrNull { findWith(it, key) }
}
