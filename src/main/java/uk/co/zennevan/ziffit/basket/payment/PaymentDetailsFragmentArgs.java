/*
 * Carries the payment details screen's navigation arguments in a map keyed by "show_bottom_nav"
 * and "payment_option". fromBundle and fromSavedStateHandle read them in, defaulting
 * show_bottom_nav to false and throwing when payment_option is absent or null. toBundle and
 * toSavedStateHandle write them back under the same keys, so a round trip keeps both values. The
 * Builder starts either from an existing instance or from a required payment option, and build()
 * copies its map into a new instance. equals, hashCode and toString all read through the two
 * getters.
 */
package uk.co.zennevan.ziffit.basket.payment;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Arguments of the {@code fragment_payment_details} destination in {@code nav_main}.
 */
public class PaymentDetailsFragmentArgs implements NavArgs {
  /**
   * Untyped map from argument key to a boxed Boolean or a PaymentOptionDescriptor; the getters
   * cast on every read.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used by the two static readers, which fill the map directly after construction.
   */
  private PaymentDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PaymentDetailsFragmentArgs(HashMap argumentsMap) {
    // putAll copies the entries, so later Builder setters do not change an instance that was
    // already built. The descriptor object itself is shared.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PaymentDetailsFragmentArgs __result = new PaymentDetailsFragmentArgs();
    // The bundle needs the app's class loader to rebuild a parcelled PaymentOptionDescriptor when
    // the value is read below.
    bundle.setClassLoader(PaymentDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      // An absent flag reads as false, the same default that toBundle and toSavedStateHandle
      // write.
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!bundle.containsKey("payment_option")) {
      throw new IllegalArgumentException("Required argument \"payment_option\" is missing and does not have an android:defaultValue");
    } else {
      // This test looks at the descriptor class, not the value, so for a given class it either
      // always passes or always throws.
      if (!Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) && !Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
        throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) bundle.get("payment_option");
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment_option", paymentOption);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PaymentDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PaymentDetailsFragmentArgs __result = new PaymentDetailsFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      // Unboxing throws NullPointerException if the key is present but holds null.
      boolean showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!savedStateHandle.contains("payment_option")) {
      throw new IllegalArgumentException("Required argument \"payment_option\" is missing and does not have an android:defaultValue");
    } else {
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) savedStateHandle.get("payment_option");
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment_option", paymentOption);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    // The two static readers always store a Boolean here, so on their instances this unboxing has
    // a value to read.
    return (boolean) arguments.get("show_bottom_nav");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PaymentOptionDescriptor getPaymentOption() {
    return (PaymentOptionDescriptor) arguments.get("payment_option");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // A missing flag is written as false, so fromBundle on this bundle gives the same value the
    // getter would.
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.putBoolean("show_bottom_nav", showBottomNav);
    } else {
      __result.putBoolean("show_bottom_nav", false);
    }
    if (arguments.containsKey("payment_option")) {
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) arguments.get("payment_option");
      // The branch depends on the descriptor's class. A Parcelable descriptor, or a null value,
      // goes through putParcelable; otherwise a Serializable descriptor uses putSerializable.
      // fromBundle reads either form back with the same untyped get.
      if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
        __result.putParcelable("payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
      } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
        __result.putSerializable(
            "payment_option", (Serializable) Serializable.class.cast(paymentOption));
      } else {
        throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Same choice of form as toBundle, but the value goes into a SavedStateHandle under the same
    // key.
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    if (arguments.containsKey("payment_option")) {
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) arguments.get("payment_option");
      if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
        __result.set("payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
      } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
        __result.set("payment_option", (Serializable) Serializable.class.cast(paymentOption));
      } else {
        throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    PaymentDetailsFragmentArgs that = (PaymentDetailsFragmentArgs) object;
    // Two instances differ if only one has a key, even before their values are compared.
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    if (arguments.containsKey("payment_option") != that.arguments.containsKey("payment_option")) {
      return false;
    }
    // A null-safe comparison: two null descriptors count as equal.
    if (getPaymentOption() != null ? !getPaymentOption().equals(that.getPaymentOption()) : that.getPaymentOption() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // With the flag true and a descriptor hash h, the result is 31 * (31 * 1 + 1) + h, which is
    // 992 + h.
    int result = 1;
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentDetailsFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", paymentOption=" + getPaymentOption()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaymentDetailsFragmentArgs original) {
      // Copies the entries, so setters on this Builder leave the original instance unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PaymentOptionDescriptor paymentOption) {
      // @NonNull is not enforced at run time, so Java callers passing null are stopped here.
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
    }

    @NonNull
    public PaymentDetailsFragmentArgs build() {
      // The private constructor copies the map, so reusing this Builder after build() does not
      // touch the result.
      PaymentDetailsFragmentArgs result = new PaymentDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      // Returns this so that setters can be chained before build().
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    public Builder setPaymentOption(@NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return (boolean) arguments.get("show_bottom_nav");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
    }
  }
}
