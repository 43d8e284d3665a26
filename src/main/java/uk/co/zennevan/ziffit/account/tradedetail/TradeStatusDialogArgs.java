/*
 * Carries the one navigation argument of the trade-status dialog, order_id, in a map keyed by its
 * Bundle name. fromBundle and fromSavedStateHandle require it and throw IllegalArgumentException
 * when it is missing or null. toBundle and toSavedStateHandle write it back under the same key.
 * The Builder copies an instance's map or starts from an order id, and build copies its entries
 * into a new instance. equals and hashCode look only at order_id.
 */
package uk.co.zennevan.ziffit.account.tradedetail;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

/**
 * Arguments of the {@code dialog_trade_status} destination in {@code nav_main}.
 */
public class TradeStatusDialogArgs implements NavArgs {
  /**
   * Every instance holds a non-null order_id, because each way of making one either sets it or
   * throws.
   */
  private final HashMap arguments = new HashMap();

  private TradeStatusDialogArgs() {
  }

  @SuppressWarnings("unchecked")
  private TradeStatusDialogArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static TradeStatusDialogArgs fromBundle(@NonNull Bundle bundle) {
    TradeStatusDialogArgs __result = new TradeStatusDialogArgs();
    // Sets the class loader the Bundle uses to unparcel its contents, before anything is read.
    bundle.setClassLoader(TradeStatusDialogArgs.class.getClassLoader());
    // A missing key and a null value both throw. Bundle.getString also gives null for a value of
    // another type, so that is rejected as well.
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
  public static TradeStatusDialogArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    TradeStatusDialogArgs __result = new TradeStatusDialogArgs();
    if (!savedStateHandle.contains("order_id")) {
      throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    } else {
      // A value of another type fails this cast with ClassCastException.
      String orderId = (String) savedStateHandle.get("order_id");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order_id", orderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOrderId() {
    // Never null, given how every instance is built.
    return (String) arguments.get("order_id");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Written under the key fromBundle reads, so fromBundle(toBundle()) gives an equal instance.
    if (arguments.containsKey("order_id")) {
      String orderId = (String) arguments.get("order_id");
      __result.putString("order_id", orderId);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Uses the same key as fromSavedStateHandle reads.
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
    TradeStatusDialogArgs that = (TradeStatusDialogArgs) object;
    // Compares key presence, then the value, null-safely.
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
    // Example: orderId "A" (hash 65) gives 31 * 1 + 65 = 96.
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "TradeStatusDialogArgs{"
        + "orderId=" + getOrderId()
        + "}";
  }

  /**
   * Its map is separate from any instance's map until build copies it across.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull TradeStatusDialogArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull String orderId) {
      // @NonNull doesn't stop Java callers from passing null, so it is checked here at run time.
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
    }

    @NonNull
    public TradeStatusDialogArgs build() {
      // The private constructor copies the map, so later setOrderId calls don't change this
      // result.
      TradeStatusDialogArgs result = new TradeStatusDialogArgs(arguments);
      return result;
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
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("order_id");
    }
  }
}
