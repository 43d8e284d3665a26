/*
 * Builds the navigation action from the ratings dialog to the Mention Me dialog, carrying a
 * required url and url type and an optional show_bottom_nav flag. The static factory checks both
 * required values and stores them in a map, and the chained setters change them on the same
 * object. getArguments turns the map into a Bundle for the navigation component, and getActionId
 * names the action resource. equals, hashCode and toString all read through the same getters.
 */
package uk.co.zennevan.ziffit.widget;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog;

/**
 * Actions leaving the {@code dialog_ratings} destination in {@code nav_main}.
 */
public class RatingsDialogDirections {
  private RatingsDialogDirections() {
  }

  @NonNull
  public static ActionDialogRatingsToDialogMentionMe actionDialogRatingsToDialogMentionMe(
      @NonNull String url, @NonNull MentionMeDialog.MentionMeUrlType urlType) {
    return new ActionDialogRatingsToDialogMentionMe(url, urlType);
  }

  public static class ActionDialogRatingsToDialogMentionMe implements NavDirections {
    /**
     * A raw map keyed by argument name. Values are read back with casts, which is why the
     * unchecked warnings are suppressed below. Only the constructor and the setters write to it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDialogRatingsToDialogMentionMe(
        @NonNull String url, @NonNull MentionMeDialog.MentionMeUrlType urlType) {
      // The null checks run despite @NonNull because Java callers can still pass null. A null url
      // or url type throws IllegalArgumentException before the action exists.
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
    public ActionDialogRatingsToDialogMentionMe setShowBottomNav(boolean showBottomNav) {
      // Mutates this action and returns it, so calls chain. Until this is called, show_bottom_nav
      // is absent from the map.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDialogRatingsToDialogMentionMe setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDialogRatingsToDialogMentionMe setUrlType(
        @NonNull MentionMeDialog.MentionMeUrlType urlType) {
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The flag is always written, with false when it was never set. url and url_type are stored
      // from construction on, so their blocks always run.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      if (arguments.containsKey("url_type")) {
        MentionMeDialog.MentionMeUrlType urlType = (
            MentionMeDialog.MentionMeUrlType) arguments.get("url_type");
        // Picks how the url type is stored from its class: putParcelable if the type implements
        // Parcelable, otherwise putSerializable if it is Serializable, otherwise getArguments
        // throws. urlType == null is never true here, since the constructor and the setter both
        // reject null.
        if (Parcelable.class.isAssignableFrom(MentionMeDialog.MentionMeUrlType.class) || urlType == null) {
          __result.putParcelable("url_type", (Parcelable) Parcelable.class.cast(urlType));
        } else if (Serializable.class.isAssignableFrom(MentionMeDialog.MentionMeUrlType.class)) {
          __result.putSerializable("url_type", (Serializable) Serializable.class.cast(urlType));
        } else {
          throw new UnsupportedOperationException(MentionMeDialog.MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_dialog_ratings_to_dialog_mention_me;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Returns false when the flag was never set, matching the default that getArguments writes.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MentionMeDialog.MentionMeUrlType getUrlType() {
      return (MentionMeDialog.MentionMeUrlType) arguments.get("url_type");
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
      ActionDialogRatingsToDialogMentionMe that = (ActionDialogRatingsToDialogMentionMe) object;
      // Checks whether each key is present before comparing its value, and compares the action id
      // last. So an action with the flag set to false and one without the flag differ, although
      // both report false.
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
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

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // A 31-multiplier hash over the same getters; with the flag false, the first step gives 31 *
      // 1 + 0 = 31. It ignores key presence, which stays consistent with equals because equal
      // actions still hash alike.
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getUrlType() != null ? getUrlType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDialogRatingsToDialogMentionMe(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", url=" + getUrl()
          + ", urlType=" + getUrlType()
          + "}";
    }
  }
}
