/*
 * Gives typed, non-null access to the help screen: a CoordinatorLayout root, eight plain views and
 * ten nested bindings for item entries. bind looks up each ID in a fixed order. For an item entry
 * it passes the found view to the matching nested binding's bind, so callers reach an item's inner
 * views through fields such as itemFaq rather than by their own IDs. Six items use
 * ItemHelpBinding, two use ItemHelpWithSubtitleBinding and two use ItemHelpExpandableBinding; each
 * field's type decides which nested bind receives that item's view. The first ID not found ends
 * bind with an exception naming it.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Binding for the {@code fragment_help} layout.
 *
 * <p>Please use {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}, or {@link
 * #bind(View)} to create instances of this class.</p>
 */
public final class FragmentHelpBinding implements ViewBinding {
    /** The root view. */
    @NonNull
    private final CoordinatorLayout rootView;

    /** The view {@code app_bar}. */
    @NonNull
    public final AppBarLayout appBar;

    /** The view {@code divider}. */
    @NonNull
    public final View divider;

    /** The view {@code divider_2}. */
    @NonNull
    public final View divider2;

    /** The view {@code fragment_container_detail}. */
    @NonNull
    public final FragmentContainerView fragmentContainerDetail;

    /** The view {@code item_about}. */
    @NonNull
    public final ItemHelpBinding itemAbout;

    /** The view {@code item_app_settings}. */
    @NonNull
    public final ItemHelpBinding itemAppSettings;

    /** The view {@code item_condition_guidelines}. */
    @NonNull
    public final ItemHelpBinding itemConditionGuidelines;

    /** The view {@code item_contact_us}. */
    @NonNull
    public final ItemHelpWithSubtitleBinding itemContactUs;

    /** The view {@code item_faq}. */
    @NonNull
    public final ItemHelpBinding itemFaq;

    /** The view {@code item_find_drop_off}. */
    @NonNull
    public final ItemHelpExpandableBinding itemFindDropOff;

    /** The view {@code item_how}. */
    @NonNull
    public final ItemHelpWithSubtitleBinding itemHow;

    /** The view {@code item_how_inpost_works}. */
    @NonNull
    public final ItemHelpBinding itemHowInpostWorks;

    /** The view {@code item_packing_guidelines}. */
    @NonNull
    public final ItemHelpBinding itemPackingGuidelines;

    /** The view {@code item_policies}. */
    @NonNull
    public final ItemHelpExpandableBinding itemPolicies;

    /** The view {@code scroll_list_pane}. */
    @NonNull
    public final ScrollView scrollListPane;

    /** The view {@code sliding_pane_layout}. */
    @NonNull
    public final SlidingPaneLayout slidingPaneLayout;

    /** The view {@code text_diagnostic_info}. */
    @NonNull
    public final TextView textDiagnosticInfo;

    /** The view {@code toolbar}. */
    @NonNull
    public final MaterialToolbar toolbar;

    /**
     * Private so instances come only from bind. The arguments are positional and many share a
     * type: six ItemHelpBinding, and two each of View, ItemHelpWithSubtitleBinding and
     * ItemHelpExpandableBinding. Exchanging two of them here or at the call in bind would compile
     * yet tie a field to the wrong item.
     */
    private FragmentHelpBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar,
            @NonNull View divider,
            @NonNull View divider2,
            @NonNull FragmentContainerView fragmentContainerDetail,
            @NonNull ItemHelpBinding itemAbout,
            @NonNull ItemHelpBinding itemAppSettings,
            @NonNull ItemHelpBinding itemConditionGuidelines,
            @NonNull ItemHelpWithSubtitleBinding itemContactUs,
            @NonNull ItemHelpBinding itemFaq,
            @NonNull ItemHelpExpandableBinding itemFindDropOff,
            @NonNull ItemHelpWithSubtitleBinding itemHow,
            @NonNull ItemHelpBinding itemHowInpostWorks,
            @NonNull ItemHelpBinding itemPackingGuidelines,
            @NonNull ItemHelpExpandableBinding itemPolicies,
            @NonNull ScrollView scrollListPane,
            @NonNull SlidingPaneLayout slidingPaneLayout,
            @NonNull TextView textDiagnosticInfo,
            @NonNull MaterialToolbar toolbar) {
        // Only assigns; the non-null guarantee rests on bind stopping at the first missing view.
        this.rootView = rootView;
        this.appBar = appBar;
        this.divider = divider;
        this.divider2 = divider2;
        this.fragmentContainerDetail = fragmentContainerDetail;
        this.itemAbout = itemAbout;
        this.itemAppSettings = itemAppSettings;
        this.itemConditionGuidelines = itemConditionGuidelines;
        this.itemContactUs = itemContactUs;
        this.itemFaq = itemFaq;
        this.itemFindDropOff = itemFindDropOff;
        this.itemHow = itemHow;
        this.itemHowInpostWorks = itemHowInpostWorks;
        this.itemPackingGuidelines = itemPackingGuidelines;
        this.itemPolicies = itemPolicies;
        this.scrollListPane = scrollListPane;
        this.slidingPaneLayout = slidingPaneLayout;
        this.textDiagnosticInfo = textDiagnosticInfo;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the root bind received, already cast to CoordinatorLayout.
        return rootView;
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params for the root and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false to the inflater, because attaching there would make it return the
        // parent instead of the layout's root, which bind must receive. The parent, if any, still
        // shapes the root's layout params.
        View root = inflater.inflate(AppResourceIds.layout.fragment_help
                , parent, false);
        // parent must be non-null whenever attachToParent is true, as addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attachment, so the returned fields refer to views already
        // inside the parent.
        return bind(root);
    }

    /**
     * Accepts a root inflated elsewhere, provided it is a CoordinatorLayout containing all
     * eighteen IDs.
     */
    @NonNull
    public static FragmentHelpBinding bind(@NonNull View rootView) {
        // Any missing view breaks out to the exception naming its ID.
        int id;
        missingId: {
            // id is set before each search so that a break leaves it on the ID that failed, which
            // the exception then names.
            id = AppResourceIds.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            // divider and divider_2 are held as plain View, so only their presence is checked, not
            // a widget type.
            id = AppResourceIds.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = AppResourceIds.id.divider_2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = AppResourceIds.id.fragment_container_detail;
            FragmentContainerView fragmentContainerDetail = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerDetail == null) {
                break missingId;
            }

            id = AppResourceIds.id.item_about;
            View itemAbout = ViewBindings.findChildViewById(rootView, id);
            if (itemAbout == null) {
                break missingId;
            }
            // Runs only after item_about was found, so the nested bind always gets a non-null
            // root. It runs before the next ID is searched, so an exception from it leaves this
            // method directly rather than through the label. For example, a screen missing only
            // item_faq has four nested bindings built before the break.
            ItemHelpBinding itemAboutBinding = ItemHelpBinding.bind(itemAbout);

            id = AppResourceIds.id.item_app_settings;
            View itemAppSettings = ViewBindings.findChildViewById(rootView, id);
            if (itemAppSettings == null) {
                break missingId;
            }
            ItemHelpBinding itemAppSettingsBinding = ItemHelpBinding.bind(itemAppSettings);

            id = AppResourceIds.id.item_condition_guidelines;
            View itemConditionGuidelines = ViewBindings.findChildViewById(rootView, id);
            if (itemConditionGuidelines == null) {
                break missingId;
            }
            ItemHelpBinding itemConditionGuidelinesBinding = ItemHelpBinding.bind(itemConditionGuidelines);

            id = AppResourceIds.id.item_contact_us;
            View itemContactUs = ViewBindings.findChildViewById(rootView, id);
            if (itemContactUs == null) {
                break missingId;
            }
            // item_contact_us and item_how are bound with ItemHelpWithSubtitleBinding, so their
            // field type differs from the plain help items around them.
            ItemHelpWithSubtitleBinding itemContactUsBinding = ItemHelpWithSubtitleBinding.bind(itemContactUs);

            id = AppResourceIds.id.item_faq;
            View itemFaq = ViewBindings.findChildViewById(rootView, id);
            if (itemFaq == null) {
                break missingId;
            }
            ItemHelpBinding itemFaqBinding = ItemHelpBinding.bind(itemFaq);

            id = AppResourceIds.id.item_find_drop_off;
            View itemFindDropOff = ViewBindings.findChildViewById(rootView, id);
            if (itemFindDropOff == null) {
                break missingId;
            }
            // item_find_drop_off and item_policies go through ItemHelpExpandableBinding instead of
            // the plain item binding.
            ItemHelpExpandableBinding itemFindDropOffBinding = ItemHelpExpandableBinding.bind(itemFindDropOff);

            id = AppResourceIds.id.item_how;
            View itemHow = ViewBindings.findChildViewById(rootView, id);
            if (itemHow == null) {
                break missingId;
            }
            ItemHelpWithSubtitleBinding itemHowBinding = ItemHelpWithSubtitleBinding.bind(itemHow);

            id = AppResourceIds.id.item_how_inpost_works;
            View itemHowInpostWorks = ViewBindings.findChildViewById(rootView, id);
            if (itemHowInpostWorks == null) {
                break missingId;
            }
            ItemHelpBinding itemHowInpostWorksBinding = ItemHelpBinding.bind(itemHowInpostWorks);

            id = AppResourceIds.id.item_packing_guidelines;
            View itemPackingGuidelines = ViewBindings.findChildViewById(rootView, id);
            if (itemPackingGuidelines == null) {
                break missingId;
            }
            ItemHelpBinding itemPackingGuidelinesBinding = ItemHelpBinding.bind(itemPackingGuidelines);

            id = AppResourceIds.id.item_policies;
            View itemPolicies = ViewBindings.findChildViewById(rootView, id);
            if (itemPolicies == null) {
                break missingId;
            }
            ItemHelpExpandableBinding itemPoliciesBinding = ItemHelpExpandableBinding.bind(itemPolicies);

            id = AppResourceIds.id.scroll_list_pane;
            ScrollView scrollListPane = ViewBindings.findChildViewById(rootView, id);
            if (scrollListPane == null) {
                break missingId;
            }

            id = AppResourceIds.id.sliding_pane_layout;
            // The sliding pane, list pane and detail container are each required. A root lacking
            // any one of them fails here rather than producing a partial binding.
            SlidingPaneLayout slidingPaneLayout = ViewBindings.findChildViewById(rootView, id);
            if (slidingPaneLayout == null) {
                break missingId;
            }

            id = AppResourceIds.id.text_diagnostic_info;
            TextView textDiagnosticInfo = ViewBindings.findChildViewById(rootView, id);
            if (textDiagnosticInfo == null) {
                break missingId;
            }

            id = AppResourceIds.id.toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Passes the nested bindings, not the raw item views, so fields like itemAbout expose
            // the item's inner views. The root cast throws ClassCastException when the root is not
            // a CoordinatorLayout.
            return new FragmentHelpBinding((CoordinatorLayout) rootView, appBar, divider,
                    divider2, fragmentContainerDetail, itemAboutBinding, itemAppSettingsBinding,
                    itemConditionGuidelinesBinding, itemContactUsBinding, itemFaqBinding,
                    itemFindDropOffBinding, itemHowBinding, itemHowInpostWorksBinding,
                    itemPackingGuidelinesBinding, itemPoliciesBinding, scrollListPane,
                    slidingPaneLayout, textDiagnosticInfo, toolbar);
        }
        // Reached only through a break. getResourceName converts the held ID to its resource name,
        // so the message says which of the eighteen views was absent.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
