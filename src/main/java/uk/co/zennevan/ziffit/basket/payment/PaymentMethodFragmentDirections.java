/*
 * Builds the navigation request from the payment method screen to the payment details screen. The
 * static factory takes the required payment option and returns an action that stores it in a map.
 * setShowBottomNav and setPaymentOption change entries in place and return the same object for
 * chaining. getArguments turns the map into a Bundle for the destination, and getActionId names
 * the navigation action it follows. equals and hashCode combine the flag, the option and the
 * action id.
 */
package uk.co.zennevan.ziffit.basket.payment;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.R;
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

public class PaymentMethodFragmentDirections {
  /**
   * Private constructor: the class only serves as a holder for the static factory.
   */
  private PaymentMethodFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentMethodToPaymentDetails actionPaymentMethodToPaymentDetails(
      @NonNull PaymentOptionDescriptor paymentOption) {
    return new ActionPaymentMethodToPaymentDetails(paymentOption);
  }

  public static class ActionPaymentMethodToPaymentDetails implements NavDirections {
    /**
     * Argument map; payment_option is always present and non-null, because the constructor and
     * setPaymentOption reject null before storing it.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentMethodToPaymentDetails(@NonNull PaymentOptionDescriptor paymentOption) {
      // Checks at run time, since the NonNull annotation alone does not stop a null argument.
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentMethodToPaymentDetails setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentMethodToPaymentDetails setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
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
      ActionPaymentMethodToPaymentDetails that = (ActionPaymentMethodToPaymentDetails) object;
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (arguments.containsKey("payment_option") != that.arguments.containsKey("payment_option")) {
        return false;
      }
      if (getPaymentOption() != null ? !getPaymentOption().equals(that.getPaymentOption()) : that.getPaymentOption() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // The constructor stores only payment_option. Unless setShowBottomNav was called, the flag
      // reads as false, matching what getArguments sends.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      // Folding example: with the flag false and an option hash h, the first step gives 31, the
      // second 31 * 31 + h = 961 + h, and the last multiplies that by 31 and adds the action id.
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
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
        // Without an explicit setShowBottomNav call, the receiver still gets false under this key.
        __result.putBoolean("show_bottom_nav", false);
      }
      if (arguments.containsKey("payment_option")) {
        PaymentOptionDescriptor paymentOption = (PaymentOptionDescriptor) arguments.get("payment_option");
        // The branch is chosen from the declared class, not the instance, so every non-null option
        // takes the same path; null is always written through putParcelable.
        if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
          __result.putParcelable("payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
        } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
          __result.putSerializable("payment_option", (Serializable) Serializable.class.cast(paymentOption));
        } else {
          // Reached only when the option class implements neither interface, in which case
          // navigation with this action fails at this call.
          throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action; equal action ids are required for two instances to
      // be equal.
      return R.id.action_payment_method_to_payment_details;
    }

    @Override
    public String toString() {
      return "ActionPaymentMethodToPaymentDetails(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", paymentOption=" + getPaymentOption()
          + "}";
    }
  }
}
