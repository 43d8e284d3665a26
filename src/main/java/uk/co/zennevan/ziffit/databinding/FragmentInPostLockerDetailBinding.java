/*
 * Binds the locker detail layout, a CoordinatorLayout root with sixteen required children. These
 * are an app bar, a toolbar, a logo image, a QR code image, a PIN text, five numbered step images
 * paired with five numbered step texts, and a plain banner View. inflate builds the tree and hands
 * it to bind, which resolves the sixteen IDs one after another. bind calls the private constructor
 * only when every lookup succeeds. A missing child stops the sequence at once and is reported by
 * resource name, and later children are not examined.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_in_post_locker_detail} layout.
 */
public final class FragmentInPostLockerDetailBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code image_in_post_logo}. */
    @NonNull
    public final ImageView imageInPostLogo;

    /** The view {@code image_in_post_qr_code}. */
    @NonNull
    public final ImageView imageInPostQrCode;

    /** The view {@code image_in_post_step_1}. */
    @NonNull
    public final ImageView imageInPostStep1;

    /** The view {@code image_in_post_step_2}. */
    @NonNull
    public final ImageView imageInPostStep2;

    /** The view {@code image_in_post_step_3}. */
    @NonNull
    public final ImageView imageInPostStep3;

    /** The view {@code image_in_post_step_4}. */
    @NonNull
    public final ImageView imageInPostStep4;

    /** The view {@code image_in_post_step_5}. */
    @NonNull
    public final ImageView imageInPostStep5;

    /** The view {@code text_in_post_pin}. */
    @NonNull
    public final TextView textInPostPin;

    /** The view {@code text_in_post_step_1}. */
    @NonNull
    public final TextView textInPostStep1;

    /** The view {@code text_in_post_step_2}. */
    @NonNull
    public final TextView textInPostStep2;

    /** The view {@code text_in_post_step_3}. */
    @NonNull
    public final TextView textInPostStep3;

    /** The view {@code text_in_post_step_4}. */
    @NonNull
    public final TextView textInPostStep4;

    /** The view {@code text_in_post_step_5}. */
    @NonNull
    public final TextView textInPostStep5;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /** The view {@code view_inpost_banner}. */
    @NonNull
    public final View viewInpostBanner;

    /**
     * Thirteen of these parameters have just two types, ImageView and TextView, so the compiler
     * cannot catch a misordered argument; the call in bind must list them in exactly this order.
     */
    private FragmentInPostLockerDetailBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull ImageView imageInPostLogo,
            @NonNull ImageView imageInPostQrCode,
            @NonNull ImageView imageInPostStep1,
            @NonNull ImageView imageInPostStep2,
            @NonNull ImageView imageInPostStep3,
            @NonNull ImageView imageInPostStep4,
            @NonNull ImageView imageInPostStep5,
            @NonNull TextView textInPostPin,
            @NonNull TextView textInPostStep1,
            @NonNull TextView textInPostStep2,
            @NonNull TextView textInPostStep3,
            @NonNull TextView textInPostStep4,
            @NonNull TextView textInPostStep5,
            @NonNull MaterialToolbar toolbar,
            @NonNull View viewInpostBanner) {
        // Assigns each field from the parameter of the same name; the constructor does no checks
        // of its own and relies on bind for non-null values.
        this.rootView = rootView;
        this.appBar = appBar;
        this.imageInPostLogo = imageInPostLogo;
        this.imageInPostQrCode = imageInPostQrCode;
        this.imageInPostStep1 = imageInPostStep1;
        this.imageInPostStep2 = imageInPostStep2;
        this.imageInPostStep3 = imageInPostStep3;
        this.imageInPostStep4 = imageInPostStep4;
        this.imageInPostStep5 = imageInPostStep5;
        this.textInPostPin = textInPostPin;
        this.textInPostStep1 = textInPostStep1;
        this.textInPostStep2 = textInPostStep2;
        this.textInPostStep3 = textInPostStep3;
        this.textInPostStep4 = textInPostStep4;
        this.textInPostStep5 = textInPostStep5;
        this.toolbar = toolbar;
        this.viewInpostBanner = viewInpostBanner;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root narrowed to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static FragmentInPostLockerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the root detached and without parent-supplied layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInPostLockerDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_in_post_locker_detail, parent, false);
        // The root is attached only here, after inflation; a true flag with a null parent fails on
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentInPostLockerDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Trace of a failure: if image_in_post_step_3 is absent, the app bar, logo, QR code, step
        // 1 and step 2 lookups succeed. The sixth lookup returns null, the break skips the
        // remaining ten, and the exception names image_in_post_step_3.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_logo;
            // The logo and QR code images come straight after the app bar and are resolved before
            // any step view.
            ImageView imageInPostLogo = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostLogo == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_qr_code;
            ImageView imageInPostQrCode = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostQrCode == null) {
                break missingId;
            }

            // The five step images are fetched in ascending order, each by its own ID, so
            // imageInPostStep1 always holds the view with ID image_in_post_step_1.
            id = AppResourceIds.id.image_in_post_step_1;
            ImageView imageInPostStep1 = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostStep1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_step_2;
            ImageView imageInPostStep2 = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostStep2 == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_step_3;
            ImageView imageInPostStep3 = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostStep3 == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_step_4;
            ImageView imageInPostStep4 = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostStep4 == null) {
                break missingId;
            }

            id = AppResourceIds.id.image_in_post_step_5;
            ImageView imageInPostStep5 = ViewBindings.findChildViewById(rootView, id);
            if (imageInPostStep5 == null) {
                break missingId;
            }

            // The PIN text is fetched between the step images and the step texts, so a missing PIN
            // is reported before any missing step text.
            id = AppResourceIds.id.text_in_post_pin;
            TextView textInPostPin = ViewBindings.findChildViewById(rootView, id);
            if (textInPostPin == null) {
                break missingId;
            }

            // The step texts repeat the image pattern for IDs 1 through 5. A gap in the layout,
            // such as a missing step 4 text, is reported even when step 5 exists.
            id = AppResourceIds.id.text_in_post_step_1;
            TextView textInPostStep1 = ViewBindings.findChildViewById(rootView, id);
            if (textInPostStep1 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_in_post_step_2;
            TextView textInPostStep2 = ViewBindings.findChildViewById(rootView, id);
            if (textInPostStep2 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_in_post_step_3;
            TextView textInPostStep3 = ViewBindings.findChildViewById(rootView, id);
            if (textInPostStep3 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_in_post_step_4;
            TextView textInPostStep4 = ViewBindings.findChildViewById(rootView, id);
            if (textInPostStep4 == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_in_post_step_5;
            TextView textInPostStep5 = ViewBindings.findChildViewById(rootView, id);
            if (textInPostStep5 == null) {
                break missingId;
            }

            // The toolbar is looked up after all step views, so it is reported missing only when
            // every step view exists.
            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = AppResourceIds.id.view_inpost_banner;
            // Typed as plain View, so any view class with this ID passes; only its absence
            // triggers the throw.
            View viewInpostBanner = ViewBindings.findChildViewById(rootView, id);
            if (viewInpostBanner == null) {
                break missingId;
            }

            // Casts the root to CoordinatorLayout, which the layout must use as its root, and
            // passes the sixteen children in the constructor's parameter order.
            return new FragmentInPostLockerDetailBinding((CoordinatorLayout) rootView, appBar,
                    imageInPostLogo, imageInPostQrCode, imageInPostStep1, imageInPostStep2,
                    imageInPostStep3, imageInPostStep4, imageInPostStep5, textInPostPin,
                    textInPostStep1, textInPostStep2, textInPostStep3, textInPostStep4,
                    textInPostStep5, toolbar, viewInpostBanner);
        }
        // Only a break reaches this throw, and id then holds the lookup that came back null.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
