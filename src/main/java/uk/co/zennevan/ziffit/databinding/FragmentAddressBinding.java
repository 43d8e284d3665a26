/*
 * Gives a screen typed access to the eleven views of the address layout, including its app bar,
 * toolbar, search field, location and lookup progress bars, and a view named view_focus. The
 * inflate overloads inflate the layout, attach it if asked, and hand the root to bind. bind looks
 * up each view below the root in a fixed order and returns a binding only if all are present.
 * Otherwise it throws with the first missing id's name. getRoot returns the top-level
 * CoordinatorLayout.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.field.FieldAddressSearch;

/**
 * Only bind creates instances, through the private constructor, so every public field is non-null
 * once a binding exists.
 */
public final class FragmentAddressBinding implements ViewBinding {

	/**
	 * Set from a cast in bind, so the layout's top element must be a CoordinatorLayout or bind
	 * throws ClassCastException.
	 */
	@NonNull private final CoordinatorLayout rootView;

	@NonNull public final AppBarLayout appBar;
	@NonNull public final MaterialButton buttonManual;
	@NonNull public final MaterialButton buttonUseMyLocation;
	@NonNull public final ConstraintLayout constraintLayout;
	/**
	 * FieldAddressSearch is a custom type; the cast in bind needs the view at field_search to be
	 * this class or a subclass.
	 */
	@NonNull public final FieldAddressSearch fieldSearch;
	@NonNull public final ProgressBar progressLocation;
	@NonNull public final ProgressBar progressLookup;
	@NonNull public final TextView textLocation;
	@NonNull public final TextView textNoLocationResult;
	@NonNull public final MaterialToolbar toolbar;
	/**
	 * Looked up as a plain View with no cast, so any view type at view_focus satisfies it.
	 */
	@NonNull public final View viewFocus;

	/**
	 * Inflates without a parent and without attaching; the caller adds getRoot() to a container
	 * itself.
	 */
	@NonNull
	public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FragmentAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot stays false so inflate returns the layout root, not parent; attachment is
		// done by hand below, and a null parent with attachToParent true fails there with
		// NullPointerException.
		View root = inflater.inflate(AppResourceIds.layout.fragment_address, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	private FragmentAddressBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonManual, @NonNull MaterialButton buttonUseMyLocation, @NonNull ConstraintLayout constraintLayout, @NonNull FieldAddressSearch fieldSearch, @NonNull ProgressBar progressLocation, @NonNull ProgressBar progressLookup, @NonNull TextView textLocation, @NonNull TextView textNoLocationResult, @NonNull MaterialToolbar toolbar, @NonNull View viewFocus) {
		this.rootView = rootView;
		this.appBar = appBar;
		this.buttonManual = buttonManual;
		this.buttonUseMyLocation = buttonUseMyLocation;
		this.constraintLayout = constraintLayout;
		this.fieldSearch = fieldSearch;
		this.progressLocation = progressLocation;
		this.progressLookup = progressLookup;
		this.textLocation = textLocation;
		this.textNoLocationResult = textNoLocationResult;
		this.toolbar = toolbar;
		this.viewFocus = viewFocus;
	}

	@NonNull
	public static FragmentAddressBinding bind(@NonNull View rootView) {
		int id;
		id = AppResourceIds.id.app_bar;
		AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
		if (appBar != null) {
			id = AppResourceIds.id.button_manual;
			MaterialButton buttonManual = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (buttonManual != null) {
				id = AppResourceIds.id.button_use_my_location;
				MaterialButton buttonUseMyLocation = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
				if (buttonUseMyLocation != null) {
					id = AppResourceIds.id.constraint_layout;
					ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
					if (constraintLayout != null) {
						id = AppResourceIds.id.field_search;
						FieldAddressSearch fieldSearch = (FieldAddressSearch) ViewBindings.findChildViewById(rootView, id);
						if (fieldSearch != null) {
							id = AppResourceIds.id.progress_location;
							ProgressBar progressLocation = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
							if (progressLocation != null) {
								id = AppResourceIds.id.progress_lookup;
								ProgressBar progressLookup = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
								if (progressLookup != null) {
									id = AppResourceIds.id.text_location;
									TextView textLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
									if (textLocation != null) {
										id = AppResourceIds.id.text_no_location_result;
										TextView textNoLocationResult = (TextView) ViewBindings.findChildViewById(rootView, id);
										if (textNoLocationResult != null) {
											id = AppResourceIds.id.toolbar;
											MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
											if (toolbar != null) {
												id = AppResourceIds.id.view_focus;
												View viewFocus = ViewBindings.findChildViewById(rootView, id);
												if (viewFocus != null) {
													// Reached only when all eleven views exist; the root
													// cast to CoordinatorLayout happens last.
													return new FragmentAddressBinding((CoordinatorLayout) rootView, appBar, buttonManual, buttonUseMyLocation, constraintLayout, fieldSearch, progressLocation, progressLookup, textLocation, textNoLocationResult, toolbar, viewFocus);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Resolves the failing id to its resource name so the exception message names the missing
		// view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
