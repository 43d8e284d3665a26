/*
 * Gives typed access to the how-it-works screen, whose NestedScrollView root holds four step cards
 * of the same binding type. bind finds each card's view by ID and wraps it in its own
 * ItemHowItWorksCardBinding, so each field exposes one card's inner views. A missing card ID ends
 * bind with an exception naming it.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_how_it_works} layout.
 *
 * <p>Please use {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link
 * #bind(View)} to create instances of this class.</p>
 */
public final class FragmentHowItWorksBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final NestedScrollView rootView;

    /** The view {@code card_step_pack}. */
    @NonNull
    public final ItemHowItWorksCardBinding cardStepPack;

    /** The view {@code card_step_paid}. */
    @NonNull
    public final ItemHowItWorksCardBinding cardStepPaid;

    /** The view {@code card_step_scan}. */
    @NonNull
    public final ItemHowItWorksCardBinding cardStepScan;

    /** The view {@code card_step_send}. */
    @NonNull
    public final ItemHowItWorksCardBinding cardStepSend;

    /**
     * All four card arguments share one type, so their order here and at the call in bind is the
     * only thing tying a card to its field. Swapping two would compile silently.
     */
    private FragmentHowItWorksBinding(
            @NonNull NestedScrollView rootView,
            @NonNull ItemHowItWorksCardBinding cardStepPack,
            @NonNull ItemHowItWorksCardBinding cardStepPaid,
            @NonNull ItemHowItWorksCardBinding cardStepScan,
            @NonNull ItemHowItWorksCardBinding cardStepSend) {
        this.rootView = rootView;
        this.cardStepPack = cardStepPack;
        this.cardStepPaid = cardStepPaid;
        this.cardStepScan = cardStepScan;
        this.cardStepSend = cardStepSend;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHowItWorksBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps LayoutInflater returning the scroll view itself rather than the parent,
        // which bind needs for its cast.
        View root = inflater.inflate(AppResourceIds.layout.fragment_how_it_works
                , parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHowItWorksBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // Cards are looked up in the order pack, paid, scan, send. For example, if
            // card_step_scan is missing, the pack and paid cards are already bound when the break
            // leaves id on card_step_scan, and card_step_send is never searched.
            id = AppResourceIds.id.card_step_pack;
            View cardStepPack = ViewBindings.findChildViewById(rootView, id);
            if (cardStepPack == null) {
                break missingId;
            }
            ItemHowItWorksCardBinding cardStepPackBinding = ItemHowItWorksCardBinding.bind(cardStepPack);

            id = AppResourceIds.id.card_step_paid;
            View cardStepPaid = ViewBindings.findChildViewById(rootView, id);
            if (cardStepPaid == null) {
                break missingId;
            }
            ItemHowItWorksCardBinding cardStepPaidBinding = ItemHowItWorksCardBinding.bind(cardStepPaid);

            id = AppResourceIds.id.card_step_scan;
            View cardStepScan = ViewBindings.findChildViewById(rootView, id);
            if (cardStepScan == null) {
                break missingId;
            }
            ItemHowItWorksCardBinding cardStepScanBinding = ItemHowItWorksCardBinding.bind(cardStepScan);

            id = AppResourceIds.id.card_step_send;
            View cardStepSend = ViewBindings.findChildViewById(rootView, id);
            if (cardStepSend == null) {
                break missingId;
            }
            ItemHowItWorksCardBinding cardStepSendBinding = ItemHowItWorksCardBinding.bind(cardStepSend);

            // The cast throws ClassCastException unless the root is a NestedScrollView. It runs
            // only after all four cards were found and bound.
            return new FragmentHowItWorksBinding((NestedScrollView) rootView, cardStepPackBinding,
                    cardStepPaidBinding, cardStepScanBinding, cardStepSendBinding);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
