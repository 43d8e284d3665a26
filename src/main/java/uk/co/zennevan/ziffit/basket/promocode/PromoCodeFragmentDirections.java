/*
 * Creates the navigation request from the promo code screen to the referee screen, carrying a url
 * string, a url type and an optional bottom navigation flag. The static factory passes both
 * required values to a private constructor that rejects null and stores them in a map. The setters
 * replace entries and return the same action for chaining. getArguments writes the flag, the url
 * as a string and the url type as a Parcelable or Serializable into a Bundle for the destination.
 * equals, hashCode and toString cover all three values plus the action id.
 */
package uk.co.zennevan.ziffit.basket.promocode;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.R;
import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog.MentionMeUrlType;

public class PromoCodeFragmentDirections {
  private PromoCodeFragmentDirections() {
  }

  @NonNull
  public static ActionPromoCodeToReferee actionPromoCodeToReferee(
      @NonNull String url, @NonNull MentionMeUrlType urlType) {
    return new ActionPromoCodeToReferee(url, urlType);
  }

  public static class ActionPromoCodeToReferee implements NavDirections {
    /**
     * url and url_type are always present and non-null here, since the constructor and both
     * setters refuse null; show_bottom_nav is present only after setShowBottomNav.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPromoCodeToReferee(@NonNull String url, @NonNull MentionMeUrlType urlType) {
      // Each required value is checked before it is stored; a null url stops construction before
      // url_type is looked at.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPromoCodeToReferee setShowBottomNav(boolean showBottomNav) {
      // Optional: leaving it unset still sends false, as getArguments shows.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPromoCodeToReferee setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPromoCodeToReferee setUrlType(@NonNull MentionMeUrlType urlType) {
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPromoCodeToReferee that = (ActionPromoCodeToReferee) object;
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Strings are compared by content with equals, not by reference.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (arguments.containsKey("url_type") != that.arguments.containsKey("url_type")) {
        return false;
      }
      if (getUrlType() != null ? !getUrlType().equals(that.getUrlType()) : that.getUrlType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Only url and url_type are set by the constructor. Unless setShowBottomNav was called, this
      // returns false, the same default that getArguments sends.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MentionMeUrlType getUrlType() {
      // Cast from the map; never null, since only non-null values are ever stored under url_type.
      return (MentionMeUrlType) arguments.get("url_type");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      // Worked start: flag false gives 31, then 31 * 31 plus the url hash; the url type hash and
      // the action id are folded in the same way.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getUrlType() != null ? getUrlType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        // The url goes in as a plain string; unlike url_type it needs no Parcelable or
        // Serializable choice.
        __result.putString("url", url);
      }
      if (arguments.containsKey("url_type")) {
        MentionMeUrlType urlType = (MentionMeUrlType) arguments.get("url_type");
        // Which branch runs depends on the declared class of MentionMeUrlType, not on the value,
        // so every url type takes the same path.
        if (Parcelable.class.isAssignableFrom(MentionMeUrlType.class) || urlType == null) {
          __result.putParcelable("url_type", (Parcelable) Parcelable.class.cast(urlType));
        } else if (Serializable.class.isAssignableFrom(MentionMeUrlType.class)) {
          __result.putSerializable("url_type", (Serializable) Serializable.class.cast(urlType));
        } else {
          // Thrown from getArguments only if the url type class implements neither interface.
          throw new UnsupportedOperationException(MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Fixed resource id for this action; it is also part of equals, hashCode and toString.
      return R.id.action_promo_code_to_referee;
    }

    @Override
    public String toString() {
      return "ActionPromoCodeToReferee(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", url=" + getUrl()
          + ", urlType=" + getUrlType()
          + "}";
    }
  }
}
