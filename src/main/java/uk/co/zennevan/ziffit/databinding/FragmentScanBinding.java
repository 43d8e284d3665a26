/*
 * Binds the scan screen's layout to typed references for eleven child views. They include a
 * CameraX PreviewView, the scan package's ViewfinderView, a BannerView, two extended floating
 * action buttons, two ComposeViews, two TextViews, the app bar and the toolbar. inflate inflates
 * fragment_scan and forwards the root to bind. bind resolves the ids one after another and either
 * constructs the instance with every view or throws, naming the first id it could not find. The
 * public final fields then give callers direct, non-null access, and getRoot returns the root
 * CoordinatorLayout.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.scan.ViewfinderView;
import uk.co.zennevan.ziffit.widget.BannerView;

public final class FragmentScanBinding implements ViewBinding {
  /**
   * Private field exposed through getRoot as a CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BannerView banner;

  /**
   * buttonKeyboard and buttonScanBookshelf share the ExtendedFloatingActionButton type but are
   * found under different ids, so both must exist.
   */
  @NonNull
  public final ExtendedFloatingActionButton buttonKeyboard;

  @NonNull
  public final ExtendedFloatingActionButton buttonScanBookshelf;

  /**
   * The two ComposeView fields are likewise distinct lookups, one for
   * compose_duplicate_scan_warning_view and one for compose_trade_limit_view.
   */
  @NonNull
  public final ComposeView composeDuplicateScanWarningView;

  @NonNull
  public final ComposeView composeTradeLimitView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textError;

  @NonNull
  public final TextView textTooltip;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * ViewfinderView comes from the scan package and is a different type from the ViewBindings lookup
   * helper of androidx.viewbinding.
   */
  @NonNull
  public final ViewfinderView viewfinder;

  /**
   * Only bind calls this, after the null check on each of the eleven lookups.
   */
  private FragmentScanBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull BannerView banner, @NonNull ExtendedFloatingActionButton buttonKeyboard,
      @NonNull ExtendedFloatingActionButton buttonScanBookshelf,
      @NonNull ComposeView composeDuplicateScanWarningView,
      @NonNull ComposeView composeTradeLimitView, @NonNull PreviewView previewView,
      @NonNull TextView textError, @NonNull TextView textTooltip, @NonNull MaterialToolbar toolbar,
      @NonNull ViewfinderView viewfinder) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.banner = banner;
    this.buttonKeyboard = buttonKeyboard;
    this.buttonScanBookshelf = buttonScanBookshelf;
    this.composeDuplicateScanWarningView = composeDuplicateScanWarningView;
    this.composeTradeLimitView = composeTradeLimitView;
    this.previewView = previewView;
    this.textError = textError;
    this.textTooltip = textTooltip;
    this.toolbar = toolbar;
    this.viewfinder = viewfinder;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the inflater uses parent only for layout params. The addView
    // below does the single attachment and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResourceIds.layout.fragment_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id for the error below.
    int id;
    // The order below matches the fields. For example, if everything up to preview_view is found
    // but text_error is missing, the error names text_error, and text_tooltip, toolbar and
    // viewfinder are not searched for.
    missingId: {
      id = AppResourceIds.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = AppResourceIds.id.banner;
      // BannerView and ViewfinderView are app types. A view under their ids with another class
      // fails at the assignment with ClassCastException before the null check runs.
      BannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_keyboard;
      ExtendedFloatingActionButton buttonKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonKeyboard == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_scan_bookshelf;
      ExtendedFloatingActionButton buttonScanBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (buttonScanBookshelf == null) {
        break missingId;
      }

      id = AppResourceIds.id.compose_duplicate_scan_warning_view;
      ComposeView composeDuplicateScanWarningView = ViewBindings.findChildViewById(rootView, id);
      if (composeDuplicateScanWarningView == null) {
        break missingId;
      }

      id = AppResourceIds.id.compose_trade_limit_view;
      ComposeView composeTradeLimitView = ViewBindings.findChildViewById(rootView, id);
      if (composeTradeLimitView == null) {
        break missingId;
      }

      id = AppResourceIds.id.preview_view;
      // PreviewView comes from androidx.camera.view. Like every other lookup, only its presence
      // and type are checked here.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_error;
      TextView textError = ViewBindings.findChildViewById(rootView, id);
      if (textError == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_tooltip;
      TextView textTooltip = ViewBindings.findChildViewById(rootView, id);
      if (textTooltip == null) {
        break missingId;
      }

      id = AppResourceIds.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResourceIds.id.viewfinder;
      ViewfinderView viewfinder = ViewBindings.findChildViewById(rootView, id);
      if (viewfinder == null) {
        break missingId;
      }

      // The root cast to CoordinatorLayout is the last check. A different root type throws here
      // even with all eleven children present.
      return new FragmentScanBinding((CoordinatorLayout) rootView, appBar, banner, buttonKeyboard,
          buttonScanBookshelf, composeDuplicateScanWarningView, composeTradeLimitView, previewView,
          textError, textTooltip, toolbar, viewfinder);
    }
    // The id reported is the one assigned just before the failing lookup, given as its full
    // package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
