/*
 * Gives typed access to the views of activity_main: a ConstraintLayout root with a bottom
 * navigation bar and a fragment container. inflate builds the layout and passes its root to bind,
 * which finds the two children by ID. bind either returns a binding with both views set or throws,
 * naming the first view it could not find.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code activity_main} layout.
 */
public final class ActivityMainBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code bottom_nav}. */
    @NonNull
    public final BottomNavigationView bottomNav;

    /** The view {@code nav_host_fragment}. */
    @NonNull
    public final FragmentContainerView navHostFragment;

    /**
     * The constructor is private; only bind calls it, with views it has already checked for null.
     */
    private ActivityMainBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull BottomNavigationView bottomNav,
            @NonNull FragmentContainerView navHostFragment) {
        this.rootView = rootView;
        this.bottomNav = bottomNav;
        this.navHostFragment = navHostFragment;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // This form passes no parent, so the root's layout_ attributes are dropped when it is
        // inflated; the three-argument form keeps them when it is given a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.activity_main, parent, false);
        // Attaching calls addView on parent, so attachToParent set to true with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // bottom_nav is looked up first; if it is missing, nav_host_fragment is never checked,
            // and the message names bottom_nav even when both are absent.
            id = AppResourceIds.id.bottom_nav;
            BottomNavigationView bottomNav = ViewBindings.findChildViewById(rootView, id);
            if (bottomNav == null) {
                break missingId;
            }

            // The lookup covers every level below the root, not only its direct children, and the
            // first match by child order wins if two views share the ID.
            id = AppResourceIds.id.nav_host_fragment;
            FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
            if (navHostFragment == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, after both children have been found.
            return new ActivityMainBinding((ConstraintLayout) rootView, bottomNav,
                    navHostFragment);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
