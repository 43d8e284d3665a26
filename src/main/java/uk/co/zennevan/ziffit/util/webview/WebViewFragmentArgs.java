/*
 * Holds a navigation destination's arguments in a map keyed by their names. There are two required
 * strings, url and screen_name, and two booleans, javascript and dom_storage, that default to
 * false. fromBundle and fromSavedStateHandle throw IllegalArgumentException when a required string
 * is absent or null, and store false for an absent boolean. toBundle and toSavedStateHandle write
 * all four keys back. Builder starts from the two strings or from a copy of an instance, takes the
 * booleans through setters, and build() copies its map into a new instance.
 */
package uk.co.zennevan.ziffit.util.webview;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

/**
 * Arguments of the {@code fragment_web_view} destination in {@code nav_help}.
 */
public class WebViewFragmentArgs implements NavArgs {
  /**
   * Keys are "url", "screen_name", "javascript" and "dom_storage"; strings are stored as String
   * and booleans boxed as Boolean.
   */
  private final HashMap arguments = new HashMap();

  private WebViewFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private WebViewFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder changes do not reach an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Set before the first read so the Bundle can unparcel its contents.
    bundle.setClassLoader(WebViewFragmentArgs.class.getClassLoader());
    // Required strings are checked url first, then screen_name. An absent key and a null value
    // both throw, with messages naming the argument.
    if (!bundle.containsKey("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    } else {
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    }
    if (!bundle.containsKey("screen_name")) {
      throw new IllegalArgumentException("Required argument \"screen_name\" is missing and does not have an android:defaultValue");
    } else {
      String screenName = bundle.getString("screen_name");
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screen_name", screenName);
    }
    // An absent javascript key stores false, so after fromBundle the map holds all four keys;
    // dom_storage below follows the same rule.
    if (bundle.containsKey("javascript")) {
      boolean javascript = bundle.getBoolean("javascript");
      __result.arguments.put("javascript", javascript);
    } else {
      __result.arguments.put("javascript", false);
    }
    if (bundle.containsKey("dom_storage")) {
      boolean domStorage = bundle.getBoolean("dom_storage");
      __result.arguments.put("dom_storage", domStorage);
    } else {
      __result.arguments.put("dom_storage", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static WebViewFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    WebViewFragmentArgs __result = new WebViewFragmentArgs();
    // Same order and checks as fromBundle, read from a SavedStateHandle; a non-String value fails
    // its cast with ClassCastException.
    if (!savedStateHandle.contains("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    } else {
      String url = (String) savedStateHandle.get("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    }
    if (!savedStateHandle.contains("screen_name")) {
      throw new IllegalArgumentException("Required argument \"screen_name\" is missing and does not have an android:defaultValue");
    } else {
      String screenName = (String) savedStateHandle.get("screen_name");
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("screen_name", screenName);
    }
    if (savedStateHandle.contains("javascript")) {
      // The value is cast to Boolean and unboxed: a stored null throws NullPointerException, and a
      // value of another type throws ClassCastException.
      boolean javascript = (Boolean) savedStateHandle.get("javascript");
      __result.arguments.put("javascript", javascript);
    } else {
      __result.arguments.put("javascript", false);
    }
    if (savedStateHandle.contains("dom_storage")) {
      boolean domStorage = (Boolean) savedStateHandle.get("dom_storage");
      __result.arguments.put("dom_storage", domStorage);
    } else {
      __result.arguments.put("dom_storage", false);
    }
    return __result;
  }

  /**
   * Every construction path stores url and screen_name with non-null values, so this and
   * getScreenName never return null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getScreenName() {
    return (String) arguments.get("screen_name");
  }

  /**
   * Unboxes the stored Boolean; after fromBundle or fromSavedStateHandle it is the passed value or
   * the false default.
   */
  @SuppressWarnings("unchecked")
  public boolean getJavascript() {
    return (boolean) arguments.get("javascript");
  }

  @SuppressWarnings("unchecked")
  public boolean getDomStorage() {
    return (boolean) arguments.get("dom_storage");
  }

  /**
   * String keys are written only when present, and an absent boolean key is written as false, the
   * same default fromBundle applies. A round trip therefore keeps the values.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.putString("url", url);
    }
    if (arguments.containsKey("screen_name")) {
      String screenName = (String) arguments.get("screen_name");
      __result.putString("screen_name", screenName);
    }
    if (arguments.containsKey("javascript")) {
      boolean javascript = (boolean) arguments.get("javascript");
      __result.putBoolean("javascript", javascript);
    } else {
      __result.putBoolean("javascript", false);
    }
    if (arguments.containsKey("dom_storage")) {
      boolean domStorage = (boolean) arguments.get("dom_storage");
      __result.putBoolean("dom_storage", domStorage);
    } else {
      __result.putBoolean("dom_storage", false);
    }
    return __result;
  }

  /**
   * Mirrors toBundle for a SavedStateHandle, with the same false default for absent booleans.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
    }
    if (arguments.containsKey("screen_name")) {
      String screenName = (String) arguments.get("screen_name");
      __result.set("screen_name", screenName);
    }
    if (arguments.containsKey("javascript")) {
      boolean javascript = (boolean) arguments.get("javascript");
      __result.set("javascript", javascript);
    } else {
      __result.set("javascript", false);
    }
    if (arguments.containsKey("dom_storage")) {
      boolean domStorage = (boolean) arguments.get("dom_storage");
      __result.set("dom_storage", domStorage);
    } else {
      __result.set("dom_storage", false);
    }
    return __result;
  }

  /**
   * Equal only to an instance of exactly this class with equal url and screen_name and the same
   * two booleans.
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
    WebViewFragmentArgs that = (WebViewFragmentArgs) object;
    if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
      return false;
    }
    if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
      return false;
    }
    if (arguments.containsKey("screen_name") != that.arguments.containsKey("screen_name")) {
      return false;
    }
    if (getScreenName() != null ? !getScreenName().equals(that.getScreenName()) : that.getScreenName() != null) {
      return false;
    }
    if (arguments.containsKey("javascript") != that.arguments.containsKey("javascript")) {
      return false;
    }
    if (getJavascript() != that.getJavascript()) {
      return false;
    }
    if (arguments.containsKey("dom_storage") != that.arguments.containsKey("dom_storage")) {
      return false;
    }
    if (getDomStorage() != that.getDomStorage()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Folds the url and screen_name hashes, then 1 or 0 for each boolean, with multiplier 31.
    // Hashes 2 and 3 with javascript true and dom_storage false give ((((31 + 2) * 31 + 3) * 31 +
    // 1) * 31) = 986017. Larger hashes wrap around in int arithmetic.
    int result = 1;
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getScreenName() != null ? getScreenName().hashCode() : 0);
    result = 31 * result + (getJavascript() ? 1 : 0);
    result = 31 * result + (getDomStorage() ? 1 : 0);
    return result;
  }

  /**
   * Prints all four values in field order, reading each through its getter.
   */
  @Override
  public String toString() {
    return "WebViewFragmentArgs{"
        + "url=" + getUrl()
        + ", screenName=" + getScreenName()
        + ", javascript=" + getJavascript()
        + ", domStorage=" + getDomStorage()
        + "}";
  }

  /**
   * Mutable counterpart: build() hands its map to the copying constructor, so one Builder can be
   * changed and built again.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull WebViewFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Stores only the two required strings; javascript and dom_storage enter the map only through
     * their setters.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String url, @NonNull String screenName) {
      // The annotations do not stop Java callers from passing null, so each value is checked by
      // hand.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen_name", screenName);
    }

    @NonNull
    public WebViewFragmentArgs build() {
      WebViewFragmentArgs result = new WebViewFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces the stored url and returns this Builder for chaining; setScreenName works the same
     * way.
     */
    @NonNull
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    public Builder setScreenName(@NonNull String screenName) {
      if (screenName == null) {
        throw new IllegalArgumentException("Argument \"screen_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("screen_name", screenName);
      return this;
    }

    /**
     * No null check is needed because the parameter is a primitive boolean, which is stored boxed.
     */
    @NonNull
    public Builder setJavascript(boolean javascript) {
      this.arguments.put("javascript", javascript);
      return this;
    }

    @NonNull
    public Builder setDomStorage(boolean domStorage) {
      this.arguments.put("dom_storage", domStorage);
      return this;
    }

    /**
     * Reads back what the Builder holds; url and screen_name are set from construction on.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getScreenName() {
      return (String) arguments.get("screen_name");
    }

    @SuppressWarnings("unchecked")
    public boolean getJavascript() {
      return (boolean) arguments.get("javascript");
    }

    @SuppressWarnings("unchecked")
    public boolean getDomStorage() {
      return (boolean) arguments.get("dom_storage");
    }
  }
}
