/*
 * Binds the fragment_register layout to fifteen typed view fields: the app bar, toolbar, a
 * BannerView, two buttons, a consent checkbox, a FieldAddress, six FieldText views, a ProgressBar
 * and a TextView. inflate creates the tree from R.layout.fragment_register and passes its root to
 * bind. bind resolves each view under that root by ID and builds the binding only when all of them
 * are present. IDs come from R for some views and from AppResourceIds for others. Each lookup, and
 * any error message, uses the int that the named class holds. The root must be a
 * CoordinatorLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.R;
import uk.co.zennevan.ziffit.field.FieldAddress;
import uk.co.zennevan.ziffit.field.FieldText;
import uk.co.zennevan.ziffit.widget.BannerView;

/**
 * Binding for the {@code fragment_register} layout.
 */
public final class FragmentRegisterBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code banner}. */
    @NonNull
    public final BannerView banner;

    /** The view {@code button_create}. */
    @NonNull
    public final MaterialButton buttonCreate;

    /** The view {@code button_login}. */
    @NonNull
    public final MaterialButton buttonLogin;

    /** The view {@code check_box_consent}. */
    @NonNull
    public final MaterialCheckBox checkBoxConsent;

    /** The view {@code field_address}. */
    @NonNull
    public final FieldAddress fieldAddress;

    /** The view {@code field_birthday}. */
    @NonNull
    public final FieldText fieldBirthday;

    /** The view {@code field_email}. */
    @NonNull
    public final FieldText fieldEmail;

    /** The view {@code field_first_name}. */
    @NonNull
    public final FieldText fieldFirstName;

    /** The view {@code field_last_name}. */
    @NonNull
    public final FieldText fieldLastName;

    /** The view {@code field_password}. */
    @NonNull
    public final FieldText fieldPassword;

    /** The view {@code field_password_confirm}. */
    @NonNull
    public final FieldText fieldPasswordConfirm;

    /** The view {@code progress_create}. */
    @NonNull
    public final ProgressBar progressCreate;

    /** The view {@code text_view_privacy_policy}. */
    @NonNull
    public final TextView textViewPrivacyPolicy;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Only bind calls this, and only after all fifteen views were found, so every stored field is
     * non-null for the life of the binding.
     */
    private FragmentRegisterBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull BannerView banner,
            @NonNull MaterialButton buttonCreate,
            @NonNull MaterialButton buttonLogin,
            @NonNull MaterialCheckBox checkBoxConsent,
            @NonNull FieldAddress fieldAddress,
            @NonNull FieldText fieldBirthday,
            @NonNull FieldText fieldEmail,
            @NonNull FieldText fieldFirstName,
            @NonNull FieldText fieldLastName,
            @NonNull FieldText fieldPassword,
            @NonNull FieldText fieldPasswordConfirm,
            @NonNull ProgressBar progressCreate,
            @NonNull TextView textViewPrivacyPolicy,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.banner = banner;
        this.buttonCreate = buttonCreate;
        this.buttonLogin = buttonLogin;
        this.checkBoxConsent = checkBoxConsent;
        this.fieldAddress = fieldAddress;
        this.fieldBirthday = fieldBirthday;
        this.fieldEmail = fieldEmail;
        this.fieldFirstName = fieldFirstName;
        this.fieldLastName = fieldLastName;
        this.fieldPassword = fieldPassword;
        this.fieldPasswordConfirm = fieldPasswordConfirm;
        this.progressCreate = progressCreate;
        this.textViewPrivacyPolicy = textViewPrivacyPolicy;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout that bind was given. The caller places this view in the
     * hierarchy, for example as a fragment's content view.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent. The root gets no container-specific layout parameters, and the
     * caller must attach it.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing a parent lets the inflater build layout parameters for that container.
     * attachToParent then decides only whether addView is called, which requires a non-null
     * parent.
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // Attaching is done separately, after inflation, so the root returned by the inflater
        // stays the layout's own root.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the same root whether or not it was attached, and it searches only beneath
        // it.
        return bind(root);
    }

    /**
     * Looks up the fifteen required views under rootView in alphabetical order of ID, mixing IDs
     * from R and AppResourceIds as each step names. The first missing view stops the search.
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each step sets id before its lookup, so a break leaves id at the first absent view. For
        // example, with app_bar and banner present but button_create missing, the block stops at
        // the third check and reports button_create.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.banner;
            BannerView banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            // From here several IDs are read from R, while the surrounding steps read from
            // AppResourceIds. The message below uses whichever int was last stored in id.
            id = R.id.button_create;
            MaterialButton buttonCreate = ViewBindings.findChildViewById(rootView, id);
            if (buttonCreate == null) {
                break missingId;
            }

            id = R.id.button_login;
            MaterialButton buttonLogin = ViewBindings.findChildViewById(rootView, id);
            if (buttonLogin == null) {
                break missingId;
            }

            id = R.id.check_box_consent;
            MaterialCheckBox checkBoxConsent = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxConsent == null) {
                break missingId;
            }

            id = R.id.field_address;
            FieldAddress fieldAddress = ViewBindings.findChildViewById(rootView, id);
            if (fieldAddress == null) {
                break missingId;
            }

            id = R.id.field_birthday;
            FieldText fieldBirthday = ViewBindings.findChildViewById(rootView, id);
            if (fieldBirthday == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_email;
            FieldText fieldEmail = ViewBindings.findChildViewById(rootView, id);
            if (fieldEmail == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_first_name;
            FieldText fieldFirstName = ViewBindings.findChildViewById(rootView, id);
            if (fieldFirstName == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_last_name;
            FieldText fieldLastName = ViewBindings.findChildViewById(rootView, id);
            if (fieldLastName == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_password;
            FieldText fieldPassword = ViewBindings.findChildViewById(rootView, id);
            if (fieldPassword == null) {
                break missingId;
            }

            id = AppResourceIds.id.field_password_confirm;
            FieldText fieldPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
            if (fieldPasswordConfirm == null) {
                break missingId;
            }

            id = R.id.progress_create;
            ProgressBar progressCreate = ViewBindings.findChildViewById(rootView, id);
            if (progressCreate == null) {
                break missingId;
            }

            id = R.id.text_view_privacy_policy;
            TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (textViewPrivacyPolicy == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when every lookup returned a view. The cast of rootView throws
            // ClassCastException if the root is not a CoordinatorLayout, and that check comes
            // after all the lookups.
            return new FragmentRegisterBinding((CoordinatorLayout) rootView, appBar, banner,
                    buttonCreate, buttonLogin, checkBoxConsent, fieldAddress, fieldBirthday,
                    fieldEmail, fieldFirstName, fieldLastName, fieldPassword,
                    fieldPasswordConfirm, progressCreate, textViewPrivacyPolicy, toolbar);
        }
        // Only a break reaches this line. getResourceName turns the stored ID into a readable
        // name, so the message points to the view the layout lacks.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
