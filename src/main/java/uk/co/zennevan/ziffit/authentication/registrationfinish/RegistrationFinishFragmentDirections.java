/*
 * Builds the navigation action that leads from the registration-finish destination to the privacy
 * policy destination, carrying a title and a URL. A caller gets the action only through the static
 * factory and may replace either value through the chained setters. Navigation then reads the
 * target from getActionId and the values from the Bundle that getArguments builds. Both values
 * live in one private map keyed by their argument names. The constructor and the setters reject
 * null before storing, so each key always maps to a non-null String.
 */
package uk.co.zennevan.ziffit.authentication.registrationfinish;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Actions leaving the {@code fragment_registration_finish} destination in {@code nav_login}.
 */
public class RegistrationFinishFragmentDirections {
  /**
   * The constructor is private, so this class is never instantiated and only groups the static
   * factory.
   */
  private RegistrationFinishFragmentDirections() {
  }

  /**
   * Both arguments are required, so the factory takes them up front. A null for either one fails
   * in the constructor with IllegalArgumentException.
   */
  @NonNull
  public static ActionRegisterFinishToPrivacyPolicy actionRegisterFinishToPrivacyPolicy(
      @NonNull String title, @NonNull String url) {
    return new ActionRegisterFinishToPrivacyPolicy(title, url);
  }

  public static class ActionRegisterFinishToPrivacyPolicy implements NavDirections {
    /**
     * This raw map is keyed by "title" and "url". The getters and getArguments cast its values
     * back to String when they read them.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each argument is checked just before it is stored. A null title throws before anything is
     * put. A null url throws after title is already in the map, and that partly filled object is
     * lost along with the exception.
     */
    @SuppressWarnings("unchecked")
    private ActionRegisterFinishToPrivacyPolicy(@NonNull String title, @NonNull String url) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    /**
     * Overwrites the stored title and returns this for chaining. The same null check keeps the
     * rule that "title" always maps to a non-null String.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterFinishToPrivacyPolicy setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    /**
     * Replaces the url under the same non-null rule as setTitle and returns this so calls can be
     * chained.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterFinishToPrivacyPolicy setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    /**
     * A new Bundle is built on each call. Both keys are set at construction, so the containsKey
     * guards always pass and the Bundle always carries both strings.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This is the resource id of the navigation action, which navigation uses to look up where
      // this action leads.
      return AppResourceIds.id.action_register_finish_to_privacy_policy;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Never null for a constructed action, because the constructor and setTitle both reject
      // null.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    /**
     * Two actions are equal when they are the same class, hold the same keys, carry equal title
     * and url strings, and share the action id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionRegisterFinishToPrivacyPolicy that = (ActionRegisterFinishToPrivacyPolicy) object;
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds title, url and action id with multiplier 31, starting from 1: result = 31 * (31 * (31
     * + titleHash) + urlHash) + actionId. Equal actions therefore hash alike.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Produces debug text only. For title "Privacy" and url "u" it reads
     * ActionRegisterFinishToPrivacyPolicy(actionId=<id>){title=Privacy, url=u}.
     */
    @Override
    public String toString() {
      return "ActionRegisterFinishToPrivacyPolicy(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
