/*
 * Maps the fragment_account_delete_success layout to typed fields under a CoordinatorLayout root:
 * an app bar, an image, two text views and a toolbar. Inflation goes through the three-argument
 * inflate, which inflates detached and then optionally attaches before handing the root to bind.
 * bind checks the five children in order and builds the binding only when none is missing.
 * Otherwise it throws a NullPointerException naming the first absent id.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_account_delete_success} layout.
 */
public final class FragmentAccountDeleteSuccessBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code image_pack}. */
    @NonNull
    public final ImageView imagePack;

    /** The view {@code text_goodbye_message}. */
    @NonNull
    public final TextView textGoodbyeMessage;

    /** The view {@code text_title}. */
    @NonNull
    public final TextView textTitle;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Called only from bind. textGoodbyeMessage and textTitle are both TextView, so swapping them
     * in the call would compile but store each view in the other's field.
     */
    private FragmentAccountDeleteSuccessBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView imagePack,
            @NonNull TextView textGoodbyeMessage,
            @NonNull TextView textTitle,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.imagePack = imagePack;
        this.textGoodbyeMessage = textGoodbyeMessage;
        this.textTitle = textTitle;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Suits callers that attach the root themselves, since nothing is added to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeleteSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_account_delete_success, parent, false);
        // A true flag needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeleteSuccessBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Suppose text_title is absent. The app bar, image and goodbye message are found first, id
        // ends on the text_title id, and toolbar is never looked up.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_pack;
            ImageView imagePack = ViewBindings.findChildViewById(rootView, id);
            if (imagePack == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_goodbye_message;
            TextView textGoodbyeMessage = ViewBindings.findChildViewById(rootView, id);
            if (textGoodbyeMessage == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout for this cast to succeed, or ClassCastException
            // is thrown.
            return new FragmentAccountDeleteSuccessBinding((CoordinatorLayout) rootView, appBar,
                    imagePack, textGoodbyeMessage, textTitle, toolbar);
        }
        // Only reachable by a break, so id always refers to a view that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
