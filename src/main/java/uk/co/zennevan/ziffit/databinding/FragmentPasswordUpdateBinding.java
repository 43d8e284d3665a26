/*
 * Binds the fragment_password_update layout to typed fields. inflate creates the view tree and
 * hands its root to bind. bind finds the app bar, the update button, three FieldText views and the
 * toolbar under that root, then passes them to the private constructor. If any of these views is
 * absent, bind throws instead of returning a binding with gaps, so every public field is non-null
 * once the binding exists.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.field.FieldText;

/**
 * Binding for the {@code fragment_password_update} layout.
 */
public final class FragmentPasswordUpdateBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_update_details}. */
    @NonNull
    public final MaterialButton buttonUpdateDetails;

    /** The view {@code field_current_password}. */
    @NonNull
    public final FieldText fieldCurrentPassword;

    /** The view {@code field_new_password}. */
    @NonNull
    public final FieldText fieldNewPassword;

    /** The view {@code field_password_confirm}. */
    @NonNull
    public final FieldText fieldPasswordConfirm;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, after checking each argument, so the constructor just stores the
     * references.
     */
    private FragmentPasswordUpdateBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonUpdateDetails,
            @NonNull FieldText fieldCurrentPassword,
            @NonNull FieldText fieldNewPassword,
            @NonNull FieldText fieldPasswordConfirm,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonUpdateDetails = buttonUpdateDetails;
        this.fieldCurrentPassword = fieldCurrentPassword;
        this.fieldNewPassword = fieldNewPassword;
        this.fieldPasswordConfirm = fieldPasswordConfirm;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout that bind cast from the view it was given.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout parameters are not built for any container.
     * The caller must attach the returned root.
     */
    @NonNull
    public static FragmentPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater create layout parameters for that container even when
     * attachToParent is false. If attachToParent is true, parent must not be null, since addView
     * is called on it.
     */
    @NonNull
    public static FragmentPasswordUpdateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_password_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups in bind search under root, so they do not depend on whether root was just
        // added to parent.
        return bind(root);
    }

    /**
     * rootView must be the root of a fragment_password_update tree and a CoordinatorLayout,
     * because it is cast when the binding is built.
     */
    @NonNull
    public static FragmentPasswordUpdateBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each step assigns id before its lookup, so a break leaves id set to the first missing
        // view. For example, if field_new_password is absent, the block exits at the fourth check
        // and the message names that ID.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_update_details;
            MaterialButton buttonUpdateDetails = ViewBindings.findChildViewById(rootView, id);
            if (buttonUpdateDetails == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_current_password;
            FieldText fieldCurrentPassword = ViewBindings.findChildViewById(rootView, id);
            if (fieldCurrentPassword == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_new_password;
            FieldText fieldNewPassword = ViewBindings.findChildViewById(rootView, id);
            if (fieldNewPassword == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_password_confirm;
            FieldText fieldPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (fieldPasswordConfirm == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. A root of another type throws
            // ClassCastException here instead of the missing-view exception.
            return new FragmentPasswordUpdateBinding((CoordinatorLayout) rootView, appBar,
                    buttonUpdateDetails, fieldCurrentPassword, fieldNewPassword,
                    fieldPasswordConfirm, toolbar);
        }
        // Only a break reaches this line, and the exception message holds the resource name of the
        // view that was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
