/*
 * Binds the views of the fragment_contact_us layout, whose root is a ScrollView, to typed fields.
 * The inflate overloads create the tree and pass its root to bind. bind looks up the two buttons,
 * two cards and four text views by ID in order and throws on the first one it cannot find, so a
 * returned binding has every field set.
 */
package uk.co.zennevan.ziffit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Instances come only from bind, through the private constructor, so each final field refers to a
 * view found under the same root.
 */
public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonChatToUs;

  @NonNull
  public final MaterialButton buttonEmail;

  @NonNull
  public final MaterialCardView cardEmail;

  @NonNull
  public final MaterialCardView cardWeb;

  @NonNull
  public final TextView textInfoChatbot;

  @NonNull
  public final TextView textInfoEmail;

  @NonNull
  public final TextView textTitleChatbot;

  @NonNull
  public final TextView textTitleEmail;

  private FragmentContactUsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonChatToUs, @NonNull MaterialButton buttonEmail,
      @NonNull MaterialCardView cardEmail, @NonNull MaterialCardView cardWeb,
      @NonNull TextView textInfoChatbot, @NonNull TextView textInfoEmail,
      @NonNull TextView textTitleChatbot, @NonNull TextView textTitleEmail) {
    this.rootView = rootView;
    this.buttonChatToUs = buttonChatToUs;
    this.buttonEmail = buttonEmail;
    this.cardEmail = cardEmail;
    this.cardWeb = cardWeb;
    this.textInfoChatbot = textInfoChatbot;
    this.textInfoEmail = textInfoEmail;
    this.textTitleChatbot = textTitleChatbot;
    this.textTitleEmail = textTitleEmail;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root rather than the parent; the parent is
    // used only for layout parameters, and a null parent with attachToParent true makes addView
    // throw.
    View root = inflater.inflate(AppResourceIds.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing ID: if card_email is absent, card_web and the text views are never
   * looked up and the message names card_email.
   */
  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failed ID is still known after a break.
    int id;
    missingId: {
      id = AppResourceIds.id.button_chat_to_us;
      MaterialButton buttonChatToUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonChatToUs == null) {
        break missingId;
      }

      id = AppResourceIds.id.button_email;
      MaterialButton buttonEmail = ViewBindings.findChildViewById(rootView, id);
      if (buttonEmail == null) {
        break missingId;
      }

      id = AppResourceIds.id.card_email;
      MaterialCardView cardEmail = ViewBindings.findChildViewById(rootView, id);
      if (cardEmail == null) {
        break missingId;
      }

      id = AppResourceIds.id.card_web;
      MaterialCardView cardWeb = ViewBindings.findChildViewById(rootView, id);
      if (cardWeb == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info_chatbot;
      TextView textInfoChatbot = ViewBindings.findChildViewById(rootView, id);
      if (textInfoChatbot == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_info_email;
      TextView textInfoEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInfoEmail == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_title_chatbot;
      TextView textTitleChatbot = ViewBindings.findChildViewById(rootView, id);
      if (textTitleChatbot == null) {
        break missingId;
      }

      id = AppResourceIds.id.text_title_email;
      TextView textTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (textTitleEmail == null) {
        break missingId;
      }

      // A root that is not a ScrollView passes every lookup and then fails here with a
      // ClassCastException.
      return new FragmentContactUsBinding((ScrollView) rootView, buttonChatToUs, buttonEmail,
          cardEmail, cardWeb, textInfoChatbot, textInfoEmail, textTitleChatbot, textTitleEmail);
    }
    // getResourceName converts the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
