/*
 * Gives a screen typed access to the views of the account details layout, so it never has to look
 * them up by id. A caller either uses one of the two inflate overloads, which both end in bind, or
 * passes an already inflated tree straight to bind. bind looks up all twenty-six views by resource
 * id beneath the given root and builds the binding only if every one is found. Otherwise it throws
 * with the name of the first missing id. The instance never changes after construction, and
 * getRoot returns the top-level CoordinatorLayout.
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

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.widget.BannerView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot. Every public field is
 * final and non-null because the only constructor is private and is reached only from bind, after
 * all lookups succeed.
 */
public final class FragmentAccountDetailsBinding implements ViewBinding {

	/**
	 * Typed as CoordinatorLayout because bind casts the passed view to that type, which throws
	 * ClassCastException if the layout's top element is of another type.
	 */
	@NonNull private final CoordinatorLayout rootView;

	/**
	 * Each public field points to the view with the matching id in the layout and is exposed
	 * directly, with no getter. Holding the binding keeps the whole view tree reachable through
	 * these references.
	 */
	@NonNull public final BannerView banner;
	@NonNull public final MaterialButton buttonAddAddress;
	@NonNull public final MaterialButton buttonEditAddress;
	@NonNull public final MaterialButton buttonEditPassword;
	@NonNull public final MaterialButton buttonEditPersonalDetails;
	@NonNull public final MaterialButton buttonEditPreferences;
	@NonNull public final MaterialButton buttonInitiateAccountDelete;
	@NonNull public final ConstraintLayout constraintLayout;
	/**
	 * Divider fields are looked up as plain View with no cast, so any view type in the layout
	 * satisfies them.
	 */
	@NonNull public final View dividerAddress;
	@NonNull public final View dividerPassword;
	@NonNull public final View dividerPersonalDetails;
	@NonNull public final View dividerPreferences;
	@NonNull public final ProgressBar progressScreen;
	@NonNull public final TextView textAddress;
	@NonNull public final TextView textAddressNotice;
	@NonNull public final TextView textEmail;
	@NonNull public final TextView textEmailLabel;
	@NonNull public final TextView textFirstName;
	@NonNull public final TextView textFirstNameLabel;
	@NonNull public final TextView textLastName;
	@NonNull public final TextView textLastNameLabel;
	@NonNull public final TextView textPassword;
	@NonNull public final TextView textPasswordLabel;
	@NonNull public final TextView textPersonalDetails;
	@NonNull public final TextView textPreferences;
	@NonNull public final TextView textUserAddress;

	/**
	 * Form with no parent: the root's layout attributes get no parent to produce layout params,
	 * and nothing is attached, so the caller must add getRoot() itself.
	 */
	@NonNull
	public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates the layout, attaches it if asked, then delegates to bind. parent may be null only
	 * when attachToParent is false; with true and a null parent the addView call throws
	 * NullPointerException.
	 */
	@NonNull
	public static FragmentAccountDetailsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// attachToRoot is passed as false even when attaching, so inflate returns the layout's own
		// root rather than parent, while a non-null parent still supplies the root's layout
		// params.
		View root = inflater.inflate(AppResourceIds.layout.fragment_account_details, parent, false);
		if (attachToParent) {
			// Attaching happens before bind, so the tree is already inside parent if bind then
			// throws for a missing view.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Covariant return type, so callers get the CoordinatorLayout without a cast.
	 */
	@Override
	@NonNull
	public CoordinatorLayout getRoot() {
		return rootView;
	}

	/**
	 * Private, so every instance comes from bind, which has already checked each argument for null
	 * and cast it to its declared type.
	 */
	private FragmentAccountDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull BannerView banner, @NonNull MaterialButton buttonAddAddress, @NonNull MaterialButton buttonEditAddress, @NonNull MaterialButton buttonEditPassword, @NonNull MaterialButton buttonEditPersonalDetails, @NonNull MaterialButton buttonEditPreferences, @NonNull MaterialButton buttonInitiateAccountDelete, @NonNull ConstraintLayout constraintLayout, @NonNull View dividerAddress, @NonNull View dividerPassword, @NonNull View dividerPersonalDetails, @NonNull View dividerPreferences, @NonNull ProgressBar progressScreen, @NonNull TextView textAddress, @NonNull TextView textAddressNotice, @NonNull TextView textEmail, @NonNull TextView textEmailLabel, @NonNull TextView textFirstName, @NonNull TextView textFirstNameLabel, @NonNull TextView textLastName, @NonNull TextView textLastNameLabel, @NonNull TextView textPassword, @NonNull TextView textPasswordLabel, @NonNull TextView textPersonalDetails, @NonNull TextView textPreferences, @NonNull TextView textUserAddress) {
		this.rootView = rootView;
		this.banner = banner;
		this.buttonAddAddress = buttonAddAddress;
		this.buttonEditAddress = buttonEditAddress;
		this.buttonEditPassword = buttonEditPassword;
		this.buttonEditPersonalDetails = buttonEditPersonalDetails;
		this.buttonEditPreferences = buttonEditPreferences;
		this.buttonInitiateAccountDelete = buttonInitiateAccountDelete;
		this.constraintLayout = constraintLayout;
		this.dividerAddress = dividerAddress;
		this.dividerPassword = dividerPassword;
		this.dividerPersonalDetails = dividerPersonalDetails;
		this.dividerPreferences = dividerPreferences;
		this.progressScreen = progressScreen;
		this.textAddress = textAddress;
		this.textAddressNotice = textAddressNotice;
		this.textEmail = textEmail;
		this.textEmailLabel = textEmailLabel;
		this.textFirstName = textFirstName;
		this.textFirstNameLabel = textFirstNameLabel;
		this.textLastName = textLastName;
		this.textLastNameLabel = textLastNameLabel;
		this.textPassword = textPassword;
		this.textPasswordLabel = textPasswordLabel;
		this.textPersonalDetails = textPersonalDetails;
		this.textPreferences = textPreferences;
		this.textUserAddress = textUserAddress;
	}

	/**
	 * Looks up each view in a fixed order, with one nested null check per view. Construction
	 * happens only in the innermost block, so the method either returns a complete binding or
	 * throws.
	 */
	@NonNull
	public static FragmentAccountDetailsBinding bind(@NonNull View rootView) {
		// id is reassigned before every lookup, so when a lookup fails it still holds that view's
		// id for the error path after the nesting. Example: if banner is found but
		// button_add_address is not, id equals AppResourceIds.id.button_add_address when control
		// falls out.
		int id;
		id = AppResourceIds.id.banner;
		// ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
		// and returns null when nothing matches. The cast throws ClassCastException if the view
		// with this id has another type.
		BannerView banner = (BannerView) ViewBindings.findChildViewById(rootView, id);
		if (banner != null) {
			id = AppResourceIds.id.button_add_address;
			MaterialButton buttonAddAddress = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (buttonAddAddress != null) {
				id = AppResourceIds.id.button_edit_address;
				MaterialButton buttonEditAddress = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
				if (buttonEditAddress != null) {
					id = AppResourceIds.id.button_edit_password;
					MaterialButton buttonEditPassword = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
					if (buttonEditPassword != null) {
						id = AppResourceIds.id.button_edit_personal_details;
						MaterialButton buttonEditPersonalDetails = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
						if (buttonEditPersonalDetails != null) {
							id = AppResourceIds.id.button_edit_preferences;
							MaterialButton buttonEditPreferences = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
							if (buttonEditPreferences != null) {
								id = AppResourceIds.id.button_initiate_account_delete;
								MaterialButton buttonInitiateAccountDelete = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
								if (buttonInitiateAccountDelete != null) {
									id = AppResourceIds.id.constraint_layout;
									ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
									if (constraintLayout != null) {
										id = AppResourceIds.id.divider_address;
										View dividerAddress = ViewBindings.findChildViewById(rootView, id);
										if (dividerAddress != null) {
											id = AppResourceIds.id.divider_password;
											View dividerPassword = ViewBindings.findChildViewById(rootView, id);
											if (dividerPassword != null) {
												id = AppResourceIds.id.divider_personal_details;
												View dividerPersonalDetails = ViewBindings.findChildViewById(rootView, id);
												if (dividerPersonalDetails != null) {
													id = AppResourceIds.id.divider_preferences;
													View dividerPreferences = ViewBindings.findChildViewById(rootView, id);
													if (dividerPreferences != null) {
														id = AppResourceIds.id.progress_screen;
														ProgressBar progressScreen = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
														if (progressScreen != null) {
															id = AppResourceIds.id.text_address;
															TextView textAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
															if (textAddress != null) {
																id = AppResourceIds.id.text_address_notice;
																TextView textAddressNotice = (TextView) ViewBindings.findChildViewById(rootView, id);
																if (textAddressNotice != null) {
																	id = AppResourceIds.id.text_email;
																	TextView textEmail = (TextView) ViewBindings.findChildViewById(rootView, id);
																	if (textEmail != null) {
																		id = AppResourceIds.id.text_email_label;
																		TextView textEmailLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
																		if (textEmailLabel != null) {
																			id = AppResourceIds.id.text_first_name;
																			TextView textFirstName = (TextView) ViewBindings.findChildViewById(rootView, id);
																			if (textFirstName != null) {
																				id = AppResourceIds.id.text_first_name_label;
																				TextView textFirstNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
																				if (textFirstNameLabel != null) {
																					id = AppResourceIds.id.text_last_name;
																					TextView textLastName = (TextView) ViewBindings.findChildViewById(rootView, id);
																					if (textLastName != null) {
																						id = AppResourceIds.id.text_last_name_label;
																						TextView textLastNameLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
																						if (textLastNameLabel != null) {
																							id = AppResourceIds.id.text_password;
																							TextView textPassword = (TextView) ViewBindings.findChildViewById(rootView, id);
																							if (textPassword != null) {
																								id = AppResourceIds.id.text_password_label;
																								TextView textPasswordLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
																								if (textPasswordLabel != null) {
																									id = AppResourceIds.id.text_personal_details;
																									TextView textPersonalDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
																									if (textPersonalDetails != null) {
																										id = AppResourceIds.id.text_preferences;
																										TextView textPreferences = (TextView) ViewBindings.findChildViewById(rootView, id);
																										if (textPreferences != null) {
																											id = AppResourceIds.id.text_user_address;
																											TextView textUserAddress = (TextView) ViewBindings.findChildViewById(rootView, id);
																											if (textUserAddress != null) {
																												// Reached only after all twenty-six lookups succeed.
																												// The root cast is the last check, and it fails with
																												// ClassCastException rather than the missing-view
																												// exception.
																												return new FragmentAccountDetailsBinding((CoordinatorLayout) rootView, banner, buttonAddAddress, buttonEditAddress, buttonEditPassword, buttonEditPersonalDetails, buttonEditPreferences, buttonInitiateAccountDelete, constraintLayout, dividerAddress, dividerPassword, dividerPersonalDetails, dividerPreferences, progressScreen, textAddress, textAddressNotice, textEmail, textEmailLabel, textFirstName, textFirstNameLabel, textLastName, textLastNameLabel, textPassword, textPasswordLabel, textPersonalDetails, textPreferences, textUserAddress);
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
					}
				}
			}
		}
		// Turns the numeric id into its full resource name, in package:type/entry form, so the
		// message names the view. Only the first missing view in lookup order is reported, because
		// the later lookups never run.
		String missingId = rootView.getResources().getResourceName(id);
		// Throws instead of returning null, so callers never get a binding with unfilled fields.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
