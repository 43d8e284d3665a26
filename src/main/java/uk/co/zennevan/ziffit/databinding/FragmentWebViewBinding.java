/*
 * Binds the fragment_web_view layout. Either inflate overload creates the tree and then calls
 * bind, which finds a ProgressBar and a WebView under the root by ID. bind stores both in final
 * fields along with the root, cast to ConstraintLayout.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code fragment_web_view} layout. */
public final class FragmentWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressScreen;

  @NonNull
  public final WebView webContent;

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns the new root. The parent only supplies layout
    // params, and attaching happens through addView below.
    View root = inflater.inflate(AppResourceIds.layout.fragment_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private FragmentWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressScreen, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.progressScreen = progressScreen;
    this.webContent = webContent;
  }

  @NonNull
  public static FragmentWebViewBinding bind(@NonNull View rootView) {
    // After a failed lookup this holds the ID that did not resolve. progress_screen is checked
    // before web_content, so the error names the first missing one.
    int id;
    missingId: {
      id = AppResourceIds.id.progress_screen;
      ProgressBar progressScreen = ViewBindings.findChildViewById(rootView, id);
      if (progressScreen == null) {
        break missingId;
      }

      id = AppResourceIds.id.web_content;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with
      // ClassCastException.
      return new FragmentWebViewBinding((ConstraintLayout) rootView, progressScreen, webContent);
    }
    // Example: a layout with progress_screen but no web_content produces a message ending in
    // id/web_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
