/*
 * Binds the dialog_trade_status layout, a LinearLayout root with a button, an inner LinearLayout,
 * a progress bar, a NestedScrollView and a toolbar. inflate turns the layout into a detached view
 * tree, optionally attaches it to a parent, and passes it to bind. bind finds the five required
 * views in field order. It returns an instance only when all are present, and otherwise throws a
 * NullPointerException that names the first missing ID.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_trade_status} layout.
 */
public final class DialogTradeStatusBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code button_close}. */
    @NonNull
    public final MaterialButton buttonClose;

    /** The view {@code linear_trade_status}. */
    @NonNull
    public final LinearLayout linearTradeStatus;

    /** The view {@code progress_trade_status}. */
    @NonNull
    public final ProgressBar progressTradeStatus;

    /** The view {@code scroll_trade_status}. */
    @NonNull
    public final NestedScrollView scrollTradeStatus;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind constructs instances, so the five view fields are never null.
     */
    private DialogTradeStatusBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonClose,
            @NonNull LinearLayout linearTradeStatus,
            @NonNull ProgressBar progressTradeStatus,
            @NonNull NestedScrollView scrollTradeStatus,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.linearTradeStatus = linearTradeStatus;
        this.progressTradeStatus = progressTradeStatus;
        this.scrollTradeStatus = scrollTradeStatus;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view originally given to bind, not the inner linearTradeStatus layout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTradeStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false): no parent, so the root has no container
        // layout params and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTradeStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_trade_status, parent, false);
        // When true, parent must be non-null. Attaching only after inflation keeps the inflated
        // root as the view passed to bind.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTradeStatusBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Any lookup that returns null breaks out here, skipping the return, while id still holds
        // the ID that failed.
        missingId: {
            id = AppResourceIds.id.button_close;
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = AppResourceIds.id.linear_trade_status;
            // A separate child found by ID under the root; it shares the LinearLayout type with
            // the root but is not the root itself.
            LinearLayout linearTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (linearTradeStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_trade_status;
            ProgressBar progressTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (progressTradeStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.scroll_trade_status;
            // Cast to NestedScrollView on assignment through the generic return; a plain
            // ScrollView under this ID would throw ClassCastException.
            NestedScrollView scrollTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (scrollTradeStatus == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast after all five lookups succeed, so a non-LinearLayout root fails
            // here and not before.
            return new DialogTradeStatusBinding((LinearLayout) rootView, buttonClose,
                    linearTradeStatus, progressTradeStatus, scrollTradeStatus, toolbar);
        }
        // Example: if progress_trade_status is missing, the first two lookups pass, id becomes
        // that ID, the break fires, and its resource name is appended to the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
