/*
 * Holds a navigation destination's two required string arguments, title and url, in a map keyed by
 * their names, and moves them to and from a Bundle or SavedStateHandle. The two from methods check
 * that each key is present and non-null and throw IllegalArgumentException otherwise, so every
 * instance carries both values. Builder is the other way in: it starts from both values or from a
 * copy of an instance, and build() copies its map into a new instance. Equality and hash follow
 * the two values.
 */
package uk.co.zennevan.ziffit.util.webview;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

/**
 * Arguments of the {@code dialog_terms} destination in {@code nav_main} and the
 * {@code dialog_privacy_policy} destination in {@code nav_login}.
 */
public class WebViewDialogArgs implements NavArgs {
  /**
   * Keys are "title" and "url"; the getters cast the stored values back to String.
   */
  private final HashMap arguments = new HashMap();

  private WebViewDialogArgs() {
  }

  /**
   * putAll copies the entries, so changing the Builder after build() leaves the built instance as
   * it was.
   */
  @SuppressWarnings("unchecked")
  private WebViewDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewDialogArgs fromBundle(@NonNull Bundle bundle) {
    WebViewDialogArgs __result = new WebViewDialogArgs();
    // The class loader is set before any read, so the Bundle can unparcel its contents.
    bundle.setClassLoader(WebViewDialogArgs.class.getClassLoader());
    // An absent key and a key mapped to null both throw. Title is checked before url, so when both
    // are missing the message names title.
    if (!bundle.containsKey("title")) {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    } else {
      String title = bundle.getString("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    }
    if (!bundle.containsKey("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    } else {
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    }
    return __result;
  }

  /**
   * Same checks as fromBundle; a non-String value under either key fails the cast with
   * ClassCastException instead.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WebViewDialogArgs __result = new WebViewDialogArgs();
    if (!savedStateHandle.contains("title")) {
      throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
    } else {
      String title = (String) savedStateHandle.get("title");
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("title", title);
    }
    if (!savedStateHandle.contains("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    } else {
      String url = (String) savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    }
    return __result;
  }

  /**
   * Every way of making an instance stores both keys with non-null values, so this and getUrl
   * never return null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getTitle() {
    return (String) arguments.get("title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  /**
   * Both keys are always present, so fromBundle on this Bundle gives an instance equal to this
   * one.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("title")) {
      String title = (String) arguments.get("title");
      __result.set("title", title);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
    }
    return __result;
  }

  /**
   * Equal only to an instance of exactly this class whose title and url match by equals.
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
    WebViewDialogArgs that = (WebViewDialogArgs) object;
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Folds the two hashes with multiplier 31: a title hash of 3 and a url hash of 5 give (31 + 3)
    // * 31 + 5 = 1059.
    int result = 1;
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "WebViewDialogArgs{"
        + "title=" + getTitle()
        + ", url=" + getUrl()
        + "}";
  }

  /**
   * Mutable counterpart whose map goes through the copying constructor on build(), so one Builder
   * can be changed and built again.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull WebViewDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String title, @NonNull String url) {
      // The annotations do not stop Java callers from passing null, so each value is checked by
      // hand.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @NonNull
    public WebViewDialogArgs build() {
      WebViewDialogArgs result = new WebViewDialogArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored title and returns this Builder for chaining; setUrl works the same way.
     */
    @NonNull
    public Builder setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @NonNull
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    /**
     * Reads back what the Builder holds so far; both keys are set from construction on.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }
  }
}
