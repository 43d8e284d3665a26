/*
 * Gives typed, non-null access to the delivery-method screen: a CoordinatorLayout root plus ten
 * child views found by resource ID. Both inflate overloads end in bind, which searches for each ID
 * in a fixed order. It then either builds the object through the private constructor or throws
 * naming the first ID not found. The fields are final and set once, so the binding keeps the views
 * that existed when bind ran.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_delivery_method} layout.
 *
 * <p>Please use {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link
 * #bind(View)} to create instances of this class.</p>
 */
public final class FragmentDeliveryMethodBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_complete_trade}. */
    @NonNull
    public final MaterialButton buttonCompleteTrade;

    /** The view {@code compose_checkout_progress_view}. */
    @NonNull
    public final ComposeView composeCheckoutProgressView;

    /** The view {@code grid_options}. */
    @NonNull
    public final GridLayout gridOptions;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code scroll_content_view}. */
    @NonNull
    public final NestedScrollView scrollContentView;

    /** The view {@code text_delivery_help}. */
    @NonNull
    public final TextView textDeliveryHelp;

    /** The view {@code text_select_option}. */
    @NonNull
    public final TextView textSelectOption;

    /** The view {@code text_terms}. */
    @NonNull
    public final TextView textTerms;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so every instance comes from bind, which has already stopped at any missing view.
     * The arguments are positional and three share the TextView type, so swapping them here or at
     * the call in bind would still compile but wire the wrong view to a field.
     */
    private FragmentDeliveryMethodBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonCompleteTrade,
            @NonNull ComposeView composeCheckoutProgressView,
            @NonNull GridLayout gridOptions,
            @NonNull ProgressBar progressScreen,
            @NonNull NestedScrollView scrollContentView,
            @NonNull TextView textDeliveryHelp,
            @NonNull TextView textSelectOption,
            @NonNull TextView textTerms,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonCompleteTrade = buttonCompleteTrade;
        this.composeCheckoutProgressView = composeCheckoutProgressView;
        this.gridOptions = gridOptions;
        this.progressScreen = progressScreen;
        this.scrollContentView = scrollContentView;
        this.textDeliveryHelp = textDeliveryHelp;
        this.textSelectOption = textSelectOption;
        this.textTerms = textTerms;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same root bind received, typed as CoordinatorLayout so callers need no cast.
        return rootView;
    }

    @NonNull
    public static FragmentDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDeliveryMethodBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attachToParent is true, because LayoutInflater returns the
        // parent rather than the inflated root when it attaches, and bind needs the layout's own
        // root to cast and search. The parent, when given, still supplies the root's layout
        // params.
        View root = inflater.inflate(AppResourceIds.layout.fragment_delivery_method
                , parent, false);
        // When attachToParent is true, parent must be non-null, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDeliveryMethodBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // id is set before each lookup so that a break leaves it on the failing ID. For
            // example, if grid_options is absent, app_bar, button_complete_trade and
            // compose_checkout_progress_view are found, the break leaves id on grid_options, and
            // the last six IDs are never searched.
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_complete_trade;
            MaterialButton buttonCompleteTrade = ViewBindings.findChildViewById(rootView, id);
            if (buttonCompleteTrade == null) {
                break missingId;
            }

            id = AppResourceIds.id.compose_checkout_progress_view;
            ComposeView composeCheckoutProgressView = ViewBindings.findChildViewById(rootView, id);
            if (composeCheckoutProgressView == null) {
                break missingId;
            }

            id = AppResourceIds.id.grid_options;
            GridLayout gridOptions = ViewBindings.findChildViewById(rootView, id);
            if (gridOptions == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_screen;
            ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
            if (progressScreen == null) {
                break missingId;
            }

            id = AppResourceIds.id.scroll_content_view;
            NestedScrollView scrollContentView = ViewBindings.findChildViewById(rootView, id);
            if (scrollContentView == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_delivery_help;
            TextView textDeliveryHelp = ViewBindings.findChildViewById(rootView, id);
            if (textDeliveryHelp == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_select_option;
            TextView textSelectOption = ViewBindings.findChildViewById(rootView, id);
            if (textSelectOption == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_terms;
            TextView textTerms = ViewBindings.findChildViewById(rootView, id);
            if (textTerms == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only when all ten lookups found a view. The cast throws ClassCastException
            // if the root is not a CoordinatorLayout, and it runs only after every ID has been
            // found.
            return new FragmentDeliveryMethodBinding((CoordinatorLayout) rootView, appBar,
                    buttonCompleteTrade, composeCheckoutProgressView, gridOptions, progressScreen,
                    scrollContentView, textDeliveryHelp, textSelectOption, textTerms, toolbar);
        }
        // getResourceName turns the numeric ID held in id into a readable resource name for the
        // message. NullPointerException is unchecked, so callers of bind and inflate are not
        // forced to catch it.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
