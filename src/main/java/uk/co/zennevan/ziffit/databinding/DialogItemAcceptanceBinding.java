/*
 * Inflates or binds the dialog_item_acceptance layout and holds its four required child views as
 * fields, with a LinearLayout as the root. Both inflate overloads funnel into bind, which finds
 * each view before the private constructor runs. No instance is ever built with a missing view:
 * the first view not found raises a NullPointerException that names its ID.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_item_acceptance} layout.
 */
public final class DialogItemAcceptanceBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_close}. */
    @NonNull
    public final MaterialButton buttonClose;

    /** The view {@code text_info}. */
    @NonNull
    public final TextView textInfo;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so instances come only from bind, after every argument has been found non-null.
     */
    private DialogItemAcceptanceBinding(
            @NonNull LinearLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonClose,
            @NonNull TextView textInfo,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonClose = buttonClose;
        this.textInfo = textInfo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root gets no parent layout params and is left detached.
     */
    @NonNull
    public static DialogItemAcceptanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogItemAcceptanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_item_acceptance, parent, false);
        // A true flag needs a non-null parent. The root is attached only after inflation, so bind
        // still gets the layout root and not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogItemAcceptanceBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The labelled block lets any failed lookup jump past the return to the throw, while id
        // still holds the ID that failed.
        missingId: {
            id = AppResourceIds.id.app_bar;
            // The generic result is cast to AppBarLayout on assignment, so a view of another type
            // under this ID throws ClassCastException instead of giving null.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_close;
            MaterialButton buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after all four lookups succeed, so a non-LinearLayout root
            // fails here and not earlier.
            return new DialogItemAcceptanceBinding((LinearLayout) rootView, appBar, buttonClose,
                    textInfo, toolbar);
        }
        // Reached only through a break. For example, if text_info is absent, id was last set to
        // text_info, so its full resource name goes into the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
