/*
 * Binds the basket layout: a CoordinatorLayout root, eight required children, and two nested
 * bindings for included layouts. Either inflate overload hands the new view tree to bind. bind
 * fetches the children in a fixed order and stops at the first one that is absent, throwing with
 * that ID's resource name. Only when all eight are found does it call the private constructor. The
 * resulting object keeps references into the view tree it was bound to, not copies of the views.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_basket} layout.
 */
public final class FragmentBasketBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code button_complete_trade}. */
    @NonNull
    public final MaterialButton buttonCompleteTrade;

    /** The view {@code compose_item_delete_confirmation}. */
    @NonNull
    public final ComposeView composeItemDeleteConfirmation;

    /** The view {@code item_basket_header}. */
    @NonNull
    public final ItemBasketHeaderBinding itemBasketHeader;

    /** The view {@code item_empty_basket}. */
    @NonNull
    public final ItemEmptyBasketBinding itemEmptyBasket;

    /** The view {@code progress_complete_trade}. */
    @NonNull
    public final ProgressBar progressCompleteTrade;

    /** The view {@code progress_screen}. */
    @NonNull
    public final ProgressBar progressScreen;

    /** The view {@code recycler_items}. */
    @NonNull
    public final RecyclerView recyclerItems;

    /**
     * Takes each child already resolved; the two item parameters are binding wrappers, not raw
     * views.
     */
    private FragmentBasketBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull MaterialButton buttonCompleteTrade,
            @NonNull ComposeView composeItemDeleteConfirmation,
            @NonNull ItemBasketHeaderBinding itemBasketHeader,
            @NonNull ItemEmptyBasketBinding itemEmptyBasket,
            @NonNull ProgressBar progressCompleteTrade,
            @NonNull ProgressBar progressScreen,
            @NonNull RecyclerView recyclerItems) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.buttonCompleteTrade = buttonCompleteTrade;
        this.composeItemDeleteConfirmation = composeItemDeleteConfirmation;
        this.itemBasketHeader = itemBasketHeader;
        this.itemEmptyBasket = itemEmptyBasket;
        this.progressCompleteTrade = progressCompleteTrade;
        this.progressScreen = progressScreen;
        this.recyclerItems = recyclerItems;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root is built without a parent's layout params and left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBasketBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so that root is the layout root that bind expects.
        View root = inflater.inflate(AppResourceIds.layout.fragment_basket, parent, false);
        // A true flag needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBasketBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        // Lookups run in declaration order, so when several children are missing the exception
        // names the first: with both app_bar and recycler_items absent, the message reports
        // app_bar.
        missingId: {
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

            id = AppResourceIds.id.compose_item_delete_confirmation;
            ComposeView composeItemDeleteConfirmation = ViewBindings.findChildViewById(rootView, id);
            if (composeItemDeleteConfirmation == null) {
                break missingId;
            }

            id = AppResourceIds.id.item_basket_header;
            // Fetched as a plain View because the included layout is wrapped by its own binding
            // class in the next step.
            View itemBasketHeader = ViewBindings.findChildViewById(rootView, id);
            if (itemBasketHeader == null) {
                break missingId;
            }
            // Reached only once the view is known to be non-null; the nested bind builds a binding
            // over the included subtree.
            ItemBasketHeaderBinding itemBasketHeaderBinding = ItemBasketHeaderBinding.bind(itemBasketHeader);

            id = AppResourceIds.id.item_empty_basket;
            View itemEmptyBasket = ViewBindings.findChildViewById(rootView, id);
            if (itemEmptyBasket == null) {
                break missingId;
            }
            // Follows the same pattern as the header: the located view becomes the root of an
            // ItemEmptyBasketBinding.
            ItemEmptyBasketBinding itemEmptyBasketBinding = ItemEmptyBasketBinding.bind(itemEmptyBasket);

            id = AppResourceIds.id.progress_complete_trade;
            // The two ProgressBar lookups use distinct IDs; swapping them would bind each field to
            // the other bar without any error.
            ProgressBar progressCompleteTrade = ViewBindings.findChildViewById(rootView, id);
            if (progressCompleteTrade == null) {
                break missingId;
            }

            id = AppResourceIds.id.progress_screen;
            ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
            if (progressScreen == null) {
                break missingId;
            }

            id = AppResourceIds.id.recycler_items;
            RecyclerView recyclerItems = ViewBindings.findChildViewById(rootView, id);
            if (recyclerItems == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a CoordinatorLayout. The two
            // ProgressBar arguments share a type, so putting them in the wrong order here would
            // still compile.
            return new FragmentBasketBinding((CoordinatorLayout) rootView, appBar,
                    buttonCompleteTrade, composeItemDeleteConfirmation, itemBasketHeaderBinding,
                    itemEmptyBasketBinding, progressCompleteTrade, progressScreen,
                    recyclerItems);
        }
        // Reached only by a break; getResourceName turns the numeric ID into its full resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
