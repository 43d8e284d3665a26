/*
 * Binds a card layout rooted at a MaterialCardView with an ImageView image_step and three
 * TextViews: text_body, text_subtitle and text_title. The inflate overloads create the view tree
 * and delegate to bind. bind resolves the four children one by one and only then calls the private
 * constructor, so every public field is filled once and stays final.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

public final class ItemHowItWorksCardBinding implements ViewBinding {

  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imageStep;

  @NonNull
  public final TextView textBody;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static ItemHowItWorksCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHowItWorksCardBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and only the explicit addView below attaches it,
    // so bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(AppResourceIds.layout.item_how_it_works_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  private ItemHowItWorksCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imageStep, @NonNull TextView textBody, @NonNull TextView textSubtitle,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageStep = imageStep;
    this.textBody = textBody;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ItemHowItWorksCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResourceIds.id.image_step;
      ImageView imageStep = ViewBindings.findChildViewById(rootView, id);
      if (imageStep == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_body;
      TextView textBody = ViewBindings.findChildViewById(rootView, id);
      if (textBody == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView; any other view type passed to bind
      // throws ClassCastException here, after all four lookups have succeeded.
      return new ItemHowItWorksCardBinding((MaterialCardView) rootView, imageStep, textBody,
          textSubtitle, textTitle);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // resource name so the message shows which child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
