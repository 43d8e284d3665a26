/*
 * Gives typed access to the views of activity_login: a FrameLayout root holding a ComposeView and
 * a fragment container. Both inflate overloads hand the new root to bind. bind looks up each child
 * in turn and builds the binding only once every lookup has succeeded, so callers never see a
 * partly filled binding.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code activity_login} layout.
 */
public final class ActivityLoginBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final FrameLayout rootView;

    /** The view {@code compose_container}. */
    @NonNull
    public final ComposeView composeContainer;

    /** The view {@code fragment_nav_host}. */
    @NonNull
    public final FragmentContainerView fragmentNavHost;

    /**
     * The constructor is private, so each instance comes from bind after both children have been
     * found.
     */
    private ActivityLoginBinding(
            @NonNull FrameLayout rootView,
            @NonNull ComposeView composeContainer,
            @NonNull FragmentContainerView fragmentNavHost) {
        this.rootView = rootView;
        this.composeContainer = composeContainer;
        this.fragmentNavHost = fragmentNavHost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // The root gets no LayoutParams from its XML here because no parent is given; use the
        // other overload with a parent when they matter.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.activity_login, parent, false);
        // attachToParent may be true only with a non-null parent; otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // findChildViewById searches the root's descendants and returns the first match in
            // child order; a view with this ID but another type throws ClassCastException at the
            // assignment.
            id = AppResourceIds.id.compose_container;
            ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
            if (composeContainer == null) {
                break missingId;
            }

            id = AppResourceIds.id.fragment_nav_host;
            FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNavHost == null) {
                break missingId;
            }

            // The FrameLayout cast runs only after both lookups succeed, so a root of the wrong
            // type shows up as ClassCastException rather than as the missing-view message.
            return new ActivityLoginBinding((FrameLayout) rootView, composeContainer,
                    fragmentNavHost);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
