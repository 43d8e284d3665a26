/*
 * Builds the two navigation actions that leave the trade detail screen. One goes to the locker
 * detail screen, carrying an InPostLockerDetails and an optional show_bottom_nav flag; the other
 * goes to the trade status screen, carrying an order id. The static factories take each required
 * argument. Each action keeps its arguments in a map keyed by argument name, and getArguments
 * copies them into the Bundle that Navigation passes to the destination. equals and hashCode cover
 * every argument as well as the action id.
 */
package uk.co.zennevan.ziffit.account.tradedetail;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.account.tradedetail.inpostlockerdetail.InPostLockerDetails;

/**
 * Actions leaving the {@code fragment_trade_detail} destination in {@code nav_main}.
 */
public class TradeDetailFragmentDirections {
  private TradeDetailFragmentDirections() {
  }

  /**
   * Only the locker details are required. show_bottom_nav can be added afterwards by calling
   * setShowBottomNav on the returned action.
   */
  @NonNull
  public static ActionTradeDetailToInPostLockerDetail actionTradeDetailToInPostLockerDetail(
      @NonNull InPostLockerDetails inPostLockerDetails) {
    return new ActionTradeDetailToInPostLockerDetail(inPostLockerDetails);
  }

  @NonNull
  public static ActionTradeDetailToTradeStatus actionTradeDetailToTradeStatus(
      @NonNull String orderId) {
    return new ActionTradeDetailToTradeStatus(orderId);
  }

  public static class ActionTradeDetailToInPostLockerDetail implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTradeDetailToInPostLockerDetail(
        @NonNull InPostLockerDetails inPostLockerDetails) {
      // Rejects null straight away, since Java callers can ignore @NonNull.
      if (inPostLockerDetails == null) {
        throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("in_post_locker_details", inPostLockerDetails);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTradeDetailToInPostLockerDetail setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTradeDetailToInPostLockerDetail setInPostLockerDetails(
        @NonNull InPostLockerDetails inPostLockerDetails) {
      if (inPostLockerDetails == null) {
        throw new IllegalArgumentException("Argument \"in_post_locker_details\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("in_post_locker_details", inPostLockerDetails);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset show_bottom_nav is written as false, the same value getShowBottomNav reports.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      if (arguments.containsKey("in_post_locker_details")) {
        InPostLockerDetails inPostLockerDetails = (
            InPostLockerDetails) arguments.get("in_post_locker_details");
        // The branch is chosen by the declared type InPostLockerDetails, not by the runtime value.
        // A Parcelable type goes in with putParcelable, and otherwise a Serializable type goes in
        // with putSerializable; a null value also takes the Parcelable branch.
        if (Parcelable.class.isAssignableFrom(InPostLockerDetails.class) || inPostLockerDetails == null) {
          __result.putParcelable(
              "in_post_locker_details", (Parcelable) Parcelable.class.cast(inPostLockerDetails));
        } else if (Serializable.class.isAssignableFrom(InPostLockerDetails.class)) {
          __result.putSerializable(
              "in_post_locker_details",
              (Serializable) Serializable.class.cast(inPostLockerDetails));
        } else {
          // A type that is neither Parcelable nor Serializable fails here, when the arguments are
          // read, not when the action is built.
          throw new UnsupportedOperationException(InPostLockerDetails.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id under which this action is declared in the navigation graph; NavController looks it
      // up from the current destination.
      return AppResourceIds.id.action_trade_detail_to_inPost_locker_detail;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Reports false when the flag was never set, without storing that default in the map.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public InPostLockerDetails getInPostLockerDetails() {
      return (InPostLockerDetails) arguments.get("in_post_locker_details");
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
      ActionTradeDetailToInPostLockerDetail that = (ActionTradeDetailToInPostLockerDetail) object;
      // Presence is compared as well as value, so an action whose show_bottom_nav was set to false
      // is not equal to one where it was never set, although both read false.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Uses the getter's defaulted value, so the two actions just described get the same hash
      // while not being equal, which hashCode allows.
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + (
          getInPostLockerDetails() != null ? getInPostLockerDetails().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTradeDetailToInPostLockerDetail(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", inPostLockerDetails=" + getInPostLockerDetails()
          + "}";
    }
  }

  public static class ActionTradeDetailToTradeStatus implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionTradeDetailToTradeStatus(@NonNull String orderId) {
      // The same early null check as the locker action, here for order_id.
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionTradeDetailToTradeStatus setOrderId(@NonNull String orderId) {
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always sets order_id and nothing removes it, so it is always copied.
      if (arguments.containsKey("order_id")) {
        String orderId = (String) arguments.get("order_id");
        __result.putString("order_id", orderId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_trade_detail_to_trade_status;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("order_id");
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
      ActionTradeDetailToTradeStatus that = (ActionTradeDetailToTradeStatus) object;
      // The action id is fixed for this class, so two status actions are equal exactly when their
      // order ids match.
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
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // For example, orderId "A" gives 31 * 1 + 65 = 96, and the action id is then folded in as 31
      // * 96 + id.
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionTradeDetailToTradeStatus(actionId=" + getActionId() + "){"
          + "orderId=" + getOrderId()
          + "}";
    }
  }
}
