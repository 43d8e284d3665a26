/*
 * Gives typed access to the views of activity_address, either by inflating the layout through
 * inflate or by wrapping an already built root through bind. Both inflate overloads end in bind,
 * and bind throws before the private constructor runs if a required view is absent, so a binding
 * that exists never holds a null view.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code activity_address} layout.
 */
public final class ActivityAddressBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code constraint_address}. */
    @NonNull
    public final ConstraintLayout constraintAddress;

    /** The view {@code fragment_nav_host}. */
    @NonNull
    public final FragmentContainerView fragmentNavHost;

    /**
     * The constructor is private, so bind is the only way to get an instance; rootView and
     * constraintAddress receive the same object.
     */
    private ActivityAddressBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintAddress,
            @NonNull FragmentContainerView fragmentNavHost) {
        this.rootView = rootView;
        this.constraintAddress = constraintAddress;
        this.fragmentNavHost = fragmentNavHost;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root element's layout_ attributes are not turned into
        // LayoutParams; pass a parent to the three-argument form to keep them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.activity_address, parent, false);
        // A true attachToParent with a null parent fails at addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddressBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // The root itself carries constraint_address, so it is cast rather than searched for,
            // since findChildViewById looks only below the root. A root that is not a
            // ConstraintLayout throws ClassCastException here.
            ConstraintLayout constraintAddress = (ConstraintLayout) rootView;

            id = AppResourceIds.id.fragment_nav_host;
            FragmentContainerView fragmentNavHost = ViewBindings.findChildViewById(rootView, id);
            if (fragmentNavHost == null) {
                break missingId;
            }

            return new ActivityAddressBinding((ConstraintLayout) rootView, constraintAddress,
                    fragmentNavHost);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
