/*
 * Holds the arguments for MentionMeDialog (show_bottom_nav, url and url_type) in a string-keyed
 * map and converts them to and from a Bundle and a SavedStateHandle. The from methods default
 * show_bottom_nav to false and throw IllegalArgumentException when url or url_type is absent or
 * null, so every instance they create has both. The Builder enforces the same non-null rule in its
 * constructor and setters, and build copies its map into a new instance. toBundle and
 * toSavedStateHandle write the keys back in a form the matching from method accepts.
 */
package uk.co.zennevan.ziffit.basket.mentionme;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog.MentionMeUrlType;

public class MentionMeDialogArgs implements NavArgs {
  /**
   * url and url_type are present in every instance. show_bottom_nav may be absent, but only in an
   * instance that came from a Builder that never called setShowBottomNav.
   */
  @SuppressWarnings("CanBeFinal")

  private final HashMap arguments = new HashMap();

  private MentionMeDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private MentionMeDialogArgs(HashMap argumentsMap) {
    // Copies the map, so a builder reused after build leaves this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads show_bottom_nav with a false default, then requires url and url_type. A missing key and
   * a key holding null both end in IllegalArgumentException, each with its own message.
   */
  @NonNull
  public static MentionMeDialogArgs fromBundle(@NonNull Bundle bundle) {
    MentionMeDialogArgs __result = new MentionMeDialogArgs();
    // Set before the get calls so that a Parcelable url_type value is unparcelled with this app's
    // class loader.
    bundle.setClassLoader(MentionMeDialogArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!bundle.containsKey("url")) {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    } else {
      // getString returns null both for a null value and for a non-String value under this key,
      // and the check below rejects either case.
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    }
    if (!bundle.containsKey("url_type")) {
      throw new IllegalArgumentException("Required argument \"url_type\" is missing and does not have an android:defaultValue");
    } else {
      // Throws UnsupportedOperationException only if MentionMeUrlType is neither Parcelable nor
      // Serializable; otherwise the value is fetched untyped with get and then cast.
      if (!Parcelable.class.isAssignableFrom(MentionMeUrlType.class) && !Serializable.class.isAssignableFrom(MentionMeUrlType.class)) {
        throw new UnsupportedOperationException(MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      MentionMeUrlType urlType = (MentionMeUrlType) bundle.get("url_type");
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url_type", urlType);
    }
    return __result;
  }

  /**
   * Applies the same defaults and null checks as fromBundle but casts the handle's stored objects
   * directly. A non-String url, or a value of another type under url_type, throws
   * ClassCastException rather than IllegalArgumentException.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static MentionMeDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MentionMeDialogArgs __result = new MentionMeDialogArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      // The Boolean cast is unboxed, so a present key holding null throws NullPointerException
      // instead of defaulting to false.
      boolean showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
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
    if (!savedStateHandle.contains("url_type")) {
      throw new IllegalArgumentException("Required argument \"url_type\" is missing and does not have an android:defaultValue");
    } else {
      MentionMeUrlType urlType = (MentionMeUrlType) savedStateHandle.get("url_type");
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url_type", urlType);
    }
    return __result;
  }

  /**
   * Unboxes the stored value, so the map must hold show_bottom_nav; the Builder comment explains
   * when it may be missing.
   */
  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    return (boolean) arguments.get("show_bottom_nav");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public MentionMeUrlType getUrlType() {
    return (MentionMeUrlType) arguments.get("url_type");
  }

  /**
   * Because url and url_type are always present, both of their if branches run for any instance.
   * url_type goes through putParcelable or putSerializable depending on which interface
   * MentionMeUrlType implements, and fromBundle reads either form back with get.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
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
      MentionMeUrlType urlType = (MentionMeUrlType) arguments.get("url_type");
      if (Parcelable.class.isAssignableFrom(MentionMeUrlType.class) || urlType == null) {
        __result.putParcelable("url_type", (Parcelable) Parcelable.class.cast(urlType));
      } else if (Serializable.class.isAssignableFrom(MentionMeUrlType.class)) {
        __result.putSerializable("url_type", (Serializable) Serializable.class.cast(urlType));
      } else {
        throw new UnsupportedOperationException(MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  /**
   * Mirrors toBundle key for key. The Parcelable or Serializable cast only picks which set
   * overload receives url_type.
   */
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    if (arguments.containsKey("url")) {
      String url = (String) arguments.get("url");
      __result.set("url", url);
    }
    if (arguments.containsKey("url_type")) {
      MentionMeUrlType urlType = (MentionMeUrlType) arguments.get("url_type");
      if (Parcelable.class.isAssignableFrom(MentionMeUrlType.class) || urlType == null) {
        __result.set("url_type", (Parcelable) Parcelable.class.cast(urlType));
      } else if (Serializable.class.isAssignableFrom(MentionMeUrlType.class)) {
        __result.set("url_type", (Serializable) Serializable.class.cast(urlType));
      } else {
        throw new UnsupportedOperationException(MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    MentionMeDialogArgs that = (MentionMeDialogArgs) object;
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
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
    result = 31 * result + (getUrlType() != null ? getUrlType().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MentionMeDialogArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", url=" + getUrl()
        + ", urlType=" + getUrlType()
        + "}";
  }

  /**
   * Starts either from an existing instance or from the two required values. If setShowBottomNav
   * is never called, getShowBottomNav here or on the built instance throws NullPointerException,
   * while toBundle and toSavedStateHandle still write false.
   */
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MentionMeDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String url,
        @NonNull MentionMeUrlType urlType) {
      // @NonNull is not enforced at runtime, hence the explicit checks. A null urlType throws
      // after url has already been put, but the exception means this half-filled builder is never
      // returned.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
    }

    @NonNull
    public MentionMeDialogArgs build() {
      MentionMeDialogArgs result = new MentionMeDialogArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    public Builder setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      arguments.put("url", url);
      return this;
    }

    @NonNull
    public Builder setUrlType(@NonNull MentionMeUrlType urlType) {
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("url_type", urlType);
      return this;
    }

    /**
     * Unboxes the stored value, so it throws unless show_bottom_nav was set or copied in from an
     * instance that had it.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return (boolean) arguments.get("show_bottom_nav");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MentionMeUrlType getUrlType() {
      return (MentionMeUrlType) arguments.get("url_type");
    }
  }
}
