/*
 * Binds the views of the fragment_confirmation layout to typed fields, so callers can reach them
 * without repeated lookups. The two inflate overloads create the view tree and hand its root to
 * bind. bind resolves each required child by ID in a fixed order and builds the binding through
 * the private constructor. A binding therefore exists only when every listed view was found and
 * the root is a CoordinatorLayout; otherwise bind throws, naming the first ID it could not find.
 * The nested tooltip binding is created inside bind from the view found under the tooltip ID.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Every public field is final and assigned once in the private constructor, which only bind calls,
 * so after construction each field refers to a view found under the same root.
 */
public final class FragmentConfirmationBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object passed to bind, cast to
   * CoordinatorLayout there.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonNext;

  @NonNull
  public final MaterialButton buttonViewTrade;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final View dividerWhatHappensNext;

  /**
   * A ConstraintLayout Group holds no content of its own; changing its visibility applies to the
   * views it references in the layout.
   */
  @NonNull
  public final Group groupHearFromUs;

  @NonNull
  public final LinearLayout linearSteps;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final SwitchMaterial switchEmailMarketing;

  @NonNull
  public final TextView textEmailMarketingDescription;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textInfoAccountSection;

  @NonNull
  public final TextView textLabelHearFromUs;

  @NonNull
  public final TextView textLabelOrderId;

  @NonNull
  public final TextView textLabelThankYou;

  @NonNull
  public final TextView textLabelWhatNext;

  @NonNull
  public final TextView textOrderId;

  @NonNull
  public final TextView textThatsIt;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Holds a binding rather than a view, so the tooltip's own children are reached through this
   * object; it wraps the view found under the tooltip ID.
   */
  @NonNull
  public final ItemTooltipBinding tooltip;

  /**
   * Stores the arguments without checks; the non-null guarantee comes from bind, which never
   * reaches this call if any lookup fails.
   */
  private FragmentConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonNext,
      @NonNull MaterialButton buttonViewTrade, @NonNull View divider, @NonNull View dividerBottom,
      @NonNull View dividerWhatHappensNext, @NonNull Group groupHearFromUs,
      @NonNull LinearLayout linearSteps, @NonNull ProgressBar progressScreen,
      @NonNull SwitchMaterial switchEmailMarketing,
      @NonNull TextView textEmailMarketingDescription, @NonNull TextView textInfo,
      @NonNull TextView textInfoAccountSection, @NonNull TextView textLabelHearFromUs,
      @NonNull TextView textLabelOrderId, @NonNull TextView textLabelThankYou,
      @NonNull TextView textLabelWhatNext, @NonNull TextView textOrderId,
      @NonNull TextView textThatsIt, @NonNull MaterialToolbar toolbar,
      @NonNull ItemTooltipBinding tooltip) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonNext = buttonNext;
    this.buttonViewTrade = buttonViewTrade;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.dividerWhatHappensNext = dividerWhatHappensNext;
    this.groupHearFromUs = groupHearFromUs;
    this.linearSteps = linearSteps;
    this.progressScreen = progressScreen;
    this.switchEmailMarketing = switchEmailMarketing;
    this.textEmailMarketingDescription = textEmailMarketingDescription;
    this.textInfo = textInfo;
    this.textInfoAccountSection = textInfoAccountSection;
    this.textLabelHearFromUs = textLabelHearFromUs;
    this.textLabelOrderId = textLabelOrderId;
    this.textLabelThankYou = textLabelThankYou;
    this.textLabelWhatNext = textLabelWhatNext;
    this.textOrderId = textOrderId;
    this.textThatsIt = textThatsIt;
    this.toolbar = toolbar;
    this.tooltip = tooltip;
  }

  /**
   * Returns the root with its concrete CoordinatorLayout type, narrowing the View return type of
   * the ViewBinding interface.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so layout parameters declared on the layout's root
   * element are not resolved against any container.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false; with true and a null parent, the
   * addView call throws a NullPointerException.
   */
  @NonNull
  public static FragmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of the parent, which bind needs;
    // the parent still supplies layout parameters, and attaching is done by hand below.
    View root = inflater.inflate(AppResourceIds.layout.fragment_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view beneath rootView in declaration order and stops at the first one
   * that is absent. For example, if app_bar and button_next are found but button_view_trade is
   * not, the remaining lookups are skipped and the thrown message names button_view_trade. A
   * rootView that is not a CoordinatorLayout passes the lookups and then fails with a
   * ClassCastException at the cast.
   */
  @NonNull
  public static FragmentConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each break leaves this block and falls through to the exception below; the only normal exit
    // is the return at its end.
    missingId: {
      id = AppResourceIds.id.app_bar;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view carries the ID.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_view_trade;
      MaterialButton buttonViewTrade = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewTrade == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_bottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_what_happens_next;
      View dividerWhatHappensNext = ViewBindings.findChildViewById(rootView, id);
      if (dividerWhatHappensNext == null) {
        break missingId;
      }

      id = AppResourceIds.id.group_hear_from_us;
      Group groupHearFromUs = ViewBindings.findChildViewById(rootView, id);
      if (groupHearFromUs == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_steps;
      LinearLayout linearSteps = ViewBindings.findChildViewById(rootView, id);
      if (linearSteps == null) {
        break missingId;
      }

      id = AppResourceIds.id.progress_screen;
      ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
      if (progressScreen == null) {
        break missingId;
      }

      id = AppResourceIds.id.switch_email_marketing;
      SwitchMaterial switchEmailMarketing = ViewBindings.findChildViewById(rootView, id);
      if (switchEmailMarketing == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_email_marketing_description;
      TextView textEmailMarketingDescription = ViewBindings.findChildViewById(rootView, id);
      if (textEmailMarketingDescription == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info_account_section;
      TextView textInfoAccountSection = ViewBindings.findChildViewById(rootView, id);
      if (textInfoAccountSection == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_hear_from_us;
      TextView textLabelHearFromUs = ViewBindings.findChildViewById(rootView, id);
      if (textLabelHearFromUs == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_order_id;
      TextView textLabelOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textLabelOrderId == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_thank_you;
      TextView textLabelThankYou = ViewBindings.findChildViewById(rootView, id);
      if (textLabelThankYou == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_what_next;
      TextView textLabelWhatNext = ViewBindings.findChildViewById(rootView, id);
      if (textLabelWhatNext == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_order_id;
      TextView textOrderId = ViewBindings.findChildViewById(rootView, id);
      if (textOrderId == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_thats_it;
      TextView textThatsIt = ViewBindings.findChildViewById(rootView, id);
      if (textThatsIt == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResourceIds.id.tooltip;
      // Looked up as a plain View because typed access to its contents comes from the nested
      // binding created next.
      View tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }
      // The tooltip's own children are resolved by ItemTooltipBinding.bind, not by the lookups in
      // this method.
      ItemTooltipBinding binding_tooltip = ItemTooltipBinding.bind(tooltip);

      // Reached only when every lookup succeeded; the cast requires the inflated root to be a
      // CoordinatorLayout.
      return new FragmentConfirmationBinding((CoordinatorLayout) rootView, appBar, buttonNext,
          buttonViewTrade, divider, dividerBottom, dividerWhatHappensNext, groupHearFromUs,
          linearSteps, progressScreen, switchEmailMarketing, textEmailMarketingDescription, textInfo,
          textInfoAccountSection, textLabelHearFromUs, textLabelOrderId, textLabelThankYou,
          textLabelWhatNext, textOrderId, textThatsIt, toolbar, binding_tooltip);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/entry name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
