/*
 * Holds the password update screen's single optional show_bottom_nav flag in a HashMap, read in
 * from a Bundle or SavedStateHandle and written back out the same way. Both readers store false
 * when the key is absent, and both writers do the same. As a result, a missing flag and an
 * explicit false look identical after one round trip. Builder either copies an existing instance
 * or starts empty, and setShowBottomNav is its only way to store the flag.
 */
package uk.co.zennevan.ziffit.account.update;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

/**
 * Arguments for the PasswordUpdateFragment.
 */
public class PasswordUpdateFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private PasswordUpdateFragmentArgs() {
  }

  /**
   * Takes a copy of the builder's entries, so the built instance does not change when the builder
   * is modified further.
   */
  private PasswordUpdateFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PasswordUpdateFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PasswordUpdateFragmentArgs __result = new PasswordUpdateFragmentArgs();
    // Sets the class loader on the bundle before anything is read from it.
    bundle.setClassLoader(PasswordUpdateFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav;
      showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      // Default for a missing key; with it in place, getShowBottomNav can unbox the value without
      // error.
      __result.arguments.put("show_bottom_nav", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PasswordUpdateFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PasswordUpdateFragmentArgs __result = new PasswordUpdateFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      boolean showBottomNav;
      // Read as an object and unboxed, so the stored value must be a Boolean.
      showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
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
    PasswordUpdateFragmentArgs that = (PasswordUpdateFragmentArgs) object;
    // The presence check comes first; on instances from the two readers the key is always present,
    // so the result turns on the flag value.
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    // Unboxes the map value, which needs the key to be present; both readers guarantee it.
    return (boolean) arguments.get("show_bottom_nav");
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 31*1+1 = 32 for true and 31*1+0 = 31 for false.
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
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
      // A missing flag is written as false rather than left out, matching the readers' default.
      __result.putBoolean("show_bottom_nav", false);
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
    return __result;
  }

  @Override
  public String toString() {
    return "PasswordUpdateFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so builder changes leave that instance untouched.
     */
    public Builder(@NonNull PasswordUpdateFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Starts with no flag stored; call setShowBottomNav before reading getShowBottomNav, which
     * unboxes the map value.
     */
    public Builder() {
    }

    @NonNull
    public PasswordUpdateFragmentArgs build() {
      PasswordUpdateFragmentArgs result = new PasswordUpdateFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return (boolean) arguments.get("show_bottom_nav");
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }
}
