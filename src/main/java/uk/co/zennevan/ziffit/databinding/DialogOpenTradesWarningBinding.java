/*
 * Binds the dialog_open_trades_warning layout, a ConstraintLayout root holding two buttons, a
 * RecyclerView, two text views and a toolbar. inflate builds the view tree unattached, optionally
 * adds it to a parent, then calls bind. bind looks up the six IDs in a fixed order and either
 * returns a fully populated instance or throws a NullPointerException for the first ID it cannot
 * find. Fields are final and set once in the private constructor, so the views stay the same for
 * the instance's life.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_open_trades_warning} layout.
 */
public final class DialogOpenTradesWarningBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code button_keep_account}. */
    @NonNull
    public final MaterialButton buttonKeepAccount;

    /** The view {@code button_warning_continue}. */
    @NonNull
    public final MaterialButton buttonWarningContinue;

    /** The view {@code recycler_items}. */
    @NonNull
    public final RecyclerView recyclerItems;

    /** The view {@code text_label}. */
    @NonNull
    public final TextView textLabel;

    /** The view {@code text_open_trades_warning}. */
    @NonNull
    public final TextView textOpenTradesWarning;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Takes views that bind has already resolved; nothing here checks for null again.
     */
    private DialogOpenTradesWarningBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton buttonKeepAccount,
            @NonNull MaterialButton buttonWarningContinue,
            @NonNull RecyclerView recyclerItems,
            @NonNull TextView textLabel,
            @NonNull TextView textOpenTradesWarning,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonKeepAccount = buttonKeepAccount;
        this.buttonWarningContinue = buttonWarningContinue;
        this.recyclerItems = recyclerItems;
        this.textLabel = textLabel;
        this.textOpenTradesWarning = textOpenTradesWarning;
        this.toolbar = toolbar;
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers can use it without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOpenTradesWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so no layout params come from a container and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOpenTradesWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_open_trades_warning, parent, false);
        // Needs a non-null parent when true. The view is added by hand after inflation so that
        // bind gets the inflated root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOpenTradesWarningBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // A break from any check skips the return below and lands on the throw, with id holding
        // the last ID tried.
        missingId: {
            id = AppResourceIds.id.button_keep_account;
            // Assigned to MaterialButton through the generic return type, so a view of the wrong
            // class under this ID throws ClassCastException instead of yielding null.
            MaterialButton buttonKeepAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeepAccount == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_warning_continue;
            MaterialButton buttonWarningContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonWarningContinue == null) {
                break missingId;
            }

            id = AppResourceIds.id.recycler_items;
            // Only the RecyclerView itself is found here. Its adapter and layout manager are not
            // set up by this class.
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_open_trades_warning;
            TextView textOpenTradesWarning = ViewBindings.findChildViewById(rootView, id);
            if (textOpenTradesWarning == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root cast happens last, so a missing child is reported before a wrong root type
            // would be.
            return new DialogOpenTradesWarningBinding((ConstraintLayout) rootView,
                    buttonKeepAccount, buttonWarningContinue, recyclerItems, textLabel,
                    textOpenTradesWarning, toolbar);
        }
        // Example: if text_label is absent, the three earlier lookups succeed, id is then set to
        // text_label, the break fires, and that name goes into the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
