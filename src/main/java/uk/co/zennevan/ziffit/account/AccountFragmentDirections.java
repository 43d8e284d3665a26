/*
 * Builds the navigation requests that lead away from the account screen: each static factory
 * returns an object that carries an action id from AppResourceIds and, for all but the
 * account-deletion action, its arguments. The nested classes keep explicitly set arguments in a
 * private map and copy them into a fresh Bundle in getArguments, writing a default for
 * show_bottom_nav when it was never set. That default is true for the scan and both trade-detail
 * actions and false for the other four. The two trade-detail actions also need an order_id from
 * their factory. Setters change the object in place and return it, so calls can be chained before
 * getArguments is read.
 */
package uk.co.zennevan.ziffit.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

public class AccountFragmentDirections {
  /**
   * Private, so no instance can be made outside this class; only the static members are usable.
   */
  private AccountFragmentDirections() {
  }

  @NonNull
  public static ActionAccountToScan actionAccountToScan() {
    // Returns a new object on each call with nothing set, so show_bottom_nav takes its default of
    // true until setShowBottomNav is used.
    return new ActionAccountToScan();
  }

  @NonNull
  public static NavDirections actionAccountToAccountDeletion() {
    // Carries only the action id, so its arguments are empty and there is no type to set any on.
    return new ActionOnlyNavDirections(AppResourceIds.id.action_account_to_account_deletion);
  }

  @NonNull
  public static ActionAccountToPersonalDetailsUpdate actionAccountToPersonalDetailsUpdate(
      ) {
    // Unlike the scan action, show_bottom_nav defaults to false for this request.
    return new ActionAccountToPersonalDetailsUpdate();
  }

  @NonNull
  public static ActionAccountToPasswordUpdate actionAccountToPasswordUpdate() {
    return new ActionAccountToPasswordUpdate();
  }

  @NonNull
  public static ActionAccountToHearFromUsDialog actionAccountToHearFromUsDialog(
      ) {
    return new ActionAccountToHearFromUsDialog();
  }

  @NonNull
  public static ActionAccountToPreferencesDialog actionAccountToPreferencesDialog(
      ) {
    return new ActionAccountToPreferencesDialog();
  }

  @NonNull
  public static ActionAccountToTradeDetail actionAccountToTradeDetail(@NonNull String orderId) {
    // The constructor rejects a null orderId with IllegalArgumentException, so no request is ever
    // made without an order.
    return new ActionAccountToTradeDetail(orderId);
  }

  @NonNull
  public static ActionAccountToTradeDetailSaved actionAccountToTradeDetailSaved(
      @NonNull String orderId) {
    return new ActionAccountToTradeDetailSaved(orderId);
  }

  /**
   * Request for the scan action. Its only argument is show_bottom_nav, which defaults to true.
   */
  public static class ActionAccountToScan implements NavDirections {
    /**
     * Holds only the arguments set explicitly. An absent key means the default applies, and
     * getArguments and the getter both fill it in.
     */
    private final HashMap arguments = new HashMap();

    private ActionAccountToScan() {
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An absent key is sent as true, and an explicit value is sent as given. Each call builds a
      // new Bundle, so edits to it never reach this object.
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
      return AppResourceIds.id.action_account_to_scan;
    }

    /**
     * Until setShowBottomNav is called, this reads the default that getArguments sends, and so do
     * equals, hashCode and toString.
     */
    public boolean getShowBottomNav() {
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToScan that = (ActionAccountToScan) object;
      // Whether the key was set is compared as well as its value. So an object given
      // setShowBottomNav(true) is not equal to a fresh one, even though both send true from
      // getArguments.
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
    public int hashCode() {
      int result = 1;
      // The hash uses the effective value, not whether the key was set, so the two unequal objects
      // above still hash alike. With the default true: 31*1+1 = 32, then 31*32 + action id = 992 +
      // action id, wrapping on int overflow.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountToScan(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }

    @NonNull
    public ActionAccountToScan setShowBottomNav(boolean showBottomNav) {
      // Mutates and returns this same object rather than a copy, so every holder of the reference
      // sees the change.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }

  /**
   * Request for the personal-details update action. show_bottom_nav defaults to false here.
   */
  public static class ActionAccountToPersonalDetailsUpdate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountToPersonalDetailsUpdate() {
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
        // The destination receives false unless setShowBottomNav(true) was called first.
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_account_to_personal_details_update;
    }

    /**
     * Until setShowBottomNav is called, this reads the default that getArguments sends, and so do
     * equals, hashCode and toString.
     */
    public boolean getShowBottomNav() {
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToPersonalDetailsUpdate that = (ActionAccountToPersonalDetailsUpdate) object;
      // As with the scan action, an explicit false is not equal to the unset default false.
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
    public int hashCode() {
      int result = 1;
      // With the default false the hash is 31*1+0 = 31, then 31*31 + action id = 961 + action id.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountToPersonalDetailsUpdate(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }

    @NonNull
    public ActionAccountToPersonalDetailsUpdate setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }

  /**
   * Request for the password update action. It has the same argument and false default as the
   * personal-details action.
   */
  public static class ActionAccountToPasswordUpdate implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountToPasswordUpdate() {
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
        // An unset key is sent as false, matching this class's getter.
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_account_to_password_update;
    }

    public boolean getShowBottomNav() {
      // Falls back to false when the key is unset, the same value getArguments writes, so equals,
      // hashCode and toString agree with the bundle.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToPasswordUpdate that = (ActionAccountToPasswordUpdate) object;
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
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountToPasswordUpdate(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }

    @NonNull
    public ActionAccountToPasswordUpdate setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      // Returns this object for chaining; no new request is created.
      return this;
    }
  }

  /**
   * Request for the hear-from-us dialog action. show_bottom_nav defaults to false.
   */
  public static class ActionAccountToHearFromUsDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountToHearFromUsDialog() {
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
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_account_to_hear_from_us_dialog;
    }

    public boolean getShowBottomNav() {
      // Returns false when the key was never set, the value getArguments puts in the bundle in
      // that case.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToHearFromUsDialog that = (ActionAccountToHearFromUsDialog) object;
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
    public int hashCode() {
      int result = 1;
      // Same recipe as the other actions: the boolean term first, then the action id, so two of
      // these objects differ in hash only by that boolean.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountToHearFromUsDialog(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }

    @NonNull
    public ActionAccountToHearFromUsDialog setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }

  /**
   * Request for the preferences dialog action. show_bottom_nav defaults to false.
   */
  public static class ActionAccountToPreferencesDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAccountToPreferencesDialog() {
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
        __result.putBoolean("show_bottom_nav", false);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_account_to_preferences_dialog;
    }

    public boolean getShowBottomNav() {
      // Gives false for an unset key, in line with the default getArguments sends.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToPreferencesDialog that = (ActionAccountToPreferencesDialog) object;
      // Only objects of exactly this class can match, because getClass is compared above. So a
      // different action with the same argument is never equal.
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
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAccountToPreferencesDialog(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }

    @NonNull
    public ActionAccountToPreferencesDialog setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }
  }

  /**
   * Request for the trade detail action. order_id is required and has no default, while
   * show_bottom_nav defaults to true.
   */
  public static class ActionAccountToTradeDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAccountToTradeDetail(@NonNull String orderId) {
      // The @NonNull annotation is not checked at run time, so null is refused here. This keeps
      // order_id present in the map from construction on.
      if (orderId == null) {
          throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountToTradeDetail setOrderId(@NonNull String orderId) {
      // Same null check as the constructor, so order_id can be replaced but never removed or set
      // to null.
      if (orderId == null) {
          throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountToTradeDetail setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Because the constructor and setOrderId both refuse null, order_id is always in the map and
      // this branch always runs. Unlike show_bottom_nav, it has no else default.
      if (arguments.containsKey("order_id")) {
        String orderId = (String) arguments.get("order_id");
        __result.putString("order_id", orderId);
      }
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
      return AppResourceIds.id.action_account_to_trade_detail;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      // Never null for this class, given the checks in the constructor and setOrderId.
      return (String) arguments.get("order_id");
    }

    /**
     * Until setShowBottomNav is called, this reads the default that getArguments sends, and so do
     * equals, hashCode and toString.
     */
    public boolean getShowBottomNav() {
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToTradeDetail that = (ActionAccountToTradeDetail) object;
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      // Order ids are then compared by string content, not by identity.
      if (arguments.containsKey("order_id") != that.arguments.containsKey("order_id")) {
        return false;
      }
      if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      // Example with the default true and an order id hash h: 32, then 31*32 + h = 992 + h, then
      // 31*(992 + h) + action id, all in wrapping int arithmetic.
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the effective values, so an unset show_bottom_nav shows as true.
      return "ActionAccountToTradeDetail(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", orderId=" + getOrderId()
          + "}";
    }
  }

  /**
   * Request for the saved trade detail action. It has the same arguments and defaults as the trade
   * detail action but its own action id.
   */
  public static class ActionAccountToTradeDetailSaved implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionAccountToTradeDetailSaved(@NonNull String orderId) {
      // Refuses null at run time, as the annotation alone does not.
      if (orderId == null) {
          throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountToTradeDetailSaved setOrderId(@NonNull String orderId) {
      if (orderId == null) {
          throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionAccountToTradeDetailSaved setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always present, so the bundle always carries the order id along with a show_bottom_nav
      // value.
      if (arguments.containsKey("order_id")) {
        String orderId = (String) arguments.get("order_id");
        __result.putString("order_id", orderId);
      }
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
      // This id is what separates the request from ActionAccountToTradeDetail. Since equals
      // compares getClass first, the two are never equal even with the same order id.
      return AppResourceIds.id.action_account_to_trade_detail_saved;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("order_id");
    }

    /**
     * Until setShowBottomNav is called, this reads the default that getArguments sends, and so do
     * equals, hashCode and toString.
     */
    public boolean getShowBottomNav() {
      // Unset reads as true, matching the default getArguments writes for this action.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : true;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionAccountToTradeDetailSaved that = (ActionAccountToTradeDetailSaved) object;
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (arguments.containsKey("order_id") != that.arguments.containsKey("order_id")) {
        return false;
      }
      if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      // Same three-step hash as the trade detail action, so with equal arguments only the action
      // id term differs.
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the effective show_bottom_nav and the order id, which is never null here.
      return "ActionAccountToTradeDetailSaved(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", orderId=" + getOrderId()
          + "}";
    }
  }
}
