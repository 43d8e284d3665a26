/*
 * Gives typed access to the eleven required views of the fragment_account_delete_warning layout
 * under a CoordinatorLayout root. They are an app bar, two buttons, three images, a scroll view,
 * three text views and a toolbar. Both inflate overloads lead to bind with a detached root, which
 * may first be added to a parent. bind looks up the children one by one in a fixed order and
 * constructs the binding only if all are found, so every public field of a built binding is
 * non-null. The first missing child stops the lookups and raises a NullPointerException naming its
 * id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_account_delete_warning} layout.
 */
public final class FragmentAccountDeleteWarningBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_continue}. */
    @NonNull
    public final MaterialButton buttonContinue;

    /** The view {@code button_keep_account}. */
    @NonNull
    public final MaterialButton buttonKeepAccount;

    /** The view {@code image_account_deletion}. */
    @NonNull
    public final ImageView imageAccountDeletion;

    /** The view {@code image_consequence_1}. */
    @NonNull
    public final ImageView imageConsequence1;

    /** The view {@code image_consequence_2}. */
    @NonNull
    public final ImageView imageConsequence2;

    /** The view {@code scroll_view_deletion_warning}. */
    @NonNull
    public final NestedScrollView scrollViewDeletionWarning;

    /** The view {@code text_account_delete_warning}. */
    @NonNull
    public final TextView textAccountDeleteWarning;

    /** The view {@code text_consequence_1}. */
    @NonNull
    public final TextView textConsequence1;

    /** The view {@code text_consequence_2}. */
    @NonNull
    public final TextView textConsequence2;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this. Several parameters share a type: the three ImageViews, the three
     * TextViews and the two buttons. The argument order in bind must match this list exactly, or
     * views end up in the wrong fields with no compile error.
     */
    private FragmentAccountDeleteWarningBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonContinue,
            @NonNull MaterialButton buttonKeepAccount,
            @NonNull ImageView imageAccountDeletion,
            @NonNull ImageView imageConsequence1,
            @NonNull ImageView imageConsequence2,
            @NonNull NestedScrollView scrollViewDeletionWarning,
            @NonNull TextView textAccountDeleteWarning,
            @NonNull TextView textConsequence1,
            @NonNull TextView textConsequence2,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonContinue = buttonContinue;
        this.buttonKeepAccount = buttonKeepAccount;
        this.imageAccountDeletion = imageAccountDeletion;
        this.imageConsequence1 = imageConsequence1;
        this.imageConsequence2 = imageConsequence2;
        this.scrollViewDeletionWarning = scrollViewDeletionWarning;
        this.textAccountDeleteWarning = textAccountDeleteWarning;
        this.textConsequence1 = textConsequence1;
        this.textConsequence2 = textConsequence2;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root that bind was given, typed as CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeleteWarningBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the addView branch is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeleteWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_account_delete_warning, parent, false);
        // Requires parent to be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeleteWarningBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The eleven lookups run in the order of the fields. For example, if image_consequence_2
        // is missing, the first five succeed and id is left on the image_consequence_2 id. The
        // scroll view, the three text views and the toolbar are never searched.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_continue;
            MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_keep_account;
            MaterialButton buttonKeepAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeepAccount == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_account_deletion;
            ImageView imageAccountDeletion = ViewBindings.findChildViewById(rootView, id);
            if (imageAccountDeletion == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_consequence_1;
            ImageView imageConsequence1 = ViewBindings.findChildViewById(rootView, id);
            if (imageConsequence1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_consequence_2;
            ImageView imageConsequence2 = ViewBindings.findChildViewById(rootView, id);
            if (imageConsequence2 == null) {
                break missingId;
            }

            // scroll_view_deletion_warning is assigned to a NestedScrollView. A view with that id
            // of another class fails the implicit cast with ClassCastException rather than the
            // missing-view error.
            id = AppResourceIds.id.scroll_view_deletion_warning;
            NestedScrollView scrollViewDeletionWarning = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewDeletionWarning == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_account_delete_warning;
            TextView textAccountDeleteWarning = ViewBindings.findChildViewById(rootView, id);
            if (textAccountDeleteWarning == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_consequence_1;
            TextView textConsequence1 = ViewBindings.findChildViewById(rootView, id);
            if (textConsequence1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_consequence_2;
            TextView textConsequence2 = ViewBindings.findChildViewById(rootView, id);
            if (textConsequence2 == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast needs a CoordinatorLayout root and runs only after all eleven lookups have
            // succeeded.
            return new FragmentAccountDeleteWarningBinding((CoordinatorLayout) rootView, appBar,
                    buttonContinue, buttonKeepAccount, imageAccountDeletion, imageConsequence1,
                    imageConsequence2, scrollViewDeletionWarning, textAccountDeleteWarning,
                    textConsequence1, textConsequence2, toolbar);
        }
        // id names the single failed lookup. Later ids are not checked, so a layout missing
        // several views reports only the first one in lookup order.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
