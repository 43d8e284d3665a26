/*
 * Gives the register screen two ways out: a plain action with no arguments, and a privacy policy
 * action that carries a title and a URL. The privacy policy action keeps its arguments in a map
 * keyed by the names the destination reads, rejects null for each as it is set, and copies them
 * into a Bundle only when navigation asks for them. Equality and hashing go by the arguments and
 * the action id, so two actions with the same title and URL compare equal.
 */
package uk.co.zennevan.ziffit.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Actions leaving the register screen. They use the ids of the registration destination's actions
 * in {@code nav_login} (to the login screen and to the privacy policy dialog).
 */
public class RegisterFragmentDirections {
  /**
   * Only the static factories are used, so the class is never instantiated.
   */
  private RegisterFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionRegisterToLogin() {
    // No arguments travel with this action, so the library's action-only directions with an empty
    // Bundle are enough.
    return new ActionOnlyNavDirections(AppResourceIds.id.action_register_to_login);
  }

  @NonNull
  public static ActionRegisterToPrivacyPolicy actionRegisterToPrivacyPolicy(
      @NonNull String title, @NonNull String url) {
    // Both arguments are required, so they are taken here rather than left to the setters.
    return new ActionRegisterToPrivacyPolicy(title, url);
  }

  public static class ActionRegisterToPrivacyPolicy implements NavDirections {
    /**
     * Holds only the keys "title" and "url"; a raw map, which is why the casts below carry
     * unchecked warnings.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionRegisterToPrivacyPolicy(@NonNull String title, @NonNull String url) {
      // The @NonNull annotation is not enforced at run time, so a null from a Java caller is
      // stopped here with IllegalArgumentException before it can reach the Bundle.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterToPrivacyPolicy setTitle(@NonNull String title) {
      // Replaces the title given at construction and returns this, so a call can be chained onto
      // the factory.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionRegisterToPrivacyPolicy setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call; both containsKey checks always pass here, because the
      // constructor puts both keys and nothing removes them.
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
      return AppResourceIds.id.action_register_to_privacy_policy;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      // Never null, since the constructor and the setter reject null.
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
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
      ActionRegisterToPrivacyPolicy that = (ActionRegisterToPrivacyPolicy) object;
      // Key presence, then value, then action id; the getClass check above means an instance of
      // any other class is never equal.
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

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Mixes the same fields that equals compares, so equal actions give equal hashes.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionRegisterToPrivacyPolicy(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
