/*
 * Binds the dialog_preferences layout: a ConstraintLayout root with an image, a progress bar, a
 * switch and three text views, all required. Both inflate overloads inflate the layout unattached
 * and pass the root to bind. bind resolves the six IDs one at a time, stopping at the first absent
 * one. It then either returns an instance holding all six views or throws a NullPointerException
 * naming that ID. The fields are public final, so callers read the views directly but cannot swap
 * them.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_preferences} layout.
 */
public final class DialogPreferencesBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The view {@code image_drag_handle}. */
    @NonNull
    public final ImageView imageDragHandle;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code switch_email_marketing}. */
    @NonNull
    public final SwitchMaterial switchEmailMarketing;

    /** The view {@code text_email_marketing_description}. */
    @NonNull
    public final TextView textEmailMarketingDescription;

    /** The view {@code text_email_marketing_title}. */
    @NonNull
    public final TextView textEmailMarketingTitle;

    /** The view {@code text_preferences_title}. */
    @NonNull
    public final TextView textPreferencesTitle;

    /**
     * Reached only from bind, once every one of the six views has been found.
     */
    private DialogPreferencesBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView imageDragHandle,
            @NonNull ProgressBar progressScreen,
            @NonNull SwitchMaterial switchEmailMarketing,
            @NonNull TextView textEmailMarketingDescription,
            @NonNull TextView textEmailMarketingTitle,
            @NonNull TextView textPreferencesTitle) {
        this.rootView = rootView;
        this.imageDragHandle = imageDragHandle;
        this.progressScreen = progressScreen;
        this.switchEmailMarketing = switchEmailMarketing;
        this.textEmailMarketingDescription = textEmailMarketingDescription;
        this.textEmailMarketingTitle = textEmailMarketingTitle;
        this.textPreferencesTitle = textPreferencesTitle;
    }

    /**
     * Returns the view originally given to bind, already cast to ConstraintLayout there.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPreferencesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_preferences, parent, false);
        // A true flag requires a non-null parent. Adding the view after inflation, instead of
        // letting the inflater attach it, keeps the inflated root as bind's input.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPreferencesBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // All six lookups share one id variable. Each sets it before searching, so the throw after
        // the block always names the ID that failed.
        missingId: {
            id = AppResourceIds.id.image_drag_handle;
            // The generic lookup casts to ImageView on assignment, so the wrong view type under
            // this ID throws ClassCastException, not a missing-view error.
            ImageView imageDragHandle = ViewBindings.findChildViewById(rootView, id);
            if (imageDragHandle == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_screen;
            ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
            if (progressScreen == null) {
                break missingId;
            }

            id = AppResourceIds.id.switch_email_marketing;
            // The switch's checked state is not read or set here; it stays whatever the layout
            // defines until a caller changes it.
            SwitchMaterial switchEmailMarketing = ViewBindings.findChildViewById(rootView, id);
            if (switchEmailMarketing == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_email_marketing_description;
            TextView textEmailMarketingDescription = ViewBindings.findChildViewById(rootView, id);
            if (textEmailMarketingDescription == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_email_marketing_title;
            TextView textEmailMarketingTitle = ViewBindings.findChildViewById(rootView, id);
            if (textEmailMarketingTitle == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_preferences_title;
            TextView textPreferencesTitle = ViewBindings.findChildViewById(rootView, id);
            if (textPreferencesTitle == null) {
                break missingId;
            }

            // Runs only when none of the six lookups broke out; a root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new DialogPreferencesBinding((ConstraintLayout) rootView, imageDragHandle,
                    progressScreen, switchEmailMarketing, textEmailMarketingDescription,
                    textEmailMarketingTitle, textPreferencesTitle);
        }
        // For example, if only text_preferences_title is absent, five lookups succeed first, then
        // id holds that last ID and the message reports its resource name.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
