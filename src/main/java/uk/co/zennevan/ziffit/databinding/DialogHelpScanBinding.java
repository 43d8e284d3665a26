/*
 * Gives typed access to dialog_help_scan, a FrameLayout root holding one ComposeView. inflate
 * builds the layout and passes the root to bind. bind looks up the ComposeView below the root and
 * throws, naming compose_view, if it is absent.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_help_scan} layout.
 */
public final class DialogHelpScanBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final FrameLayout rootView;

    /** The view {@code compose_view}. */
    @NonNull
    public final ComposeView composeView;

    /**
     * The constructor is private, so each instance has passed the single lookup in bind.
     */
    private DialogHelpScanBinding(@NonNull FrameLayout rootView,
            @NonNull ComposeView composeView) {
        this.rootView = rootView;
        this.composeView = composeView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogHelpScanBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogHelpScanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_help_scan, parent, false);
        // A null parent with attachToParent set to true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogHelpScanBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // The lookup excludes the root itself; a view with this ID that is not a ComposeView
            // throws ClassCastException at the assignment.
            id = AppResourceIds.id.compose_view;
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            // The FrameLayout cast comes after the lookup, so a wrong root type throws
            // ClassCastException.
            return new DialogHelpScanBinding((FrameLayout) rootView, composeView);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
