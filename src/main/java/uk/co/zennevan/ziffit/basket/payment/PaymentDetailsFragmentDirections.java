/*
 * Builds the two navigation actions that leave the payment details screen. One goes to delivery
 * details and carries the payment option, the payment fields and a collection option with
 * locations. The other goes to delivery method and carries only the payment option and the payment
 * fields. The action classes have private constructors, so callers reach them through the two
 * static factories. Each action keeps its values in a map, rejects null for its non-null arguments
 * both when it is created and in its setters, and turns the map into a Bundle in getArguments.
 * NavController reads that Bundle together with getActionId when navigating.
 */
package uk.co.zennevan.ziffit.basket.payment;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.basket.delivery.CollectionOptionWithLocations;
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Actions leaving the {@code fragment_payment_details} destination in {@code nav_main}.
 */
public class PaymentDetailsFragmentDirections {
  /**
   * A holder for the static factories only; it is never instantiated.
   */
  private PaymentDetailsFragmentDirections() {
  }

  @NonNull
  public static ActionPaymentDetailsToDeliveryDetails actionPaymentDetailsToDeliveryDetails(
      @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields,
      @NonNull CollectionOptionWithLocations collectionOption) {
    // paymentFields is passed on unchecked, so a null map is accepted and carried as a null
    // argument.
    return new ActionPaymentDetailsToDeliveryDetails(
        paymentOption, paymentFields, collectionOption);
  }

  @NonNull
  public static ActionPaymentDetailsToDeliveryMethod actionPaymentDetailsToDeliveryMethod(
      @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields) {
    // Same as the factory above, minus the collection option; paymentFields may again be null.
    return new ActionPaymentDetailsToDeliveryMethod(paymentOption, paymentFields);
  }

  public static class ActionPaymentDetailsToDeliveryDetails implements NavDirections {
    /**
     * Untyped map from argument key to value; every getter casts its entry on read.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentDetailsToDeliveryDetails(
        @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields,
        @NonNull CollectionOptionWithLocations collectionOption) {
      // The exception aborts construction. Although payment_option and payment_fields are already
      // stored when the collection_option check fails, no partly filled action reaches the caller.
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      // No null check: payment_fields is optional, unlike the other two arguments.
      this.arguments.put("payment_fields", paymentFields);
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
    }

    /**
     * The setters change this action in place and return it, so one action can be adjusted by
     * chaining before it is passed to navigation.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentDetailsToDeliveryDetails setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentDetailsToDeliveryDetails setPaymentFields(
        HashMap<String, Object> paymentFields) {
      // Replaces the stored map reference; null is allowed here too.
      this.arguments.put("payment_fields", paymentFields);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentDetailsToDeliveryDetails setCollectionOption(
        @NonNull CollectionOptionWithLocations collectionOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on each call from the map's current contents, so setter calls made
      // earlier are reflected.
      Bundle __result = new Bundle();
      if (arguments.containsKey("payment_option")) {
        PaymentOptionDescriptor paymentOption = (
            PaymentOptionDescriptor) arguments.get("payment_option");
        // The branch depends on the declared class; a null value is sent through putParcelable
        // whatever the class.
        if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
          __result.putParcelable(
              "payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
        } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
          __result.putSerializable(
              "payment_option", (Serializable) Serializable.class.cast(paymentOption));
        } else {
          throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("payment_fields")) {
        HashMap paymentFields = (HashMap) arguments.get("payment_fields");
        // HashMap is Serializable but not Parcelable. A non-null map therefore takes the
        // putSerializable branch, and a null map takes the putParcelable branch as a null entry.
        // Its values have to be serializable for the Bundle to be parcelled.
        if (Parcelable.class.isAssignableFrom(HashMap.class) || paymentFields == null) {
          __result.putParcelable(
              "payment_fields", (Parcelable) Parcelable.class.cast(paymentFields));
        } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
          __result.putSerializable(
              "payment_fields", (Serializable) Serializable.class.cast(paymentFields));
        } else {
          throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // The same class-based choice for the collection option, which the constructor and setter
      // keep non-null.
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

    @Override
    public int getActionId() {
      // NavController resolves this id against the current destination to find where to go.
      return AppResourceIds.id.action_payment_details_to_delivery_details;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
    }

    @SuppressWarnings("unchecked")
    public HashMap getPaymentFields() {
      // Returns the same map object that was stored, so changes to it also change what
      // getArguments writes.
      return (HashMap) arguments.get("payment_fields");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CollectionOptionWithLocations getCollectionOption() {
      return (CollectionOptionWithLocations) arguments.get("collection_option");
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
      ActionPaymentDetailsToDeliveryDetails that = (ActionPaymentDetailsToDeliveryDetails) object;
      // Each argument is compared first by key presence and then by value, and the action id is
      // compared last.
      if (arguments.containsKey("payment_option") != that.arguments.containsKey("payment_option")) {
        return false;
      }
      if (getPaymentOption() != null ? !getPaymentOption().equals(that.getPaymentOption()) : that.getPaymentOption() != null) {
        return false;
      }
      if (arguments.containsKey("payment_fields") != that.arguments.containsKey("payment_fields")) {
        return false;
      }
      // HashMap equality compares entries, so two different map objects with equal contents match.
      if (getPaymentFields() != null ? !getPaymentFields().equals(that.getPaymentFields()) : that.getPaymentFields() != null) {
        return false;
      }
      if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
        return false;
      }
      if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
        return false;
      }
      // Both actions of the same class share one id, so this check can only matter if the id were
      // different per instance.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Each argument's hash, or 0 for null, is folded in with the factor 31, followed by the
      // action id.
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + (getPaymentFields() != null ? getPaymentFields().hashCode() : 0);
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id and all three arguments through their getters.
      return "ActionPaymentDetailsToDeliveryDetails(actionId=" + getActionId() + "){"
          + "paymentOption=" + getPaymentOption()
          + ", paymentFields=" + getPaymentFields()
          + ", collectionOption=" + getCollectionOption()
          + "}";
    }
  }

  /**
   * The action to delivery method, carrying the payment option and optional payment fields but no
   * collection option.
   */
  public static class ActionPaymentDetailsToDeliveryMethod implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionPaymentDetailsToDeliveryMethod(
        @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      // Stored without a check, as in the factory; a null map is a valid argument.
      this.arguments.put("payment_fields", paymentFields);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentDetailsToDeliveryMethod setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionPaymentDetailsToDeliveryMethod setPaymentFields(
        HashMap<String, Object> paymentFields) {
      // Replaces the stored map reference and returns this for chaining.
      this.arguments.put("payment_fields", paymentFields);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a fresh Bundle from the map on each call, as the delivery details action does.
      Bundle __result = new Bundle();
      if (arguments.containsKey("payment_option")) {
        PaymentOptionDescriptor paymentOption = (
            PaymentOptionDescriptor) arguments.get("payment_option");
        if (Parcelable.class.isAssignableFrom(PaymentOptionDescriptor.class) || paymentOption == null) {
          __result.putParcelable(
              "payment_option", (Parcelable) Parcelable.class.cast(paymentOption));
        } else if (Serializable.class.isAssignableFrom(PaymentOptionDescriptor.class)) {
          __result.putSerializable(
              "payment_option", (Serializable) Serializable.class.cast(paymentOption));
        } else {
          throw new UnsupportedOperationException(PaymentOptionDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("payment_fields")) {
        HashMap paymentFields = (HashMap) arguments.get("payment_fields");
        // A non-null HashMap goes through putSerializable, and a null one is stored as a null
        // Parcelable entry.
        if (Parcelable.class.isAssignableFrom(HashMap.class) || paymentFields == null) {
          __result.putParcelable(
              "payment_fields", (Parcelable) Parcelable.class.cast(paymentFields));
        } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
          __result.putSerializable(
              "payment_fields", (Serializable) Serializable.class.cast(paymentFields));
        } else {
          throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // The id that NavController uses to look up this action from the payment details
      // destination.
      return AppResourceIds.id.action_payment_details_to_delivery_method;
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPaymentDetailsToDeliveryMethod that = (ActionPaymentDetailsToDeliveryMethod) object;
      // Compares key presence and then value for each argument, then the action id.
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + (getPaymentFields() != null ? getPaymentFields().hashCode() : 0);
      // With a descriptor hash p and null fields, the result is 31 * (31 * (31 + p) + 0) + id,
      // which is 29791 + 961p + id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Lists the action id and both arguments; a null payment fields map prints as null.
      return "ActionPaymentDetailsToDeliveryMethod(actionId=" + getActionId() + "){"
          + "paymentOption=" + getPaymentOption()
          + ", paymentFields=" + getPaymentFields()
          + "}";
    }
  }
}
