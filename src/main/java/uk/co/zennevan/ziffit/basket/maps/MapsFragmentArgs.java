/*
 * Holds the navigation arguments for the maps screen in a string-keyed map and converts them to
 * and from a Bundle and a SavedStateHandle. fromBundle and fromSavedStateHandle read
 * show_bottom_nav, initial_position and collection_option. They fill in false or null for the two
 * optional keys and throw when initial_position is absent, and the typed getters then cast values
 * back out of the map. toBundle and toSavedStateHandle write the same keys back so the matching
 * from method can read them again. Builder assembles a map by hand, and build copies it into a new
 * instance, so later builder calls leave built arguments unchanged.
 */
package uk.co.zennevan.ziffit.basket.maps;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor;

public class MapsFragmentArgs implements NavArgs {
  /**
   * Maps each argument key to its value: a boxed Boolean for show_bottom_nav, and a LatLng and a
   * CollectionFormDescriptor for the other two. Because the map has a raw type, every read casts
   * and carries an unchecked suppression.
   */
  @SuppressWarnings("CanBeFinal")

  private final HashMap arguments = new HashMap();

  /**
   * Used by the from methods, which then fill the map one key at a time.
   */
  private MapsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private MapsFragmentArgs(HashMap argumentsMap) {
    // Copies the builder's map rather than keeping a reference to it, so a Builder reused after
    // build does not alter this instance.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * A missing initial_position key throws IllegalArgumentException. A present key that holds null
   * is accepted for both initial_position and collection_option.
   */
  @NonNull
  public static MapsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    MapsFragmentArgs __result = new MapsFragmentArgs();
    // Set before any get call so that the LatLng and CollectionFormDescriptor values can be
    // unparcelled from the bundle with this app's class loader.
    bundle.setClassLoader(MapsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!bundle.containsKey("initial_position")) {
      throw new IllegalArgumentException("Required argument \"initial_position\" is missing and does not have an android:defaultValue");
    } else {
      // Runtime check that LatLng can be held in a bundle at all; it throws
      // UnsupportedOperationException only if LatLng is neither Parcelable nor Serializable.
      if (!Parcelable.class.isAssignableFrom(LatLng.class) && !Serializable.class.isAssignableFrom(LatLng.class)) {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns the stored object whichever put method wrote it, so one cast covers
      // both the Parcelable and the Serializable form.
      LatLng initialPosition = (LatLng) bundle.get("initial_position");
      __result.arguments.put("initial_position", initialPosition);
    }
    if (bundle.containsKey("collection_option")) {
      if (!Parcelable.class.isAssignableFrom(CollectionFormDescriptor.class) && !Serializable.class.isAssignableFrom(CollectionFormDescriptor.class)) {
        throw new UnsupportedOperationException(CollectionFormDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CollectionFormDescriptor collectionOption = (CollectionFormDescriptor) bundle.get("collection_option");
      __result.arguments.put("collection_option", collectionOption);
    } else {
      // Storing an explicit null keeps the key present, and equals compares key presence as well
      // as the value.
      __result.arguments.put("collection_option", null);
    }
    return __result;
  }

  /**
   * Uses the same defaults and required-key rule as fromBundle, but casts the objects the handle
   * holds directly, with no class-loader step and no Parcelable/Serializable check.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static MapsFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    MapsFragmentArgs __result = new MapsFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      // The Boolean cast is unboxed, so a present key holding null throws NullPointerException
      // here instead of defaulting to false.
      boolean showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!savedStateHandle.contains("initial_position")) {
      throw new IllegalArgumentException("Required argument \"initial_position\" is missing and does not have an android:defaultValue");
    } else {
      LatLng initialPosition = (LatLng) savedStateHandle.get("initial_position");
      __result.arguments.put("initial_position", initialPosition);
    }
    if (savedStateHandle.contains("collection_option")) {
      CollectionFormDescriptor collectionOption = (CollectionFormDescriptor) savedStateHandle.get("collection_option");
      __result.arguments.put("collection_option", collectionOption);
    } else {
      __result.arguments.put("collection_option", null);
    }
    return __result;
  }

  /**
   * Unboxes the stored value, so show_bottom_nav must be in the map. Both from methods always put
   * it, but an instance built from Builder(LatLng) has it only after setShowBottomNav is called.
   */
  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    return (boolean) arguments.get("show_bottom_nav");
  }

  /**
   * May return null, since neither the from methods nor the Builder reject a null position.
   */
  @SuppressWarnings("unchecked")
  public LatLng getInitialPosition() {
    return (LatLng) arguments.get("initial_position");
  }

  @SuppressWarnings("unchecked")
  public CollectionFormDescriptor getCollectionOption() {
    return (CollectionFormDescriptor) arguments.get("collection_option");
  }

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
    if (arguments.containsKey("initial_position")) {
      LatLng initialPosition = (LatLng) arguments.get("initial_position");
      // A null value takes the Parcelable branch whatever the type, because casting null succeeds
      // and putParcelable stores the key with a null value.
      if (Parcelable.class.isAssignableFrom(LatLng.class) || initialPosition == null) {
        __result.putParcelable("initial_position", (Parcelable) Parcelable.class.cast(initialPosition));
      } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
        __result.putSerializable("initial_position", (Serializable) Serializable.class.cast(initialPosition));
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("collection_option")) {
      CollectionFormDescriptor collectionOption = (CollectionFormDescriptor) arguments.get("collection_option");
      if (Parcelable.class.isAssignableFrom(CollectionFormDescriptor.class) || collectionOption == null) {
        __result.putParcelable("collection_option", (Parcelable) Parcelable.class.cast(collectionOption));
      } else if (Serializable.class.isAssignableFrom(CollectionFormDescriptor.class)) {
        __result.putSerializable("collection_option", (Serializable) Serializable.class.cast(collectionOption));
      } else {
        throw new UnsupportedOperationException(CollectionFormDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.putSerializable("collection_option", null);
    }
    return __result;
  }

  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    if (arguments.containsKey("initial_position")) {
      LatLng initialPosition = (LatLng) arguments.get("initial_position");
      if (Parcelable.class.isAssignableFrom(LatLng.class) || initialPosition == null) {
        __result.set("initial_position", (Parcelable) Parcelable.class.cast(initialPosition));
      } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
        __result.set("initial_position", (Serializable) Serializable.class.cast(initialPosition));
      } else {
        throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("collection_option")) {
      CollectionFormDescriptor collectionOption = (CollectionFormDescriptor) arguments.get("collection_option");
      if (Parcelable.class.isAssignableFrom(CollectionFormDescriptor.class) || collectionOption == null) {
        __result.set("collection_option", (Parcelable) Parcelable.class.cast(collectionOption));
      } else if (Serializable.class.isAssignableFrom(CollectionFormDescriptor.class)) {
        __result.set("collection_option", (Serializable) Serializable.class.cast(collectionOption));
      } else {
        throw new UnsupportedOperationException(CollectionFormDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("collection_option", null);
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
    MapsFragmentArgs that = (MapsFragmentArgs) object;
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    if (arguments.containsKey("initial_position") != that.arguments.containsKey("initial_position")) {
      return false;
    }
    if (getInitialPosition() != null ? !getInitialPosition().equals(that.getInitialPosition()) : that.getInitialPosition() != null) {
      return false;
    }
    if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
      return false;
    }
    if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getInitialPosition() != null ? getInitialPosition().hashCode() : 0);
    result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MapsFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", initialPosition=" + getInitialPosition()
        + ", collectionOption=" + getCollectionOption()
        + "}";
  }

  /**
   * Collects arguments in its own map until build copies them out. The LatLng constructor sets
   * only initial_position and leaves the other two keys unset until their setters are called.
   */
  public static final class Builder {
    @SuppressWarnings("CanBeFinal")

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull MapsFragmentArgs original) {
      // Copies the original's entries, so changes made here leave the original untouched; the
      // values themselves are shared references.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Accepts null and does not put show_bottom_nav. getShowBottomNav on this builder or on its
     * built result therefore throws until setShowBottomNav is called, while toBundle and
     * toSavedStateHandle still write false for that key.
     */
    public Builder(LatLng initialPosition) {
      this.arguments.put("initial_position", initialPosition);
    }

    @NonNull
    public MapsFragmentArgs build() {
      MapsFragmentArgs result = new MapsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    public Builder setInitialPosition(LatLng initialPosition) {
      arguments.put("initial_position", initialPosition);
      return this;
    }

    @NonNull
    public Builder setCollectionOption(CollectionFormDescriptor collectionOption) {
      arguments.put("collection_option", collectionOption);
      return this;
    }

    /**
     * These getters read the builder's current map, so they reflect the setter calls made so far;
     * getShowBottomNav follows the same unboxing rule as the outer class.
     */
    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return (boolean) arguments.get("show_bottom_nav");
    }

    @SuppressWarnings("unchecked")
    public LatLng getInitialPosition() {
      return (LatLng) arguments.get("initial_position");
    }

    @SuppressWarnings("unchecked")
    public CollectionFormDescriptor getCollectionOption() {
      return (CollectionFormDescriptor) arguments.get("collection_option");
    }
  }
}
