package uk.co.zennevan.ziffit.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.zennevan.ziffit.R

/**
 * A blocking progress dialog (layout dialog_loading) shown while a request runs. show() and
 * remove() can be called for every Loading and every result: a shown dialog is not shown twice,
 * and removing a hidden one does nothing. It is also removed when the view it was created for is
 * destroyed, so it never outlives its screen.
 */
class LoadingDialog private constructor(
    context: Context,
    private val findLifecycleOwner: () -> LifecycleOwner?
) {

    private val dialog = Dialog(context).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_loading)
        // Only remove() closes it; back and outside touches are ignored while loading.
        setCancelable(false)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    private val removeOnDestroy = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            remove()
        }
    }

    fun show() {
        if (dialog.isShowing) return
        // Looked up on each show, so a dialog created once per fragment follows its current view.
        findLifecycleOwner()?.lifecycle?.addObserver(removeOnDestroy)
        dialog.show()
    }

    fun remove() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {

        /**
         * A dialog tied to the fragment's current view.
         */
        fun create(fragment: Fragment): LoadingDialog =
            LoadingDialog(fragment.requireContext()) { fragment.view?.findViewTreeLifecycleOwner() }

        /**
         * A dialog tied to the lifecycle owner of [view]'s tree.
         */
        fun create(view: View): LoadingDialog =
            LoadingDialog(view.context) { view.findViewTreeLifecycleOwner() }
    }
}
