/*
 * Binds the item_banner layout, which is added directly into a caller's ViewGroup. inflate puts
 * the layout's content into parent and then calls bind on parent itself, so the binding's root is
 * that parent. bind requires seven views: two buttons, an icon, three texts and an accent view. It
 * throws a NullPointerException naming the first one that is missing. It also looks up a barrier,
 * two guidelines and two spaces; these may be absent, in which case they are stored as null.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/** A view binding for the {@code item_banner} layout. */
public final class ItemBannerBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, since bind accepts any view. After inflate, this is the
   * caller's parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  public final Barrier barrierBottom;

  @NonNull
  public final MaterialButton buttonAction1;

  @NonNull
  public final MaterialButton buttonAction2;

  public final Guideline guideBottom;

  public final Guideline guideTop;

  @NonNull
  public final ImageView imageIcon;

  public final Space spaceButton;

  public final Space spaceEnd;

  @NonNull
  public final TextView textTertiary;

  @NonNull
  public final TextView textText;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View viewAccent;

  private ItemBannerBinding(@NonNull View rootView, Barrier barrierBottom,
      @NonNull MaterialButton buttonAction1, @NonNull MaterialButton buttonAction2,
      Guideline guideBottom, Guideline guideTop, @NonNull ImageView imageIcon, Space spaceButton,
      Space spaceEnd, @NonNull TextView textTertiary, @NonNull TextView textText,
      @NonNull TextView textTitle, @NonNull View viewAccent) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.buttonAction1 = buttonAction1;
    this.buttonAction2 = buttonAction2;
    this.guideBottom = guideBottom;
    this.guideTop = guideTop;
    this.imageIcon = imageIcon;
    this.spaceButton = spaceButton;
    this.spaceEnd = spaceEnd;
    this.textTertiary = textTertiary;
    this.textText = textText;
    this.textTitle = textTitle;
    this.viewAccent = viewAccent;
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Barrier, guidelines and spaces are optional and may be null.
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, AppResourceIds.id.barrier_bottom);
      // Only required lookups assign id, so after a break it names a required view. The optional
      // lookups pass their IDs directly and never break.
      id = AppResourceIds.id.button_action_1;
      MaterialButton buttonAction1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction1 == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_action_2;
      MaterialButton buttonAction2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction2 == null) {
        break missingId;
      }

      Guideline guideBottom = ViewBindings.findChildViewById(rootView, AppResourceIds.id.guide_bottom);
      Guideline guideTop = ViewBindings.findChildViewById(rootView, AppResourceIds.id.guide_top);
      id = AppResourceIds.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      Space spaceButton = ViewBindings.findChildViewById(rootView, AppResourceIds.id.space_button);
      Space spaceEnd = ViewBindings.findChildViewById(rootView, AppResourceIds.id.space_end);
      id = AppResourceIds.id.text_tertiary;
      TextView textTertiary = ViewBindings.findChildViewById(rootView, id);
      if (textTertiary == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_text;
      TextView textText = ViewBindings.findChildViewById(rootView, id);
      if (textText == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = AppResourceIds.id.view_accent;
      View viewAccent = ViewBindings.findChildViewById(rootView, id);
      if (viewAccent == null) {
        break missingId;
      }

      // The root is passed uncast, so any View type is accepted. The optional fields are passed in
      // as whatever their lookups returned, null included.
      return new ItemBannerBinding(rootView, barrierBottom, buttonAction1, buttonAction2,
          guideBottom, guideTop, imageIcon, spaceButton, spaceEnd, textTertiary, textText,
          textTitle, viewAccent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is both the inflation target and the view passed to bind, so a null value is rejected
    // here before either use.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches when parent is non-null, so the layout's views are added
    // into parent. The returned view is not kept.
    inflater.inflate(AppResourceIds.layout.item_banner, parent);
    // bind searches under parent, so it finds the views that were just added.
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view that bind was given, which after inflate is the caller's parent rather than
    // a view this class created.
    return rootView;
  }
}
