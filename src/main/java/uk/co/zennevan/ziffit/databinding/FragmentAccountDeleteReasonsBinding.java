/*
 * Binds the fragment_account_delete_reasons layout under a CoordinatorLayout root. It exposes an
 * app bar, continue and keep-account buttons, a card, a RecyclerView, a label and a toolbar. The
 * inflate overloads differ only in whether a parent is supplied, and both end in bind, which finds
 * each of the seven children by id in a fixed order. A binding is built only after all seven are
 * found, so its public final fields are never null. The first missing child instead raises a
 * NullPointerException that names it.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_account_delete_reasons} layout.
 */
public final class FragmentAccountDeleteReasonsBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_continue}. */
    @NonNull
    public final MaterialButton buttonContinue;

    /** The view {@code button_keep_account}. */
    @NonNull
    public final MaterialButton buttonKeepAccount;

    /** The view {@code card_view_reasons}. */
    @NonNull
    public final MaterialCardView cardViewReasons;

    /** The view {@code recycler_view_reasons}. */
    @NonNull
    public final RecyclerView recyclerViewReasons;

    /** The view {@code text_label}. */
    @NonNull
    public final TextView textLabel;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * bind is the only caller. buttonContinue and buttonKeepAccount share a type, so the argument
     * order in bind must match this list or the buttons land in the wrong fields.
     */
    private FragmentAccountDeleteReasonsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonContinue,
            @NonNull MaterialButton buttonKeepAccount,
            @NonNull MaterialCardView cardViewReasons,
            @NonNull RecyclerView recyclerViewReasons,
            @NonNull TextView textLabel,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonContinue = buttonContinue;
        this.buttonKeepAccount = buttonKeepAccount;
        this.cardViewReasons = cardViewReasons;
        this.recyclerViewReasons = recyclerViewReasons;
        this.textLabel = textLabel;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Gives back the root that bind received, and no lookup is repeated.
        return rootView;
    }

    @NonNull
    public static FragmentAccountDeleteReasonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attachment, so the result is a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAccountDeleteReasonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_account_delete_reasons, parent, false);
        // addView runs only here, and it needs parent to be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentAccountDeleteReasonsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Each step sets id before its lookup, so a break leaves id on the failing id. For
        // instance, if card_view_reasons is absent, the app bar and both buttons have already been
        // found and id equals the card_view_reasons id. The RecyclerView, label and toolbar are
        // never searched.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_continue;
            MaterialButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
            if (buttonContinue == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_keep_account;
            MaterialButton buttonKeepAccount = ViewBindings.findChildViewById(rootView, id);
            if (buttonKeepAccount == null) {
                break missingId;
            }

            id = AppResourceIds.id.card_view_reasons;
            MaterialCardView cardViewReasons = ViewBindings.findChildViewById(rootView, id);
            if (cardViewReasons == null) {
                break missingId;
            }

            id = AppResourceIds.id.recycler_view_reasons;
            // The RecyclerView is only located here; bind sets no adapter or layout manager on it.
            RecyclerView recyclerViewReasons = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewReasons == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_label;
            TextView textLabel = ViewBindings.findChildViewById(rootView, id);
            if (textLabel == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Requires a CoordinatorLayout root. Otherwise the cast throws ClassCastException,
            // even after all seven lookups have passed.
            return new FragmentAccountDeleteReasonsBinding((CoordinatorLayout) rootView, appBar,
                    buttonContinue, buttonKeepAccount, cardViewReasons, recyclerViewReasons,
                    textLabel, toolbar);
        }
        // The message carries the full resource name of the missing id, which is easier to match
        // against the layout than the raw integer.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
