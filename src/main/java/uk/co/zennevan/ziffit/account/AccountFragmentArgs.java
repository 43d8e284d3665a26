/*
 * Holds the two boolean arguments of the account screen, show_bottom_nav and switch_to_trades, in
 * a map keyed by argument name. fromBundle and fromSavedStateHandle read them from a platform
 * container and fill an absent key with true and false respectively. toBundle and
 * toSavedStateHandle write them back with the same defaults. The nested Builder starts either
 * empty or from a copy of an existing instance's map, and build hands that map to the private
 * constructor.
 */
package uk.co.zennevan.ziffit.account;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class AccountFragmentArgs implements NavArgs {
  @SuppressWarnings("unused")
  private final HashMap arguments = new HashMap();

  private AccountFragmentArgs() {
  }

  @SuppressWarnings("unused")
  private AccountFragmentArgs(HashMap argumentsMap) {
    // Copies the entries rather than keeping the Builder's map, so later Builder setters leave
    // this instance unchanged.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AccountFragmentArgs __result = new AccountFragmentArgs();
    // Sets the loader the bundle uses to unparcel its contents, so it has to come before any read.
    bundle.setClassLoader(AccountFragmentArgs.class.getClassLoader());
    // A missing key falls back to true and a stored false is kept, so after both checks the map
    // always holds both keys.
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", true);
    }
    if (bundle.containsKey("switch_to_trades")) {
      boolean switchToTrades = bundle.getBoolean("switch_to_trades");
      __result.arguments.put("switch_to_trades", switchToTrades);
    } else {
      __result.arguments.put("switch_to_trades", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AccountFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    AccountFragmentArgs __result = new AccountFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      // Handle values are untyped, so each one is cast to Boolean before it is stored.
      boolean showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", true);
    }
    if (savedStateHandle.contains("switch_to_trades")) {
      boolean switchToTrades = (Boolean) savedStateHandle.get("switch_to_trades");
      __result.arguments.put("switch_to_trades", switchToTrades);
    } else {
      __result.arguments.put("switch_to_trades", false);
    }
    return __result;
  }

  public boolean getShowBottomNav() {
    // Unboxes the stored value, so the key must be present, as it always is after fromBundle or
    // fromSavedStateHandle.
    return (boolean) arguments.get("show_bottom_nav");
  }

  public boolean getSwitchToTrades() {
    return (boolean) arguments.get("switch_to_trades");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // For keys missing from the map, this writes the same defaults fromBundle falls back to, so
    // reading this bundle back yields the same values.
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.putBoolean("show_bottom_nav", showBottomNav);
    } else {
      __result.putBoolean("show_bottom_nav", true);
    }
    if (arguments.containsKey("switch_to_trades")) {
      boolean switchToTrades = (boolean) arguments.get("switch_to_trades");
      __result.putBoolean("switch_to_trades", switchToTrades);
    } else {
      __result.putBoolean("switch_to_trades", false);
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
      __result.set("show_bottom_nav", true);
    }
    if (arguments.containsKey("switch_to_trades")) {
      boolean switchToTrades = (boolean) arguments.get("switch_to_trades");
      __result.set("switch_to_trades", switchToTrades);
    } else {
      __result.set("switch_to_trades", false);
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
    AccountFragmentArgs that = (AccountFragmentArgs) object;
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    if (arguments.containsKey("switch_to_trades") != that.arguments.containsKey("switch_to_trades")) {
      return false;
    }
    if (getSwitchToTrades() != that.getSwitchToTrades()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the values feed the hash, so instances that equals accepts hash alike. Example: true
    // and false give 31*1+1 = 32, then 31*32+0 = 992.
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getSwitchToTrades() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AccountFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", switchToTrades=" + getSwitchToTrades()
        + "}";
  }

  public static final class Builder {
    @SuppressWarnings("unused")
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull AccountFragmentArgs original) {
      // Copies the original's entries, so setters on this Builder leave the original unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public AccountFragmentArgs build() {
      // The constructor copies this map, so the Builder can keep changing after build without
      // altering the result.
      AccountFragmentArgs result = new AccountFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    public Builder setSwitchToTrades(boolean switchToTrades) {
      this.arguments.put("switch_to_trades", switchToTrades);
      return this;
    }

    public boolean getShowBottomNav() {
      // Reads what was copied into or set on this Builder. The no-argument constructor starts
      // empty, so the key must be set first.
      return (boolean) arguments.get("show_bottom_nav");
    }

    public boolean getSwitchToTrades() {
      return (boolean) arguments.get("switch_to_trades");
    }
  }
}
