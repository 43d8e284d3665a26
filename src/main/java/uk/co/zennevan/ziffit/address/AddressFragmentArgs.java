/*
 * Carries the one navigation argument of the address screen, an int resource id for the entry
 * button's title, in a private map under the key "address_entry_button_title". fromBundle and
 * fromSavedStateHandle fill that map and store AppResourceIds.string.action_done when the key is
 * absent, so instances from either factory always hold the key. toBundle and toSavedStateHandle
 * write the value back under the same key. Builder starts empty or from a copy of an existing
 * instance, lets the title be set, and build copies its map into a new instance.
 */
package uk.co.zennevan.ziffit.address;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

public class AddressFragmentArgs implements NavArgs {
  /**
   * Untyped map keyed by the argument name; the same key string is used for Bundle and
   * SavedStateHandle, so renaming it in one place breaks the round trip.
   */
  private final HashMap arguments = new HashMap();

  private AddressFragmentArgs() {
  }

  private AddressFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so later edits through the Builder that supplied this map do not reach
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddressFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddressFragmentArgs __result = new AddressFragmentArgs();
    bundle.setClassLoader(AddressFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("address_entry_button_title")) {
      int addressEntryButtonTitle;
      addressEntryButtonTitle = bundle.getInt("address_entry_button_title");
      __result.arguments.put("address_entry_button_title", addressEntryButtonTitle);
    } else {
      // A missing key stores the action_done id, so an empty Bundle yields
      // getAddressEntryButtonTitle() == AppResourceIds.string.action_done.
      __result.arguments.put("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddressFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    AddressFragmentArgs __result = new AddressFragmentArgs();
    if (savedStateHandle.contains("address_entry_button_title")) {
      int addressEntryButtonTitle;
      // get returns the stored Integer, which is unboxed into the int here.
      addressEntryButtonTitle = savedStateHandle.get("address_entry_button_title");
      __result.arguments.put("address_entry_button_title", addressEntryButtonTitle);
    } else {
      __result.arguments.put("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getAddressEntryButtonTitle() {
    // Requires the key to be present, as it is after either factory method or after
    // Builder.setAddressEntryButtonTitle.
    return (int) arguments.get("address_entry_button_title");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch runs only for an instance built from a Builder whose title was never set,
    // and writes the same default as the factories.
    if (arguments.containsKey("address_entry_button_title")) {
      int addressEntryButtonTitle = (int) arguments.get("address_entry_button_title");
      __result.putInt("address_entry_button_title", addressEntryButtonTitle);
    } else {
      __result.putInt("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("address_entry_button_title")) {
      int addressEntryButtonTitle = (int) arguments.get("address_entry_button_title");
      __result.set("address_entry_button_title", addressEntryButtonTitle);
    } else {
      __result.set("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AddressFragmentArgs that = (AddressFragmentArgs) object;
    // Key presence is compared first, so an instance holding the default id and one with no entry
    // are unequal even though toBundle writes the same int for both.
    if (arguments.containsKey("address_entry_button_title") != that.arguments.containsKey("address_entry_button_title")) {
      return false;
    }
    if (getAddressEntryButtonTitle() != that.getAddressEntryButtonTitle()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the title id feeds the hash, matching equals; for example, id 5 gives 31*1+5 = 36.
    result = 31 * result + getAddressEntryButtonTitle();
    return result;
  }

  @Override
  public String toString() {
    return "AddressFragmentArgs{"
        + "addressEntryButtonTitle=" + getAddressEntryButtonTitle()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AddressFragmentArgs original) {
      // Copies the original's entries, so edits through this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public AddressFragmentArgs build() {
      // The constructor copies this map, so the Builder can be changed and built again without
      // affecting earlier results.
      AddressFragmentArgs result = new AddressFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddressEntryButtonTitle(int addressEntryButtonTitle) {
      this.arguments.put("address_entry_button_title", addressEntryButtonTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getAddressEntryButtonTitle() {
      return (int) arguments.get("address_entry_button_title");
    }
  }
}
