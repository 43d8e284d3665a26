/*
 * Builds the four navigation actions that leave the basket destination: to payment method, promo
 * code, scan and account. Each action comes from a static factory with no required arguments and
 * keeps optional boolean flags in its own private map. When a flag was never set, each action
 * fills in a default of its own, both in the getter and in getArguments. Payment method and promo
 * code default show_bottom_nav to false, while scan and account default it to true; account also
 * defaults switch_to_trades to true. Navigation reads the target from getActionId and the flags
 * from the Bundle that getArguments returns.
 */
package uk.co.zennevan.ziffit.basket;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Actions leaving the {@code fragment_basket} destination in {@code nav_main}.
 */
public class BasketFragmentDirections {
  /**
   * The constructor is private, so the class only groups the static factories and is never
   * instantiated.
   */
  private BasketFragmentDirections() {
  }

  /**
   * There are no required arguments, so each factory returns a fresh action with an empty map.
   * Flags are set afterwards through the chained setters.
   */
  @NonNull
  public static ActionBasketToPaymentMethod actionBasketToPaymentMethod() {
    return new ActionBasketToPaymentMethod();
  }

  @NonNull
  public static ActionBasketToPromoCode actionBasketToPromoCode() {
    return new ActionBasketToPromoCode();
  }

  @NonNull
  public static ActionBasketToScan actionBasketToScan() {
    return new ActionBasketToScan();
  }

  @NonNull
  public static ActionBasketToAccount actionBasketToAccount() {
    return new ActionBasketToAccount();
  }

  public static class ActionBasketToPaymentMethod implements NavDirections {
    /**
     * The map holds show_bottom_nav only after setShowBottomNav has been called. An absent key
     * means the default of false applies.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBasketToPaymentMethod() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBasketToPaymentMethod setShowBottomNav(boolean showBottomNav) {
      // The flag is autoboxed to Boolean in the raw map, and the getters unbox it again with a
      // boolean cast.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The Bundle always carries show_bottom_nav: the stored value if one was set, otherwise
      // false. The receiver therefore never sees the key missing.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_basket_to_payment_method;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // This uses the same default as getArguments, so the getter and the Bundle agree: an
      // untouched action reports false.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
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
      ActionBasketToPaymentMethod that = (ActionBasketToPaymentMethod) object;
      // Key presence is compared as well as the value. An action after setShowBottomNav(false) is
      // not equal to an untouched one, even though both report false and produce the same Bundle.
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
      // The hash uses only the reported value. An untouched action gives 31 * (31 + 0) + actionId
      // = 961 + actionId, the same as after setShowBottomNav(false). That is allowed, because
      // equal objects still hash alike.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBasketToPaymentMethod(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }

  /**
   * Same shape and same false default as the payment method action; only the action id and the
   * name differ.
   */
  public static class ActionBasketToPromoCode implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBasketToPromoCode() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBasketToPromoCode setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // As with payment method, an unset flag is written to the Bundle as false.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_basket_to_promo_code;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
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
      ActionBasketToPromoCode that = (ActionBasketToPromoCode) object;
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
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBasketToPromoCode(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }

  /**
   * Unlike the two actions above, an unset show_bottom_nav here means true.
   */
  public static class ActionBasketToScan implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBasketToScan() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBasketToScan setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An untouched scan action hands show_bottom_nav=true to navigation, which matches
      // getShowBottomNav.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_basket_to_scan;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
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
      ActionBasketToScan that = (ActionBasketToScan) object;
      // Key presence counts here too, so setShowBottomNav(true) makes an action unequal to an
      // untouched one that also reports true.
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
      // For an untouched scan action the result is 31 * (31 + 1) + actionId = 992 + actionId.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBasketToScan(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }

  /**
   * This is the only action with two flags, and both default to true when unset.
   */
  public static class ActionBasketToAccount implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionBasketToAccount() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBasketToAccount setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionBasketToAccount setSwitchToTrades(boolean switchToTrades) {
      // Stored independently of show_bottom_nav. Setting one flag leaves the other on its default.
      this.arguments.put("switch_to_trades", switchToTrades);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Both flags are always written, each with its stored value or true. An untouched action
      // therefore yields show_bottom_nav=true and switch_to_trades=true.
      Bundle __result = new Bundle();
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
        __result.putBoolean("switch_to_trades", true);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_basket_to_account;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : true;
    }

    @SuppressWarnings("unchecked")
    public boolean getSwitchToTrades() {
      return arguments.containsKey("switch_to_trades") ? (boolean) arguments.get("switch_to_trades") : true;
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
      ActionBasketToAccount that = (ActionBasketToAccount) object;
      // Checks each flag in turn for key presence first and then for value, then compares the
      // action id. The first difference found returns false.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // An untouched action folds as 31 + 1 = 32, then 31 * 32 + 1 = 993, then 31 * 993 + actionId
      // = 30783 + actionId.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + (getSwitchToTrades() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Debug text lists both reported flags, defaults included, so an unset flag is not shown as
      // missing.
      return "ActionBasketToAccount(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", switchToTrades=" + getSwitchToTrades()
          + "}";
    }
  }
}
