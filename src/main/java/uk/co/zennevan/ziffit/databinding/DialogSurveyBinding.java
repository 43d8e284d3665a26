/*
 * Binds the dialog_survey layout: a LinearLayout root holding two buttons, a card, a RecyclerView,
 * two text views and a toolbar, all required. The inflate overloads inflate the layout without
 * attaching it, optionally add it to a parent, then call bind. bind resolves the seven IDs one
 * after another. The first ID it cannot find ends the search with a NullPointerException naming
 * that ID. Otherwise the private constructor stores all seven views in public final fields, and
 * getRoot returns the root.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code dialog_survey} layout.
 */
public final class DialogSurveyBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final LinearLayout rootView;

    /** The view {@code button_cancel}. */
    @NonNull
    public final MaterialButton buttonCancel;

    /** The view {@code button_survey}. */
    @NonNull
    public final MaterialButton buttonSurvey;

    /** The view {@code card_survey_question}. */
    @NonNull
    public final MaterialCardView cardSurveyQuestion;

    /** The view {@code recycler_view_survey_question}. */
    @NonNull
    public final RecyclerView recyclerViewSurveyQuestion;

    /** The view {@code text_description_survey}. */
    @NonNull
    public final TextView textDescriptionSurvey;

    /** The view {@code text_title_survey}. */
    @NonNull
    public final TextView textTitleSurvey;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Every argument comes from bind's lookups, which stop before this point if any view is
     * missing.
     */
    private DialogSurveyBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton buttonCancel,
            @NonNull MaterialButton buttonSurvey,
            @NonNull MaterialCardView cardSurveyQuestion,
            @NonNull RecyclerView recyclerViewSurveyQuestion,
            @NonNull TextView textDescriptionSurvey,
            @NonNull TextView textTitleSurvey,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonSurvey = buttonSurvey;
        this.cardSurveyQuestion = cardSurveyQuestion;
        this.recyclerViewSurveyQuestion = recyclerViewSurveyQuestion;
        this.textDescriptionSurvey = textDescriptionSurvey;
        this.textTitleSurvey = textTitleSurvey;
        this.toolbar = toolbar;
    }

    /**
     * Returns the view first passed to bind, as the LinearLayout it was cast to there.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and false, so the returned root is detached and has no container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.dialog_survey, parent, false);
        // A true flag requires a non-null parent. Adding the view only after inflation keeps the
        // inflated root, not the parent, as what bind returns from.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSurveyBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Seven lookups share the single id variable. Each writes its ID before searching, so
        // whichever breaks leaves its own ID for the throw.
        missingId: {
            id = AppResourceIds.id.button_cancel;
            MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
            if (buttonCancel == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_survey;
            MaterialButton buttonSurvey = ViewBindings.findChildViewById(rootView, id);
            if (buttonSurvey == null) {
                break missingId;
            }

            id = AppResourceIds.id.card_survey_question;
            // The card is found by its own ID under the root. A view nested inside it is still
            // reached by searching under the root, not through the card field.
            MaterialCardView cardSurveyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (cardSurveyQuestion == null) {
                break missingId;
            }

            id = AppResourceIds.id.recycler_view_survey_question;
            // Only the RecyclerView is found here. No adapter or layout manager is attached by
            // this class, so callers must supply them.
            RecyclerView recyclerViewSurveyQuestion = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSurveyQuestion == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_description_survey;
            TextView textDescriptionSurvey = ViewBindings.findChildViewById(rootView, id);
            if (textDescriptionSurvey == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_title_survey;
            TextView textTitleSurvey = ViewBindings.findChildViewById(rootView, id);
            if (textTitleSurvey == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new DialogSurveyBinding((LinearLayout) rootView, buttonCancel, buttonSurvey,
                    cardSurveyQuestion, recyclerViewSurveyQuestion, textDescriptionSurvey,
                    textTitleSurvey, toolbar);
        }
        // Example: if both text_title_survey and toolbar are absent, the search stops at
        // text_title_survey because it comes first, so only that name appears in the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
