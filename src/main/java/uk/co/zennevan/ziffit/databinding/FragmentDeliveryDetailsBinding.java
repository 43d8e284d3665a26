/*
 * Binds the views of the fragment_delivery_details layout to typed fields, including a Compose
 * host, two progress bars and a nested scroll container. The inflate overloads build the view tree
 * and pass its root to bind. bind resolves each required child by ID in a fixed order, stops at
 * the first one missing and throws with that view's resource name. Only when all lookups succeed
 * is the binding built through the private constructor, with the root cast to CoordinatorLayout,
 * so every field of a returned binding is non-null.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * All public fields are final and set once in the private constructor; bind is its only caller, so
 * the fields always come from one inflated tree.
 */
public final class FragmentDeliveryDetailsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the same object bind received, held with its
   * CoordinatorLayout type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton buttonDropOffInformation;

  @NonNull
  public final MaterialButton buttonMap;

  @NonNull
  public final MaterialButton buttonNext;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view-based layout; the binding only
   * locates it and sets no content on it.
   */
  @NonNull
  public final ComposeView composeCheckoutProgressView;

  @NonNull
  public final View dividerNearestStoresBottom;

  @NonNull
  public final View dividerNearestStoresTop;

  /**
   * A ConstraintLayout Group; its visibility is applied to the views it references rather than to
   * content of its own.
   */
  @NonNull
  public final Group groupDropOffLocations;

  @NonNull
  public final ImageView imageDelivery;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LinearLayout linearNearestStores;

  @NonNull
  public final ProgressBar progressNext;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final NestedScrollView scrollContentView;

  @NonNull
  public final TextView textInfo;

  @NonNull
  public final TextView textLabelNearestStores;

  @NonNull
  public final TextView textPhoneReason;

  @NonNull
  public final TextView textTerms;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Assigns without checking; bind calls it only after every lookup has returned a view.
   */
  private FragmentDeliveryDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonDropOffInformation,
      @NonNull MaterialButton buttonMap, @NonNull MaterialButton buttonNext,
      @NonNull ComposeView composeCheckoutProgressView,
      @NonNull View dividerNearestStoresBottom, @NonNull View dividerNearestStoresTop,
      @NonNull Group groupDropOffLocations, @NonNull ImageView imageDelivery,
      @NonNull LinearLayout linearContent, @NonNull LinearLayout linearNearestStores,
      @NonNull ProgressBar progressNext, @NonNull ProgressBar progressScreen,
      @NonNull NestedScrollView scrollContentView, @NonNull TextView textInfo,
      @NonNull TextView textLabelNearestStores, @NonNull TextView textPhoneReason,
      @NonNull TextView textTerms, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonDropOffInformation = buttonDropOffInformation;
    this.buttonMap = buttonMap;
    this.buttonNext = buttonNext;
    this.composeCheckoutProgressView = composeCheckoutProgressView;
    this.dividerNearestStoresBottom = dividerNearestStoresBottom;
    this.dividerNearestStoresTop = dividerNearestStoresTop;
    this.groupDropOffLocations = groupDropOffLocations;
    this.imageDelivery = imageDelivery;
    this.linearContent = linearContent;
    this.linearNearestStores = linearNearestStores;
    this.progressNext = progressNext;
    this.progressScreen = progressScreen;
    this.scrollContentView = scrollContentView;
    this.textInfo = textInfo;
    this.textLabelNearestStores = textLabelNearestStores;
    this.textPhoneReason = textPhoneReason;
    this.textTerms = textTerms;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters on the layout's root element are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because attaching calls
   * parent.addView.
   */
  @NonNull
  public static FragmentDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // which is what bind needs; attaching is done by hand afterwards.
    View root = inflater.inflate(AppResourceIds.layout.fragment_delivery_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the nineteen required children beneath rootView in declaration order. For example, if
   * image_delivery is absent, the lookups from linear_content onward are skipped and the exception
   * names image_delivery.
   */
  @NonNull
  public static FragmentDeliveryDetailsBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that, when a break occurs, its last value identifies
    // the lookup that failed.
    int id;
    missingId: {
      id = AppResourceIds.id.app_bar;
      // findChildViewById searches beneath rootView, not rootView itself, and yields null when no
      // view has the ID; that null is what triggers each break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_drop_off_information;
      MaterialButton buttonDropOffInformation = ViewBindings.findChildViewById(rootView, id);
      if (buttonDropOffInformation == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_map;
      MaterialButton buttonMap = ViewBindings.findChildViewById(rootView, id);
      if (buttonMap == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_next;
      MaterialButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = AppResourceIds.id.compose_checkout_progress_view;
      ComposeView composeCheckoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (composeCheckoutProgressView == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_nearest_stores_bottom;
      View dividerNearestStoresBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerNearestStoresBottom == null) {
        break missingId;
      }

      id = AppResourceIds.id.divider_nearest_stores_top;
      View dividerNearestStoresTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerNearestStoresTop == null) {
        break missingId;
      }

      id = AppResourceIds.id.group_drop_off_locations;
      Group groupDropOffLocations = ViewBindings.findChildViewById(rootView, id);
      if (groupDropOffLocations == null) {
        break missingId;
      }

      id = AppResourceIds.id.image_delivery;
      ImageView imageDelivery = ViewBindings.findChildViewById(rootView, id);
      if (imageDelivery == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_nearest_stores;
      LinearLayout linearNearestStores = ViewBindings.findChildViewById(rootView, id);
      if (linearNearestStores == null) {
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

      // The scroll container is found by ID like every other view, so the lookups of views inside
      // it do not depend on finding it first.
      id = AppResourceIds.id.scroll_content_view;
      NestedScrollView scrollContentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollContentView == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info;
      TextView textInfo = ViewBindings.findChildViewById(rootView, id);
      if (textInfo == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_label_nearest_stores;
      TextView textLabelNearestStores = ViewBindings.findChildViewById(rootView, id);
      if (textLabelNearestStores == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_phone_reason;
      TextView textPhoneReason = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneReason == null) {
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

      // Reached only after all lookups succeed; a root of another type fails the cast with a
      // ClassCastException.
      return new FragmentDeliveryDetailsBinding((CoordinatorLayout) rootView, appBar,
          buttonDropOffInformation, buttonMap, buttonNext, composeCheckoutProgressView,
          dividerNearestStoresBottom, dividerNearestStoresTop, groupDropOffLocations, imageDelivery,
          linearContent, linearNearestStores, progressNext, progressScreen, scrollContentView,
          textInfo, textLabelNearestStores, textPhoneReason, textTerms, toolbar);
    }
    // Only a break reaches this line; getResourceName turns the stored numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
