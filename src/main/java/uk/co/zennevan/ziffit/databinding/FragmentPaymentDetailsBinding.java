/*
 * Binds the fragment_payment_details layout: an app bar and toolbar, a NestedScrollView, a
 * LinearLayout, an intro TextView, a ComposeView, a next button and two ProgressBars. inflate
 * creates the tree from the layout and always passes its root to bind. bind resolves each view by
 * ID under that root and constructs the binding only when all nine are present. Because
 * construction is private and gated by bind, every public field of an instance refers to a view
 * that exists in the tree. The root must be a CoordinatorLayout.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
 * Binding for the {@code fragment_payment_details} layout.
 */
public final class FragmentPaymentDetailsBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_next}. */
    @NonNull
    public final MaterialButton buttonNext;

    /** The view {@code compose_checkout_progress_view}. */
    @NonNull
    public final ComposeView composeCheckoutProgressView;

    /** The view {@code linear_fields}. */
    @NonNull
    public final LinearLayout linearFields;

    /** The view {@code progress_next}. */
    @NonNull
    public final ProgressBar progressNext;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code scroll_content_view}. */
    @NonNull
    public final NestedScrollView scrollContentView;

    /** The view {@code text_intro}. */
    @NonNull
    public final TextView textIntro;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Stores the views bind found. Keeping the constructor private means no instance can hold a
     * null view.
     */
    private FragmentPaymentDetailsBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonNext,
            @NonNull ComposeView composeCheckoutProgressView,
            @NonNull LinearLayout linearFields,
            @NonNull ProgressBar progressNext,
            @NonNull ProgressBar progressScreen,
            @NonNull NestedScrollView scrollContentView,
            @NonNull TextView textIntro,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonNext = buttonNext;
        this.composeCheckoutProgressView = composeCheckoutProgressView;
        this.linearFields = linearFields;
        this.progressNext = progressNext;
        this.progressScreen = progressScreen;
        this.scrollContentView = scrollContentView;
        this.textIntro = textIntro;
        this.toolbar = toolbar;
    }

    /**
     * Returns the root CoordinatorLayout, which is the view passed to bind, so it is never null.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, which gives the root no layout parameters tied to a container.
     * The caller is responsible for adding the root to the hierarchy.
     */
    @NonNull
    public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false, parent is used only to create layout parameters for the root.
     * With true, the root is added to parent, so parent must then be non-null.
     */
    @NonNull
    public static FragmentPaymentDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_payment_details, parent, false);
        // Adding the root here, after inflation, keeps root pointing at the layout's own root view
        // rather than at parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the nine required views under rootView in alphabetical order of ID. The first one
     * missing ends the search.
     */
    @NonNull
    public static FragmentPaymentDetailsBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // The labelled block ends either in the return or, through break, in the throw below it.
        // id always equals the ID of the last lookup tried. For example, if progress_next and
        // progress_screen are both missing, the block stops at progress_next, so only that ID is
        // reported.
        missingId: {
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = AppResourceIds.id.button_next;
            MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonNext == null) {
                break missingId;
            }

            // The ComposeView is only located and stored here. Whatever it displays is set up
            // elsewhere by whoever holds the binding.
            id = AppResourceIds.id.compose_checkout_progress_view;
            ComposeView composeCheckoutProgressView = ViewBindings.findChildViewById(rootView, id);
            if (composeCheckoutProgressView == null) {
                break missingId;
            }

            id = AppResourceIds.id.linear_fields;
            LinearLayout linearFields = ViewBindings.findChildViewById(rootView, id);
            if (linearFields == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_next;
            ProgressBar progressNext = ViewBindings.findChildViewById(rootView, id);
            if (progressNext == null) {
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

            id = AppResourceIds.id.text_intro;
            TextView textIntro = ViewBindings.findChildViewById(rootView, id);
            if (textIntro == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // All lookups have succeeded at this point. The cast of rootView throws
            // ClassCastException if the root is not a CoordinatorLayout, even though every child
            // view was found.
            return new FragmentPaymentDetailsBinding((CoordinatorLayout) rootView, appBar,
                    buttonNext, composeCheckoutProgressView, linearFields, progressNext,
                    progressScreen, scrollContentView, textIntro, toolbar);
        }
        // getResourceName converts the int in id into the resource's readable name, so the message
        // shows which view was absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
