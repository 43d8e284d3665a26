/*
 * Gives typed access to the views of the fragment_maps layout. inflate builds the view tree, bind
 * looks up each required view under the root by ID, and the private constructor stores what was
 * found in final fields. Callers then use the public fields and getRoot. A binding is made only
 * when every lookup succeeds, so no field is ever null. The root must be a CoordinatorLayout, and
 * that one object is exposed both by getRoot and as the coordinator field.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.field.FieldAutoComplete;

/**
 * Binding for the {@code fragment_maps} layout.
 */
public final class FragmentMapsBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_search_here}. */
    @NonNull
    public final MaterialButton buttonSearchHere;

    /** The view {@code button_use_my_location}. */
    @NonNull
    public final MaterialButton buttonUseMyLocation;

    /** The view {@code constraint_location}. */
    @NonNull
    public final ConstraintLayout constraintLocation;

    /** The view {@code coordinator}. */
    @NonNull
    public final CoordinatorLayout coordinator;

    /** The view {@code field_search}. */
    @NonNull
    public final FieldAutoComplete fieldSearch;

    /** The view {@code map_view}. */
    @NonNull
    public final MapView mapView;

    /** The view {@code progress_use_my_location}. */
    @NonNull
    public final ProgressBar progressUseMyLocation;

    /** The view {@code text_address}. */
    @NonNull
    public final TextView textAddress;

    /** The view {@code text_info}. */
    @NonNull
    public final TextView textInfo;

    /** The view {@code text_name}. */
    @NonNull
    public final TextView textName;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private, so every instance comes through bind, which has already checked each view it passes
     * in. The constructor only stores references and holds no other state.
     */
    private FragmentMapsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonSearchHere,
            @NonNull MaterialButton buttonUseMyLocation,
            @NonNull ConstraintLayout constraintLocation,
            @NonNull CoordinatorLayout coordinator,
            @NonNull FieldAutoComplete fieldSearch,
            @NonNull MapView mapView,
            @NonNull ProgressBar progressUseMyLocation,
            @NonNull TextView textAddress,
            @NonNull TextView textInfo,
            @NonNull TextView textName,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonSearchHere = buttonSearchHere;
        this.buttonUseMyLocation = buttonUseMyLocation;
        this.constraintLocation = constraintLocation;
        this.coordinator = coordinator;
        this.fieldSearch = fieldSearch;
        this.mapView = mapView;
        this.progressUseMyLocation = progressUseMyLocation;
        this.textAddress = textAddress;
        this.textInfo = textInfo;
        this.textName = textName;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root given to the constructor, typed as CoordinatorLayout so callers need no
     * cast. It is the same object as the coordinator field.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no container from which to build layout
     * parameters for the root. The caller must add the returned root to the hierarchy itself.
     */
    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent with attachToParent false still lets the inflater build layout parameters
     * suited to that container without adding the root. When attachToParent is true, parent must
     * be non-null, because addView is called on it.
     */
    @NonNull
    public static FragmentMapsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_maps, parent, false);
        // The root is added after inflation, carrying the layout parameters the inflater built
        // from parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs the same way whether or not the root was attached, because every lookup
        // searches under root and never under parent.
        return bind(root);
    }

    /**
     * Looks up each required view under rootView in alphabetical order of its ID, then builds the
     * binding. rootView must be a CoordinatorLayout, or the casts below throw ClassCastException.
     */
    @NonNull
    public static FragmentMapsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // id always holds the ID of the lookup in progress, so after a break it names the first
        // absent view. For example, if app_bar is found but button_search_here is not, the block
        // exits at the second check and the message names button_search_here.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_search_here;
            MaterialButton buttonSearchHere = ViewBindings.findChildViewById(rootView, id);
            if (buttonSearchHere == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_use_my_location;
            MaterialButton buttonUseMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (buttonUseMyLocation == null) {
                break missingId;
            }

            id = AppResourceIds.id.constraint_location;
            ConstraintLayout constraintLocation = ViewBindings.findChildViewById(rootView, id);
            if (constraintLocation == null) {
                break missingId;
            }

            // The coordinator is the root itself, taken by a cast rather than a lookup, so no ID
            // is assigned for it. A root of another type fails here, after the first four views
            // have already been found.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = AppResourceIds.id.field_search;
            FieldAutoComplete fieldSearch = ViewBindings.findChildViewById(rootView, id);
            if (fieldSearch == null) {
                break missingId;
            }

            id = AppResourceIds.id.map_view;
            MapView mapView = ViewBindings.findChildViewById(rootView, id);
            if (mapView == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_use_my_location;
            ProgressBar progressUseMyLocation = ViewBindings.findChildViewById(rootView, id);
            if (progressUseMyLocation == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_address;
            TextView textAddress = ViewBindings.findChildViewById(rootView, id);
            if (textAddress == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_info;
            TextView textInfo = ViewBindings.findChildViewById(rootView, id);
            if (textInfo == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_name;
            TextView textName = ViewBindings.findChildViewById(rootView, id);
            if (textName == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all eleven lookups returned a view. The cast repeats the one made
            // for coordinator, so both references point to the same object.
            return new FragmentMapsBinding((CoordinatorLayout) rootView, appBar,
                    buttonSearchHere, buttonUseMyLocation, constraintLocation, coordinator,
                    fieldSearch, mapView, progressUseMyLocation, textAddress, textInfo,
                    textName, toolbar);
        }
        // Reached only through a break. getResourceName turns the numeric ID into its readable
        // resource name for the message, which tells which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
