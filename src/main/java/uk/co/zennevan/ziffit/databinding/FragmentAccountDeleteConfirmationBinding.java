/*
 * Holds typed references to the nine views of the fragment_account_delete_confirmation layout
 * under a CoordinatorLayout root. They are an app bar, two buttons, a FieldText password field, a
 * progress bar, a scroll view, a label and a toolbar. Either inflate overload produces an
 * unattached root, optionally adds it to a parent, then passes it to bind. bind resolves each id
 * in a fixed order and constructs the binding only when every lookup succeeds, so callers can use
 * the public fields without null checks. The first absent view ends the process with a
 * NullPointerException naming that id.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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
import uk.co.zennevan.ziffit.field.FieldText;

/**
 * Binding for the {@code fragment_account_delete_confirmation} layout.
 */
public final class FragmentAccountDeleteConfirmationBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_delete_account}. */
    @NonNull
    public final MaterialButton buttonDeleteAccount;

    /** The view {@code button_forgot}. */
    @NonNull
    public final MaterialButton buttonForgot;

    /** The view {@code field_password}. */
    @NonNull
    public final FieldText fieldPassword;

    /** The view {@code progress_forgot}. */
    @NonNull
    public final ProgressBar progressForgot;

    /** The view {@code scroll_view_forgot_password}. */
    @NonNull
    public final NestedScrollView scrollViewForgotPassword;

    /** The view {@code text_label}. */
    @NonNull
    public final TextView textLabel;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private and called only from bind, which has already confirmed every argument is non-null.
     * The fields are final, so the set of views never changes for a given binding.
     */
    private FragmentAccountDeleteConfirmationBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonDeleteAccount,
            @NonNull MaterialButton buttonForgot,
            @NonNull FieldText fieldPassword,
            @NonNull ProgressBar progressForgot,
            @NonNull NestedScrollView scrollViewForgotPassword,
            @NonNull TextView textLabel,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonDeleteAccount = buttonDeleteAccount;
        this.buttonForgot = buttonForgot;
        this.fieldPassword = fieldPassword;
        this.progressForgot = progressForgot;
        this.scrollViewForgotPassword = scrollViewForgotPassword;
        this.textLabel = textLabel;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root passed to bind, not a fresh lookup.
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the branch that calls addView is
        // skipped and the null parent is never touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeleteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_account_delete_confirmation, parent, false);
        // Callers passing true must also pass a non-null parent, because addView is invoked on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeleteConfirmationBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Lookups run in declaration order, app_bar first and toolbar last. For example, with
        // button_forgot absent, control breaks out with id left at the button_forgot id. The later
        // lookups, field_password through toolbar, never run, and the message names button_forgot.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_delete_account;
            MaterialButton buttonDeleteAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonDeleteAccount == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_forgot;
            MaterialButton buttonForgot = ViewBindings.findChildViewById(rootView, id);
            if (buttonForgot == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_password;
            // findChildViewById is generic, so the result is cast to FieldText on assignment. A
            // view with this id of another class fails with ClassCastException rather than
            // returning null.
            FieldText fieldPassword = ViewBindings.findChildViewById(rootView, id);
            if (fieldPassword == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_forgot;
            ProgressBar progressForgot = ViewBindings.findChildViewById(rootView, id);
            if (progressForgot == null) {
                break missingId;
            }

            id = AppResourceIds.id.scroll_view_forgot_password;
            NestedScrollView scrollViewForgotPassword = ViewBindings.findChildViewById(rootView, id);
            if (scrollViewForgotPassword == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The cast requires a CoordinatorLayout root. The arguments must follow the
            // constructor's parameter order, because the two MaterialButtons share a type and
            // swapping them would still compile.
            return new FragmentAccountDeleteConfirmationBinding((CoordinatorLayout) rootView,
                    appBar, buttonDeleteAccount, buttonForgot, fieldPassword, progressForgot,
                    scrollViewForgotPassword, textLabel, toolbar);
        }
        // id here is the id whose lookup returned null, because every break follows an assignment
        // to id.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
