/*
 * Binds the payment method screen's layout to typed view references. inflate builds the view tree
 * from the fragment_payment_method layout and hands its root to bind. bind looks up seven child
 * views by id and passes them, with the root cast to CoordinatorLayout, to the private
 * constructor. Callers then reach the views through the public final fields, and the whole tree
 * through getRoot. Instances come only from inflate or bind, and bind throws before constructing
 * if any view is absent, so every field is set once and is non-null.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class FragmentPaymentMethodBinding implements ViewBinding {
  /**
   * Kept private. getRoot exposes it with the CoordinatorLayout type that bind cast it to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ComposeView composeCheckoutProgressView;

  @NonNull
  public final LinearLayout linearRows;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final NestedScrollView scrollContentView;

  @NonNull
  public final TextView textPaymentHelp;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Reached only from bind, after each lookup has returned a non-null view.
   */
  private FragmentPaymentMethodBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ComposeView composeCheckoutProgressView,
      @NonNull LinearLayout linearRows, @NonNull ProgressBar progressScreen,
      @NonNull NestedScrollView scrollContentView, @NonNull TextView textPaymentHelp,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.composeCheckoutProgressView = composeCheckoutProgressView;
    this.linearRows = linearRows;
    this.progressScreen = progressScreen;
    this.scrollContentView = scrollContentView;
    this.textPaymentHelp = textPaymentHelp;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it without adding it. The addView below then attaches the root at most once.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(AppResourceIds.layout.fragment_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentMethodBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    // Lookups run in field order. For example, if app_bar and compose_checkout_progress_view are
    // found but linear_rows is not, the error names linear_rows. progress_screen,
    // scroll_content_view, text_payment_help and toolbar are then never checked.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.compose_checkout_progress_view;
      ComposeView composeCheckoutProgressView = ViewBindings.findChildViewById(rootView, id);
      if (composeCheckoutProgressView == null) {
        break missingId;
      }

      id = AppResourceIds.id.linear_rows;
      LinearLayout linearRows = ViewBindings.findChildViewById(rootView, id);
      if (linearRows == null) {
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

      id = AppResourceIds.id.text_payment_help;
      TextView textPaymentHelp = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentHelp == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even if every
      // child was found.
      return new FragmentPaymentMethodBinding((CoordinatorLayout) rootView, appBar,
          composeCheckoutProgressView, linearRows, progressScreen, scrollContentView,
          textPaymentHelp, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // layout id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
