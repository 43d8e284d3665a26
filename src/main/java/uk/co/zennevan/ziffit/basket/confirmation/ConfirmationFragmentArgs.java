/*
 * Holds the four arguments of the confirmation destination (collection option, collection fields,
 * order id and payment option) and converts them to and from a Bundle or a SavedStateHandle.
 * fromBundle and fromSavedStateHandle are the read paths. Each requires every key to be present,
 * rejects null for all but collection_fields, and stores the values in one private map. toBundle
 * and toSavedStateHandle write that map back out, choosing Parcelable or Serializable storage for
 * each type. Builder creates a new argument set or copies an existing one, and build hands a copy
 * of its map to the private constructor.
 */
package uk.co.zennevan.ziffit.basket.confirmation;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations;
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Arguments of the {@code fragment_confirmation} destination in {@code nav_main}.
 */
public class ConfirmationFragmentArgs implements NavArgs {
  /**
   * This raw map is keyed by the argument names. Every read path and Builder fills all four keys
   * or throws, so any instance holds each of them.
   */
  private final HashMap arguments = new HashMap();

  /**
   * The two static readers use this constructor and fill the map themselves.
   */
  private ConfirmationFragmentArgs() {
  }

  /**
   * Copies the entries, so later Builder setter calls do not change an instance that was already
   * built.
   */
  @SuppressWarnings("unchecked")
  private ConfirmationFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static ConfirmationFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmationFragmentArgs __result = new ConfirmationFragmentArgs();
    // The class loader is set before any read so the Bundle can unparcel the app's own classes
    // stored under collection_option and payment_option.
    bundle.setClassLoader(ConfirmationFragmentArgs.class.getClassLoader());
    // A missing key and a null value are separate failures. Absence throws here, while a present
    // key holding null is caught after the read.
    if (!bundle.containsKey("collection_option")) {
      throw new IllegalArgumentException("Required argument \"collection_option\" is missing and does not have an android:defaultValue");
    } else {
      // This checks the declared class, not the value. It throws only if the type implements
      // neither interface, and it does so before anything is read.
      if (!Parcelable.class.isAssignableFrom(CollectionOptionWithLocations.class) && !Serializable.class.isAssignableFrom(CollectionOptionWithLocations.class)) {
        throw new UnsupportedOperationException(CollectionOptionWithLocations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // Bundle.get returns Object, so this cast throws ClassCastException if a value of another
      // type is stored under the key.
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) bundle.get("collection_option");
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("collection_option", collectionOption);
    }
    if (!bundle.containsKey("collection_fields")) {
      throw new IllegalArgumentException("Required argument \"collection_fields\" is missing and does not have an android:defaultValue");
    } else {
      // HashMap implements Serializable, so this check always passes.
      if (!Parcelable.class.isAssignableFrom(HashMap.class) && !Serializable.class.isAssignableFrom(HashMap.class)) {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // There is no null check: collection_fields is the one argument allowed to be null, as long
      // as its key is present.
      HashMap collectionFields = (HashMap) bundle.get("collection_fields");
      __result.arguments.put("collection_fields", collectionFields);
    }
    if (!bundle.containsKey("order_id")) {
      throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    } else {
      // getString returns null both for a stored null and for a non-String value under the key.
      // Either way the argument is rejected.
      String orderId = bundle.getString("order_id");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order_id", orderId);
    }
    if (!bundle.containsKey("payment_option")) {
      throw new IllegalArgumentException("Required argument \"payment_option\" is missing and does not have an android:defaultValue");
    } else {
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
  public static ConfirmationFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    // Applies the same presence and null rules as fromBundle, but no class loader is set and no
    // Parcelable or Serializable check runs. Values are cast straight from the handle.
    ConfirmationFragmentArgs __result = new ConfirmationFragmentArgs();
    if (!savedStateHandle.contains("collection_option")) {
      throw new IllegalArgumentException("Required argument \"collection_option\" is missing and does not have an android:defaultValue");
    } else {
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) savedStateHandle.get("collection_option");
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("collection_option", collectionOption);
    }
    if (!savedStateHandle.contains("collection_fields")) {
      throw new IllegalArgumentException("Required argument \"collection_fields\" is missing and does not have an android:defaultValue");
    } else {
      HashMap collectionFields = (HashMap) savedStateHandle.get("collection_fields");
      __result.arguments.put("collection_fields", collectionFields);
    }
    if (!savedStateHandle.contains("order_id")) {
      throw new IllegalArgumentException("Required argument \"order_id\" is missing and does not have an android:defaultValue");
    } else {
      // Here the value is cast rather than read with getString, so a non-String value throws
      // ClassCastException instead of becoming null.
      String orderId = (String) savedStateHandle.get("order_id");
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("order_id", orderId);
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
  @NonNull
  public CollectionOptionWithLocations getCollectionOption() {
    // Never null for an instance from the readers or from Builder, since each of them rejects a
    // null collection option.
    return (CollectionOptionWithLocations) arguments.get("collection_option");
  }

  @SuppressWarnings("unchecked")
  public HashMap getCollectionFields() {
    // May return null, because no path rejects a null collection_fields.
    return (HashMap) arguments.get("collection_fields");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getOrderId() {
    return (String) arguments.get("order_id");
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
    // Writes only keys present in the map. All four are present in any instance, so the Bundle
    // carries every argument.
    if (arguments.containsKey("collection_option")) {
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) arguments.get("collection_option");
      // Parcelable storage is chosen when the type allows it. A null value also goes through
      // putParcelable, which keeps the key with a null value, so fromBundle later finds the key
      // and then rejects the null.
      if (Parcelable.class.isAssignableFrom(CollectionOptionWithLocations.class) || collectionOption == null) {
        __result.putParcelable(
            "collection_option", (Parcelable) Parcelable.class.cast(collectionOption));
      } else if (Serializable.class.isAssignableFrom(CollectionOptionWithLocations.class)) {
        __result.putSerializable(
            "collection_option", (Serializable) Serializable.class.cast(collectionOption));
      } else {
        throw new UnsupportedOperationException(CollectionOptionWithLocations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("collection_fields")) {
      HashMap collectionFields = (HashMap) arguments.get("collection_fields");
      // HashMap is not Parcelable, so a non-null map takes the Serializable branch. A null map is
      // stored with putParcelable so the key still exists, and fromBundle accepts that for this
      // argument.
      if (Parcelable.class.isAssignableFrom(HashMap.class) || collectionFields == null) {
        __result.putParcelable(
            "collection_fields", (Parcelable) Parcelable.class.cast(collectionFields));
      } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
        __result.putSerializable(
            "collection_fields", (Serializable) Serializable.class.cast(collectionFields));
      } else {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("order_id")) {
      String orderId = (String) arguments.get("order_id");
      // The order id is a plain String, so it needs no Parcelable or Serializable choice.
      __result.putString("order_id", orderId);
    }
    if (arguments.containsKey("payment_option")) {
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) arguments.get("payment_option");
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
    // Mirrors toBundle with the same key names and the same Parcelable-first choice, but writes
    // with set instead of the Bundle put calls.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("collection_option")) {
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) arguments.get("collection_option");
      if (Parcelable.class.isAssignableFrom(CollectionOptionWithLocations.class) || collectionOption == null) {
        __result.set("collection_option", (Parcelable) Parcelable.class.cast(collectionOption));
      } else if (Serializable.class.isAssignableFrom(CollectionOptionWithLocations.class)) {
        __result.set("collection_option", (Serializable) Serializable.class.cast(collectionOption));
      } else {
        throw new UnsupportedOperationException(CollectionOptionWithLocations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("collection_fields")) {
      HashMap collectionFields = (HashMap) arguments.get("collection_fields");
      // For a null map, Parcelable.class.cast(null) returns null, so the key is set with a null
      // value rather than skipped.
      if (Parcelable.class.isAssignableFrom(HashMap.class) || collectionFields == null) {
        __result.set("collection_fields", (Parcelable) Parcelable.class.cast(collectionFields));
      } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
        __result.set("collection_fields", (Serializable) Serializable.class.cast(collectionFields));
      } else {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("order_id")) {
      String orderId = (String) arguments.get("order_id");
      __result.set("order_id", orderId);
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
    // Compares key presence and then value for each argument, in order. Unlike the navigation
    // actions there is no action id, so two instances with equal arguments are equal.
    ConfirmationFragmentArgs that = (ConfirmationFragmentArgs) object;
    if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
      return false;
    }
    if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
      return false;
    }
    if (arguments.containsKey("collection_fields") != that.arguments.containsKey("collection_fields")) {
      return false;
    }
    // HashMap.equals compares entries, so two distinct maps with the same contents count as equal
    // here.
    if (getCollectionFields() != null ? !getCollectionFields().equals(that.getCollectionFields()) : that.getCollectionFields() != null) {
      return false;
    }
    if (arguments.containsKey("order_id") != that.arguments.containsKey("order_id")) {
      return false;
    }
    if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
      return false;
    }
    if (arguments.containsKey("payment_option") != that.arguments.containsKey("payment_option")) {
      return false;
    }
    if (getPaymentOption() != null ? !getPaymentOption().equals(that.getPaymentOption()) : that.getPaymentOption() != null) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    // Uses the same 31-based fold over the four values, with 0 used for null. A null
    // collection_fields, for example, adds 0 at the second step.
    int result = 1;
    result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
    result = 31 * result + (getCollectionFields() != null ? getCollectionFields().hashCode() : 0);
    result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
    result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Debug text shows each value through its own toString, including a null collection_fields as
    // "null".
    return "ConfirmationFragmentArgs{"
        + "collectionOption=" + getCollectionOption()
        + ", collectionFields=" + getCollectionFields()
        + ", orderId=" + getOrderId()
        + ", paymentOption=" + getPaymentOption()
        + "}";
  }

  /**
   * Creates a new argument set or edits a copy of an existing one. Its map stays separate from
   * every instance it builds.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries, so setters here leave the original untouched. The values
     * themselves are shared, not copied.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmationFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all four arguments at once and checks the non-null ones in parameter order. A null
     * orderId therefore throws after collection_option and collection_fields are already stored.
     */
    @SuppressWarnings("unchecked")
    public Builder(
        @NonNull CollectionOptionWithLocations collectionOption, HashMap collectionFields,
        @NonNull String orderId, @NonNull PaymentOptionDescriptor paymentOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      // collection_fields is stored without a check, matching the readers, which also accept null
      // for it.
      this.arguments.put("collection_fields", collectionFields);
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
    }

    @NonNull
    public ConfirmationFragmentArgs build() {
      // Each build returns a new instance made from a copy of the current map. One builder can
      // therefore produce several instances that differ by the setter calls made between builds.
      ConfirmationFragmentArgs result = new ConfirmationFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCollectionOption(@NonNull CollectionOptionWithLocations collectionOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @NonNull
    public Builder setCollectionFields(HashMap collectionFields) {
      // This is the one setter with no null check, so a built instance can carry a null map.
      this.arguments.put("collection_fields", collectionFields);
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

    @NonNull
    public Builder setPaymentOption(@NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    /**
     * The Builder getters read pending values straight from the builder's own map, before any
     * build.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public CollectionOptionWithLocations getCollectionOption() {
      return (CollectionOptionWithLocations) arguments.get("collection_option");
    }

    @SuppressWarnings("unchecked")
    public HashMap getCollectionFields() {
      return (HashMap) arguments.get("collection_fields");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("order_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
    }
  }
}
