/*
 * Describes the navigation action from the address screen to manual address entry.
 * actionAddressToAddressManual returns an action with no values set; its chained setters fill a
 * private map, and a NavController reads getActionId and getArguments to perform the move.
 * getArguments turns the map into a Bundle with the keys "address" and
 * "address_entry_button_title", the same keys AddressManualFragmentArgs.fromBundle reads on
 * arrival. A null address and the action_done title are filled in when those values were not set.
 */
package uk.co.zennevan.ziffit.address;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.data.user.model.Address;

public class AddressFragmentDirections {
  private AddressFragmentDirections() {
  }

  @NonNull
  public static ActionAddressToAddressManual actionAddressToAddressManual() {
    return new ActionAddressToAddressManual();
  }

  public static class ActionAddressToAddressManual implements NavDirections {
    /**
     * Holds only values passed to the setters; defaults are applied when the Bundle is built, not
     * stored here.
     */
    private final HashMap arguments = new HashMap();

    private ActionAddressToAddressManual() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressToAddressManual setAddress(Address address) {
      this.arguments.put("address", address);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionAddressToAddressManual setAddressEntryButtonTitle(int addressEntryButtonTitle) {
      this.arguments.put("address_entry_button_title", addressEntryButtonTitle);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("address")) {
        Address address = (Address) arguments.get("address");
        // The type check picks the Bundle method that Address supports; a null address also takes
        // the putParcelable branch, since casting null succeeds for any type.
        if (Parcelable.class.isAssignableFrom(Address.class) || address == null) {
          __result.putParcelable("address", (Parcelable) Parcelable.class.cast(address));
        } else if (Serializable.class.isAssignableFrom(Address.class)) {
          __result.putSerializable("address", (Serializable) Serializable.class.cast(address));
        } else {
          // Reached only for a non-null address whose class is neither Parcelable nor
          // Serializable.
          throw new UnsupportedOperationException(Address.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset address is still written, as null, so the key is always present in the Bundle.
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
    public Address getAddress() {
      // Returns null both when the address was set to null and when it was never set.
      return (Address) arguments.get("address");
    }

    @SuppressWarnings("unchecked")
    public int getAddressEntryButtonTitle() {
      // This reads the raw map, not the bundle. If setAddressEntryButtonTitle was never called, it
      // gives the default that getArguments sends.
      return arguments.containsKey("address_entry_button_title") ? (int) arguments.get("address_entry_button_title") : AppResourceIds.string.action_done;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_address_to_address_manual;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAddressToAddressManual that = (ActionAddressToAddressManual) object;
      // Unlike getAddress, comparing key presence tells a never-set address apart from one set to
      // null.
      if (arguments.containsKey("address") != that.arguments.containsKey("address")) {
        return false;
      }
      if (getAddress() != null ? !getAddress().equals(that.getAddress()) : that.getAddress() != null) {
        return false;
      }
      if (arguments.containsKey("address_entry_button_title") != that.arguments.containsKey("address_entry_button_title")) {
        return false;
      }
      if (getAddressEntryButtonTitle() != that.getAddressEntryButtonTitle()) {
        return false;
      }
      // The action id is a constant, so this check never differs between two instances of this
      // class.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null address contributes 0; the title uses the same default-aware getter as equals, so
      // an unset title hashes as the action_done id.
      result = 31 * result + (getAddress() != null ? getAddress().hashCode() : 0);
      result = 31 * result + getAddressEntryButtonTitle();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAddressToAddressManual(actionId=" + getActionId() + "){"
          + "address=" + getAddress()
          + ", addressEntryButtonTitle=" + getAddressEntryButtonTitle()
          + "}";
    }
  }
}
