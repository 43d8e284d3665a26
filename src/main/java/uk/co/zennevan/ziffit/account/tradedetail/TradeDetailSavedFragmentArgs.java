/*
 * Holds the two navigation arguments of the trade-detail screen, show_bottom_nav and order_id, in
 * one untyped map keyed by their Bundle names. fromBundle and fromSavedStateHandle fill that map:
 * show_bottom_nav falls back to false, and a missing or null order_id throws
 * IllegalArgumentException. toBundle and toSavedStateHandle write the same keys back, so a round
 * trip keeps both values. The Builder either copies an instance's map or starts from an order id.
 * build copies the builder's entries into a new instance, so later builder calls don't reach one
 * already built.
 */
package uk.co.zennevan.ziffit.account.tradedetail;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

/**
 * Arguments of the {@code fragment_trade_detail_saved} destination in {@code nav_main}.
 */
public class TradeDetailSavedFragmentArgs implements NavArgs {
  /**
   * The keys are the argument names as stored in the Bundle, and the values are a Boolean and a
   * String. Instances from fromBundle or fromSavedStateHandle always hold both keys.
   */
  private final HashMap arguments = new HashMap();

  private TradeDetailSavedFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private TradeDetailSavedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TradeDetailSavedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    TradeDetailSavedFragmentArgs __result = new TradeDetailSavedFragmentArgs();
    // Sets the class loader the Bundle uses when it unparcels its contents, before any value is
    // read.
    bundle.setClassLoader(TradeDetailSavedFragmentArgs.class.getClassLoader());
    // show_bottom_nav is optional. When the key is absent, false is stored so that
    // getShowBottomNav still finds a value.
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    // order_id is required and has no default. A missing key and a null value both throw.
    // Bundle.getString also returns null for a value of another type, so that case is rejected
    // too.
    if (!bundle.containsKey("order_id")) {
      throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    } else {
      String orderId = bundle.getString("order_id");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order_id", orderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TradeDetailSavedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TradeDetailSavedFragmentArgs __result = new TradeDetailSavedFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      // contains is true even for a key stored with null. The cast and unboxing then throw
      // NullPointerException, and a value of another type throws ClassCastException.
      boolean showBottomNav = (Boolean) savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    if (!savedStateHandle.contains("order_id")) {
      throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    } else {
      // A value of another type fails this cast with ClassCastException. Null is rejected just
      // below.
      String orderId = (String) savedStateHandle.get("order_id");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order_id", orderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    // Unboxes the stored Boolean, so the key must be present.
    return (boolean) arguments.get("show_bottom_nav");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOrderId() {
    return (String) arguments.get("order_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The else branch writes false, so the Bundle always carries show_bottom_nav. order_id is
    // written only when present.
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.putBoolean("show_bottom_nav", showBottomNav);
    } else {
      __result.putBoolean("show_bottom_nav", false);
    }
    // A missing order_id stays missing, and fromBundle on the result would then throw.
    if (arguments.containsKey("order_id")) {
      String orderId = (String) arguments.get("order_id");
      __result.putString("order_id", orderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Uses the same keys and defaults as toBundle, so fromSavedStateHandle reads the result back.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    if (arguments.containsKey("order_id")) {
      String orderId = (String) arguments.get("order_id");
      __result.set("order_id", orderId);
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
    TradeDetailSavedFragmentArgs that = (TradeDetailSavedFragmentArgs) object;
    // For each argument, key presence is compared first and then the value. order_id is compared
    // null-safely.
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
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    // Example: showBottomNav true gives 31 * 1 + 1 = 32. Adding orderId "A" (hash 65) gives 31 *
    // 32 + 65 = 1057.
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TradeDetailSavedFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + ", orderId=" + getOrderId()
        + "}";
  }

  /**
   * Holds its own map, so changes made here don't touch the instance it was copied from until
   * build is called.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TradeDetailSavedFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String orderId) {
      // @NonNull is only an annotation, so Java callers can still pass null. This check turns that
      // into IllegalArgumentException.
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
    }

    @NonNull
    public TradeDetailSavedFragmentArgs build() {
      // The private constructor copies these entries into the new instance's own map.
      TradeDetailSavedFragmentArgs result = new TradeDetailSavedFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    public Builder setOrderId(@NonNull String orderId) {
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // On a builder started from an order id, setShowBottomNav must be called first. Otherwise
      // the key is absent and unboxing null throws NullPointerException.
      return (boolean) arguments.get("show_bottom_nav");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("order_id");
    }
  }
}
