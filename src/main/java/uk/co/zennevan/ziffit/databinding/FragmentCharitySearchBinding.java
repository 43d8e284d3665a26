/*
 * Binds the charity search layout, a CoordinatorLayout root holding an app bar, a RecyclerView, a
 * TextInputLayout and a toolbar. inflate creates the tree and passes it to bind, which resolves
 * the four children in field order. bind then either builds the instance through the private
 * constructor or throws NullPointerException naming the first missing ID. Instances carry
 * references to views in that tree, not copies.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputLayout;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_charity_search} layout.
 */
public final class FragmentCharitySearchBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code recycler_items}. */
    @NonNull
    public final RecyclerView recyclerItems;

    /** The view {@code text_input_layout_search}. */
    @NonNull
    public final TextInputLayout textInputLayoutSearch;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so a binding exists only after bind has found all four children.
     */
    private FragmentCharitySearchBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull RecyclerView recyclerItems,
            @NonNull TextInputLayout textInputLayoutSearch,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.recyclerItems = recyclerItems;
        this.textInputLayoutSearch = textInputLayoutSearch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCharitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCharitySearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_charity_search, parent, false);
        // A true flag needs a non-null parent; the inflater itself never attaches the root, so
        // attachment happens only here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCharitySearchBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each failed lookup leaves id holding the ID that was searched, and the throw below
        // reports it. For example, if only toolbar is missing, the three earlier checks pass and
        // the message names toolbar.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.recycler_items;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_input_layout_search;
            // The generic lookup infers TextInputLayout from the target type, so a view with this
            // ID of another type fails with ClassCastException instead of reaching the null check.
            TextInputLayout textInputLayoutSearch = ViewBindings.findChildViewById(rootView, id);
            if (textInputLayoutSearch == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must be a CoordinatorLayout, or this cast throws.
            return new FragmentCharitySearchBinding((CoordinatorLayout) rootView, appBar,
                    recyclerItems, textInputLayoutSearch, toolbar);
        }
        // getResourceName supplies the full resource name of id for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
