/*
 * Gives typed access to the fragment_account layout: its app bar, progress bar, tab layout,
 * toolbar and view pager under a CoordinatorLayout root. Inflation flows through the
 * three-argument inflate into bind. bind resolves the five children in a fixed order and builds
 * the binding only when all are present. Because the constructor is private and every field is
 * final, a binding that exists has all its views. A layout lacking one fails at bind with a
 * NullPointerException.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_account} layout.
 */
public final class FragmentAccountBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code tab_layout}. */
    @NonNull
    public final TabLayout tabLayout;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /** The view {@code view_pager}. */
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Only bind calls this, after checking every view, so the non-null annotations hold for each
     * field.
     */
    private FragmentAccountBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ProgressBar progressScreen,
            @NonNull TabLayout tabLayout,
            @NonNull MaterialToolbar toolbar,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.progressScreen = progressScreen;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the exact view that bind was given, cast to CoordinatorLayout, with no new
        // lookup.
        return rootView;
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent. Because attachToParent is false, the
        // null parent is never used.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_account, parent, false);
        // When this is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // If app_bar, progress_screen and tab_layout resolve but toolbar does not, id holds the
        // toolbar id when the break runs, and view_pager is never looked up.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_screen;
            ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
            if (progressScreen == null) {
                break missingId;
            }

            id = AppResourceIds.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResourceIds.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires a CoordinatorLayout root. Calling bind on any other root type
            // throws ClassCastException even if all five children exist.
            return new FragmentAccountBinding((CoordinatorLayout) rootView, appBar,
                    progressScreen, tabLayout, toolbar, viewPager);
        }
        // Reached only through a break, so id is the one id whose lookup failed. getResourceName
        // renders it as a resource name rather than a bare integer.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
