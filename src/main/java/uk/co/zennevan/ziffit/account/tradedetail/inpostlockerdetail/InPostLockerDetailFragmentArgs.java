/*
 * Carries the locker detail screen's two navigation arguments in one HashMap keyed by their bundle
 * names: a show_bottom_nav flag and a required InPostLockerDetails object. Instances come from
 * fromBundle or fromSavedStateHandle, or from Builder, whose constructor demands the details up
 * front. The two readers store false for a missing flag and reject a missing or null details
 * object. toBundle and toSavedStateHandle write the same keys back out, so a round trip keeps both
 * values. equals, hashCode and toString read through the getters, so they see exactly what the map
 * holds.
 */
package uk.co.zennevan.ziffit.account.tradedetail.inpostlockerdetail;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Fragment arguments for the in-post locker detail screen.
 */
public class InPostLockerDetailFragmentArgs implements NavArgs {
  /**
   * Keys are the same strings used in the Bundle and SavedStateHandle; values are a Boolean under
   * show_bottom_nav and an InPostLockerDetails under in_post_locker_details.
   */
  private final HashMap arguments = new HashMap();

  private InPostLockerDetailFragmentArgs() {
  }

  /**
   * Copies the builder's entries into a new map, so later setter calls on the builder do not
   * change an already built instance.
   */
  private InPostLockerDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InPostLockerDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
    InPostLockerDetailFragmentArgs __result = new InPostLockerDetailFragmentArgs();
    // Sets the class loader before any read so that the details object can be rebuilt with this
    // app's classes when it comes out of the bundle.
    bundle.setClassLoader(InPostLockerDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav;
      showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      // The flag is optional: an absent key becomes false, so getShowBottomNav always finds a
      // value on instances made here.
      __result.arguments.put("show_bottom_nav", false);
    }
    // The details have no default value, so their absence is an error rather than a fallback.
    if (!bundle.containsKey("in_post_locker_details")) {
      throw new IllegalArgumentException("Required argument \"in_post_locker_details\" is missing and does not have an android:defaultValue");
    }
    // Checks that the declared type can be stored in a Bundle at all before the unchecked cast
    // below.
    if (!Parcelable.class.isAssignableFrom(InPostLockerDetails.class) && !Serializable.class.isAssignableFrom(InPostLockerDetails.class)) {
      throw new UnsupportedOperationException(InPostLockerDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
    }
    InPostLockerDetails inPostLockerDetails;
    inPostLockerDetails = (InPostLockerDetails) bundle.get("in_post_locker_details");
    // A key that is present but holds null is also rejected, which keeps getInPostLockerDetails
    // non-null for instances built here.
    if (inPostLockerDetails == null) {
      throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("in_post_locker_details", inPostLockerDetails);
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static InPostLockerDetailFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    InPostLockerDetailFragmentArgs __result = new InPostLockerDetailFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      boolean showBottomNav;
      // Unlike the bundle path, the value is read as an object and unboxed, so it must be a
      // Boolean.
      showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    // Applies the same required and non-null rules as fromBundle, but takes no class loader step.
    if (!savedStateHandle.contains("in_post_locker_details")) {
      throw new IllegalArgumentException("Required argument \"in_post_locker_details\" is missing and does not have an android:defaultValue");
    }
    InPostLockerDetails inPostLockerDetails;
    inPostLockerDetails = (InPostLockerDetails) savedStateHandle.get("in_post_locker_details");
    if (inPostLockerDetails == null) {
      throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
    }
    __result.arguments.put("in_post_locker_details", inPostLockerDetails);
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
    InPostLockerDetailFragmentArgs that = (InPostLockerDetailFragmentArgs) object;
    // Two instances are equal only when they agree both on which keys are present and on the
    // values; the details are compared with equals, not by identity.
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    if (arguments.containsKey("in_post_locker_details") != that.arguments.containsKey("in_post_locker_details")) {
      return false;
    }
    if (getInPostLockerDetails() != null ? !getInPostLockerDetails().equals(that.getInPostLockerDetails()) : that.getInPostLockerDetails() != null) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public InPostLockerDetails getInPostLockerDetails() {
    return (InPostLockerDetails) arguments.get("in_post_locker_details");
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    return (boolean) arguments.get("show_bottom_nav");
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Worked example: flag true and details hash h give 31*(31*1+1)+h = 992+h; flag false gives
    // 31*31+h = 961+h.
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getInPostLockerDetails() != null ? getInPostLockerDetails().hashCode() : 0);
    return result;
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
    if (arguments.containsKey("in_post_locker_details")) {
      InPostLockerDetails inPostLockerDetails = (InPostLockerDetails) arguments.get("in_post_locker_details");
      // A null value always takes the Parcelable branch; when the type implements both interfaces,
      // Parcelable is preferred over Serializable.
      if (Parcelable.class.isAssignableFrom(InPostLockerDetails.class) || inPostLockerDetails == null) {
        __result.putParcelable("in_post_locker_details", (Parcelable) Parcelable.class.cast(inPostLockerDetails));
      } else if (Serializable.class.isAssignableFrom(InPostLockerDetails.class)) {
        __result.putSerializable("in_post_locker_details", (Serializable) Serializable.class.cast(inPostLockerDetails));
      } else {
        throw new UnsupportedOperationException(InPostLockerDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    // Makes the same Parcelable-first choice as toBundle, so both writers store the details in the
    // same form.
    if (arguments.containsKey("in_post_locker_details")) {
      InPostLockerDetails inPostLockerDetails = (InPostLockerDetails) arguments.get("in_post_locker_details");
      if (Parcelable.class.isAssignableFrom(InPostLockerDetails.class) || inPostLockerDetails == null) {
        __result.set("in_post_locker_details", (Parcelable) Parcelable.class.cast(inPostLockerDetails));
      } else if (Serializable.class.isAssignableFrom(InPostLockerDetails.class)) {
        __result.set("in_post_locker_details", (Serializable) Serializable.class.cast(inPostLockerDetails));
      } else {
        throw new UnsupportedOperationException(InPostLockerDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public String toString() {
    return "InPostLockerDetailFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", inPostLockerDetails=" + getInPostLockerDetails()
        + "}";
  }

  /**
   * Starts either from an existing instance or from the required details; the flag is stored only
   * through setShowBottomNav or copied from an original.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull InPostLockerDetailFragmentArgs original) {
      // Copies entries, so edits made on the builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull InPostLockerDetails inPostLockerDetails) {
      if (inPostLockerDetails == null) {
        throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("in_post_locker_details", inPostLockerDetails);
    }

    @NonNull
    public InPostLockerDetailFragmentArgs build() {
      InPostLockerDetailFragmentArgs result = new InPostLockerDetailFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InPostLockerDetails getInPostLockerDetails() {
      return (InPostLockerDetails) arguments.get("in_post_locker_details");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Unboxes the stored value, so show_bottom_nav must have been set or copied in before this
      // is called.
      return (boolean) arguments.get("show_bottom_nav");
    }

    @NonNull
    public Builder setInPostLockerDetails(@NonNull InPostLockerDetails inPostLockerDetails) {
      // Applies the same non-null rule as the constructors, so a null details value cannot enter
      // through the builder.
      if (inPostLockerDetails == null) {
        throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("in_post_locker_details", inPostLockerDetails);
      return this;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }
}
