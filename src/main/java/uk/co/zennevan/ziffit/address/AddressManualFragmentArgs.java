/*
 * Holds the arguments that the manual address screen receives: an Address, which may be null, and
 * an int resource id for the entry button's title, kept in a private map. fromBundle and
 * fromSavedStateHandle read both keys and store null or the action_done id when a key is missing.
 * This matches what AddressFragmentDirections.ActionAddressToAddressManual.getArguments writes.
 * toBundle and toSavedStateHandle reverse the mapping, choosing the Parcelable or Serializable
 * path from the type of Address. Builder starts from an existing instance or empty, and build
 * copies its map into a new instance.
 */
package uk.co.zennevan.ziffit.address;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.data.user.model.Address;

public class AddressManualFragmentArgs implements NavArgs {
  /**
   * Untyped map shared by every accessor; its key strings must match those used in Bundle and
   * SavedStateHandle.
   */
  private final HashMap arguments = new HashMap();

  private AddressManualFragmentArgs() {
  }

  private AddressManualFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so the Builder that supplied this map can keep changing without
    // affecting this instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddressManualFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AddressManualFragmentArgs __result = new AddressManualFragmentArgs();
    // Address may be a custom Parcelable or Serializable class, so the bundle needs this app's
    // class loader before bundle.get unmarshals it.
    bundle.setClassLoader(AddressManualFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("address")) {
      Address address;
      // The check depends only on the declared type of Address, so it gives the same result on
      // every call; bundle.get returns the stored object and the cast restores the Address type.
      if (Parcelable.class.isAssignableFrom(Address.class) || Serializable.class.isAssignableFrom(Address.class)) {
        address = (Address) bundle.get("address");
      } else {
        throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      __result.arguments.put("address", address);
    } else {
      // A missing key is stored as an explicit null, so getAddress returns null and equals sees
      // the key as present.
      __result.arguments.put("address", null);
    }
    if (bundle.containsKey("address_entry_button_title")) {
      int addressEntryButtonTitle;
      addressEntryButtonTitle = bundle.getInt("address_entry_button_title");
      __result.arguments.put("address_entry_button_title", addressEntryButtonTitle);
    } else {
      // A missing title falls back to the action_done id, the same default the sending action
      // writes.
      __result.arguments.put("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AddressManualFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    AddressManualFragmentArgs __result = new AddressManualFragmentArgs();
    if (savedStateHandle.contains("address")) {
      Address address;
      // The generic get is typed by the assignment target, so no cast is written here.
      address = savedStateHandle.get("address");
      __result.arguments.put("address", address);
    } else {
      __result.arguments.put("address", null);
    }
    if (savedStateHandle.contains("address_entry_button_title")) {
      int addressEntryButtonTitle;
      // Unboxes the stored Integer into the int.
      addressEntryButtonTitle = savedStateHandle.get("address_entry_button_title");
      __result.arguments.put("address_entry_button_title", addressEntryButtonTitle);
    } else {
      __result.arguments.put("address_entry_button_title", AppResourceIds.string.action_done);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public Address getAddress() {
    // Returns null when no address was passed and when one was passed as null.
    return (Address) arguments.get("address");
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
    if (arguments.containsKey("address")) {
      Address address = (Address) arguments.get("address");
      // The branch follows the type of Address; a null address always goes through putParcelable,
      // which stores null under the key.
      if (Parcelable.class.isAssignableFrom(Address.class) || address == null) {
        __result.putParcelable("address", (Parcelable) Parcelable.class.cast(address));
      } else if (Serializable.class.isAssignableFrom(Address.class)) {
        __result.putSerializable("address", (Serializable) Serializable.class.cast(address));
      } else {
        throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // An unset address, possible only through the Builder, is still written as null, so the
      // returned Bundle always has the key.
      __result.putSerializable("address", null);
    }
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
    if (arguments.containsKey("address")) {
      Address address = (Address) arguments.get("address");
      if (Parcelable.class.isAssignableFrom(Address.class) || address == null) {
        // Same type choice as toBundle, but stored with SavedStateHandle.set.
        __result.set("address", (Parcelable) Parcelable.class.cast(address));
      } else if (Serializable.class.isAssignableFrom(Address.class)) {
        __result.set("address", (Serializable) Serializable.class.cast(address));
      } else {
        throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      __result.set("address", null);
    }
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
    AddressManualFragmentArgs that = (AddressManualFragmentArgs) object;
    // Key presence comes first: an instance from fromBundle always holds the address key, while
    // one from an empty Builder may not, and the two compare unequal even when both addresses read
    // as null.
    if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
      return false;
    }
    // Null-safe comparison that relies on Address.equals.
    if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
      return false;
    }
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
    // For example, a null address and title id 7 give 31*(31*1+0)+7 = 968.
    result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
    result = 31 * result + getAddressEntryButtonTitle();
    return result;
  }

  @Override
  public String toString() {
    return "AddressManualFragmentArgs{"
        + "address=" + getAddress()
        + ", addressEntryButtonTitle=" + getAddressEntryButtonTitle()
        + "}";
  }

  public static final class Builder {
    /**
     * Working map; build copies it, so values set later do not reach instances already built.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull AddressManualFragmentArgs original) {
      // Copies the original's entries, so edits through this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public AddressManualFragmentArgs build() {
      AddressManualFragmentArgs result = new AddressManualFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddress(Address address) {
      // Passing null still stores the key, which equals treats differently from never calling this
      // method.
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setAddressEntryButtonTitle(int addressEntryButtonTitle) {
      this.arguments.put("address_entry_button_title", addressEntryButtonTitle);
      return this;
    }

    @SuppressWarnings("unchecked")
    public Address getAddress() {
      return (Address) arguments.get("address");
    }

    @SuppressWarnings("unchecked")
    public int getAddressEntryButtonTitle() {
      // Requires the title to have been set, or the Builder to have been seeded from an instance
      // that holds it.
      return (int) arguments.get("address_entry_button_title");
    }
  }
}
