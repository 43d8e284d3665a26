/*
 * Holds the three arguments of the delivery details screen in one untyped map keyed by their
 * navigation names: a payment option, an optional map of payment fields and a collection option
 * with locations. Instances come from fromBundle or fromSavedStateHandle when the screen reads its
 * arguments, or from Builder when a caller assembles them. Each of these paths either stores all
 * three keys or throws. toBundle and toSavedStateHandle turn the map back into the two storage
 * forms, choosing Parcelable or Serializable storage for each value. equals, hashCode and toString
 * read through the getters, so they see the same values the screen does.
 */
package uk.co.zennevan.ziffit.basket.delivery;

import androidx.navigation.NavArgs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Arguments of the {@code fragment_delivery_details} destination in {@code nav_main}.
 */
public class DeliveryDetailsFragmentArgs implements NavArgs {
  /**
   * Keys are "payment_option", "payment_fields" and "collection_option". Values are the typed
   * objects, and only payment_fields may map to null.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by the two static readers, which fill the map right after construction.
   */
  private DeliveryDetailsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private DeliveryDetailsFragmentArgs(HashMap argumentsMap) {
    // Copies the entries into this instance's own map, so later setter calls on the Builder that
    // produced it do not change this object. The value objects themselves are shared, not copied.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments from a navigation Bundle and fails fast with IllegalArgumentException when
   * payment_option or collection_option is absent or null. payment_fields must be present as a key
   * but may hold null.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static DeliveryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    DeliveryDetailsFragmentArgs __result = new DeliveryDetailsFragmentArgs();
    // The Bundle needs the app's class loader before get() unmarshals the app's own Parcelable or
    // Serializable classes; without it, reading those values can fail.
    bundle.setClassLoader(DeliveryDetailsFragmentArgs.class.getClassLoader());
    if (!bundle.containsKey("payment_option")) {
      throw new IllegalArgumentException("Required argument \"payment_option\" is missing and does not have an android:defaultValue");
    } else {
      // The test depends only on the class, not on the value, so for a given build it either
      // passes on every call or throws on every call.
      if (!Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) && !Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
        throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // A value of another type under this key ends in ClassCastException rather than
      // IllegalArgumentException.
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) bundle.get("payment_option");
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("payment_option", paymentOption);
    }
    if (!bundle.containsKey("payment_fields")) {
      throw new IllegalArgumentException("Required argument \"payment_fields\" is missing and does not have an android:defaultValue");
    } else {
      if (!Parcelable.class.isAssignableFrom(HashMap.class) && !Serializable.class.isAssignableFrom(HashMap.class)) {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // HashMap is Serializable, so the check above passes. There is no null check here, so a key
      // stored with null yields null from getPaymentFields.
      HashMap paymentFields = (HashMap) bundle.get("payment_fields");
      __result.arguments.put("payment_fields", paymentFields);
    }
    if (!bundle.containsKey("collection_option")) {
      throw new IllegalArgumentException("Required argument \"collection_option\" is missing and does not have an android:defaultValue");
    } else {
      if (!Parcelable.class.isAssignableFrom(CollectionOptionWithLocations.class) && !Serializable.class.isAssignableFrom(CollectionOptionWithLocations.class)) {
        throw new UnsupportedOperationException(CollectionOptionWithLocations.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) bundle.get("collection_option");
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("collection_option", collectionOption);
    }
    return __result;
  }

  /**
   * Follows the same rules as fromBundle. A SavedStateHandle holds live objects, so there is no
   * class loader to set and no Parcelable or Serializable check before casting.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public static DeliveryDetailsFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    DeliveryDetailsFragmentArgs __result = new DeliveryDetailsFragmentArgs();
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
    if (!savedStateHandle.contains("payment_fields")) {
      throw new IllegalArgumentException("Required argument \"payment_fields\" is missing and does not have an android:defaultValue");
    } else {
      HashMap paymentFields = (HashMap) savedStateHandle.get("payment_fields");
      __result.arguments.put("payment_fields", paymentFields);
    }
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
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PaymentOptionDescriptor getPaymentOption() {
    return (PaymentOptionDescriptor) arguments.get("payment_option");
  }

  @SuppressWarnings("unchecked")
  public HashMap getPaymentFields() {
    return (HashMap) arguments.get("payment_fields");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CollectionOptionWithLocations getCollectionOption() {
    return (CollectionOptionWithLocations) arguments.get("collection_option");
  }

  /**
   * Writes each stored key into a new Bundle. A Parcelable value goes in with putParcelable,
   * otherwise a Serializable one goes in with putSerializable, and fromBundle reads either back
   * through bundle.get.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("payment_option")) {
      PaymentOptionDescriptor paymentOption = (
          PaymentOptionDescriptor) arguments.get("payment_option");
      // A null value takes the putParcelable branch, which stores null under the key, so the key
      // still exists and a later containsKey check passes.
      if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
        __result.putParcelable("payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
      } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
        __result.putSerializable(
            "payment_option", (Serializable) Serializable.class.cast(paymentOption));
      } else {
        throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("payment_fields")) {
      HashMap paymentFields = (HashMap) arguments.get("payment_fields");
      // HashMap does not implement Parcelable, so a non-null map goes through putSerializable,
      // while a null map is stored as a null Parcelable.
      if (Parcelable.class.isAssignableFrom(HashMap.class) || paymentFields == null) {
        __result.putParcelable("payment_fields", (Parcelable) Parcelable.class.cast(paymentFields));
      } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
        __result.putSerializable(
            "payment_fields", (Serializable) Serializable.class.cast(paymentFields));
      } else {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (arguments.containsKey("collection_option")) {
      CollectionOptionWithLocations collectionOption = (
          CollectionOptionWithLocations) arguments.get("collection_option");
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
    return __result;
  }

  /**
   * Mirrors toBundle but sets the values into a new SavedStateHandle, whose keys
   * fromSavedStateHandle can read back.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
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
    if (arguments.containsKey("payment_fields")) {
      HashMap paymentFields = (HashMap) arguments.get("payment_fields");
      if (Parcelable.class.isAssignableFrom(HashMap.class) || paymentFields == null) {
        __result.set("payment_fields", (Parcelable) Parcelable.class.cast(paymentFields));
      } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
        __result.set("payment_fields", (Serializable) Serializable.class.cast(paymentFields));
      } else {
        throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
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
    return __result;
  }

  /**
   * Two instances are equal only when each key is present in both or in neither and the values
   * match by equals, with null matching null.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    DeliveryDetailsFragmentArgs that = (DeliveryDetailsFragmentArgs) object;
    // Key presence is compared on its own because a stored null and a missing key both give null
    // from the getter.
    if (arguments.containsKey("payment_option") != that.arguments.containsKey("payment_option")) {
      return false;
    }
    if (getPaymentOption() != null ? !getPaymentOption().equals(that.getPaymentOption()) : that.getPaymentOption() != null) {
      return false;
    }
    if (arguments.containsKey("payment_fields") != that.arguments.containsKey("payment_fields")) {
      return false;
    }
    if (getPaymentFields() != null ? !getPaymentFields().equals(that.getPaymentFields()) : that.getPaymentFields() != null) {
      return false;
    }
    if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
      return false;
    }
    if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
      return false;
    }
    return true;
  }

  /**
   * Folds the three values in fixed order with multiplier 31, counting null as 0. With all three
   * values null the result runs 1, 31, 961, 29791. Changing the order changes the hash of every
   * instance.
   */
  @Override
  @SuppressWarnings("unchecked")
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
    result = 31 * result + (getPaymentFields() != null ? getPaymentFields().hashCode() : 0);
    result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "DeliveryDetailsFragmentArgs{"
        + "paymentOption=" + getPaymentOption()
        + ", paymentFields=" + getPaymentFields()
        + ", collectionOption=" + getCollectionOption()
        + "}";
  }

  /**
   * Mutable assembly of arguments for callers. build() hands its map to the private constructor,
   * which copies it, so one Builder can produce several independent instances.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull DeliveryDetailsFragmentArgs original) {
      // Starts from an existing instance's entries, so single values can be replaced without
      // passing the others again.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks payment_option before storing anything. A null collection_option throws after the
     * first two puts, but the half-filled Builder is never returned to the caller.
     */
    @SuppressWarnings("unchecked")
    public Builder(
        @NonNull PaymentOptionDescriptor paymentOption, HashMap paymentFields,
        @NonNull CollectionOptionWithLocations collectionOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      this.arguments.put("payment_fields", paymentFields);
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
    }

    @NonNull
    public DeliveryDetailsFragmentArgs build() {
      DeliveryDetailsFragmentArgs result = new DeliveryDetailsFragmentArgs(arguments);
      return result;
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
     * No null check here, since payment_fields is the one argument allowed to be null.
     */
    @NonNull
    public Builder setPaymentFields(HashMap paymentFields) {
      this.arguments.put("payment_fields", paymentFields);
      return this;
    }

    @NonNull
    public Builder setCollectionOption(@NonNull CollectionOptionWithLocations collectionOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    /**
     * The Builder's getters read its current map, so they reflect setters called since
     * construction.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
    }

    @SuppressWarnings("unchecked")
    public HashMap getPaymentFields() {
      return (HashMap) arguments.get("payment_fields");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CollectionOptionWithLocations getCollectionOption() {
      return (CollectionOptionWithLocations) arguments.get("collection_option");
    }
  }
}
