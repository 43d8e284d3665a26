/*
 * Provides the one action from the bookshelf scan screen to the basket, with an optional flag for
 * showing the bottom navigation. The flag is stored only once set; until then the getter and the
 * Bundle both report true, so a caller that never calls setShowBottomNav still navigates with the
 * bar shown.
 */
package uk.co.zennevan.ziffit.scan.bookshelf;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Actions leaving the {@code fragment_scan_your_bookshelf} destination in {@code nav_main}.
 */
public class ScanYourBookshelfFragmentDirections {
  private ScanYourBookshelfFragmentDirections() {
  }

  @NonNull
  public static ActionScanToBasket actionScanToBasket() {
    // The action has no required arguments, so the factory takes none.
    return new ActionScanToBasket();
  }

  public static class ActionScanToBasket implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionScanToBasket() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionScanToBasket setShowBottomNav(boolean showBottomNav) {
      // Presence of the key is what marks the flag as set; the boolean is boxed into the map.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        // The default true is written explicitly, so the destination always finds the key.
        __result.putBoolean("show_bottom_nav", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_scan_to_basket;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Same default as getArguments, so both report the same value.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionScanToBasket that = (ActionScanToBasket) object;
      // Key presence is compared first, so an action set to true explicitly is not equal to one
      // left at the default true, although hashCode gives both the same value.
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // true adds 1 and false 0 before the action id is mixed in.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionScanToBasket(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }
}
