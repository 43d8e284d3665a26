/*
 * Sets composable content as an activity's view: a looks at the first child of the content frame,
 * reuses it when it is already a ComposeView and otherwise builds a new one, while b is a
 * default-argument entry into a. Before a new view is installed, c fills three values on the decor
 * view that are still missing.
 */
package d;

import V2.g_2;

import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.l0_2;

import kotlin.jvm.functions.Function2;

import z0.CompositionContext;

public abstract class d_2 {
    private static final ViewGroup.LayoutParams a = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
    );

    public static final void a(
            ComponentActivity activity,
            CompositionContext parent,
            final Function2 content
    ) {
        View decorView = activity.getWindow().getDecorView();
        View androidContent = decorView.findViewById(android.R.id.content);
        ViewGroup parentView = (ViewGroup) androidContent;

        // getChildAt returns null when the content frame is empty, which fails the instanceof test
        // and leads to the new-view branch.
        View existingView = parentView.getChildAt(0);
        ComposeView existingComposeView = existingView instanceof ComposeView
                ? (ComposeView) existingView
                : null;

        if (existingComposeView != null) {
            // Reuse the existing view with the new parent and content.
            existingComposeView.setParentCompositionContext(parent);
            existingComposeView.setContent(content);
        } else {
            // Create the ComposeView.
            ComposeView composeView = new ComposeView(activity, null, 0, 6, null);
            composeView.setParentCompositionContext(parent);
            composeView.setContent(content);

            // c runs before setContentView so the decor view carries these values by the time the
            // new view is attached; the reuse branch skips it.
            c(activity);
            activity.setContentView(composeView, a);
        }
    }

    // Default-argument variant: bit 0 of the mask means no parent was given.
    public static void b(
            ComponentActivity activity,
            CompositionContext parent,
            Function2 content,
            int mask,
            Object marker
    ) {
        // For example, mask 1 or 3 turns parent into null, while mask 0 or 2 keeps it; marker is
        // ignored.
        a(activity, (mask & 1) != 0 ? null : parent, content);
    }

    private static final void c(ComponentActivity activity) {
        View decorView = activity.getWindow().getDecorView();
        
        if (k0_2.a(decorView) == null) {
            k0_2.b(decorView, activity);
        }
        if (l0_2.a(decorView) == null) {
            l0_2.b(decorView, activity);
        }
        if (g_2.a(decorView) == null) {
            g_2.b(decorView, activity);
        }
    }
}
