/*
 * Defines the three navigation actions leaving the delivery-method screen: to delivery details, to
 * confirmation and to terms. Each static factory calls a private constructor that rejects null
 * required values and stores every argument in a private map under its navigation key. The
 * navigation component takes the destination from getActionId and the values from getArguments,
 * which turns that map into a Bundle, so key names here must stay in step with what the target
 * screens read. Setters replace single values before navigation, and equals, hashCode and toString
 * cover all arguments plus the action id.
 */
package uk.co.zennevan.ziffit.basket.delivery;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Actions leaving the {@code fragment_delivery_method} destination in {@code nav_main}.
 */
public class DeliveryMethodFragmentDirections {
  /**
   * Has no state; callers use only the static factories.
   */
  private DeliveryMethodFragmentDirections() {
  }

  /**
   * Payment fields may be null; a null payment option or collection option makes the action
   * constructor throw IllegalArgumentException.
   */
  @NonNull
  public static ActionDeliveryMethodToDeliveryDetails actionDeliveryMethodToDeliveryDetails(
      @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields,
      @NonNull CollectionOptionWithLocations collectionOption) {
    return new ActionDeliveryMethodToDeliveryDetails(
        paymentOption, paymentFields, collectionOption);
  }

  /**
   * Argument order is collection option, collection fields, order id, payment option, and it must
   * match the constructor; collection fields is the only nullable one.
   */
  @NonNull
  public static ActionDeliveryMethodToConfirmation actionDeliveryMethodToConfirmation(
      @NonNull CollectionOptionWithLocations collectionOption, HashMap<String,
      Object> collectionFields, @NonNull String orderId,
      @NonNull PaymentOptionDescriptor paymentOption) {
    return new ActionDeliveryMethodToConfirmation(
        collectionOption, collectionFields, orderId, paymentOption);
  }

  /**
   * Both strings are required and reach the Bundle unchanged through putString.
   */
  @NonNull
  public static ActionDeliveryMethodToTerms actionDeliveryMethodToTerms(
      @NonNull String title, @NonNull String url) {
    return new ActionDeliveryMethodToTerms(title, url);
  }

  /**
   * Sends the current payment choice together with the chosen collection option to the
   * delivery-details destination.
   */
  public static class ActionDeliveryMethodToDeliveryDetails implements NavDirections {
    /**
     * The constructor puts all three keys and setters only replace values, so every key is always
     * present and getArguments writes all of them.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryMethodToDeliveryDetails(
        @NonNull PaymentOptionDescriptor paymentOption, HashMap<String, Object> paymentFields,
        @NonNull CollectionOptionWithLocations collectionOption) {
      // Checks run in parameter order, so a null payment option fails before the collection option
      // is looked at; the partly filled instance is never returned.
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      // No null check, because payment_fields is nullable; null is stored as a present key.
      this.arguments.put("payment_fields", paymentFields);
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToDeliveryDetails setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToDeliveryDetails setPaymentFields(
        HashMap<String, Object> paymentFields) {
      // Accepts null as the constructor does, replacing any earlier map.
      this.arguments.put("payment_fields", paymentFields);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToDeliveryDetails setCollectionOption(
        @NonNull CollectionOptionWithLocations collectionOption) {
      // Same non-null rule as the constructor, so a setter cannot clear the collection option
      // either.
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
      // Each value goes in as Parcelable when its type is Parcelable or the value is null, else as
      // Serializable; a type that is neither throws UnsupportedOperationException when the
      // arguments are read.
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
        // HashMap is Serializable but not Parcelable, so a filled or empty map is written with
        // putSerializable and only null reaches putParcelable.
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
      if (arguments.containsKey("collection_option")) {
        CollectionOptionWithLocations collectionOption = (
            CollectionOptionWithLocations) arguments.get("collection_option");
        // The same choice for the collection option; which branch runs depends only on how its
        // class is declared.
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
      // Resource id of this action in the navigation graph; it also feeds equals, hashCode and
      // toString.
      return AppResourceIds.id.action_delivery_method_to_delivery_details;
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeliveryMethodToDeliveryDetails that = (ActionDeliveryMethodToDeliveryDetails) object;
      // Key presence is compared before the values so an absent key and a null value are told
      // apart.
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
      // The id is a constant per class, so after the class check this comparison can only match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Folds each value's hash, null as 0, into a 31-based running result and adds the action id
      // last; with all three values null the result is 31^4 = 923521 plus the action id.
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + (getPaymentFields() != null ? getPaymentFields().hashCode() : 0);
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryMethodToDeliveryDetails(actionId=" + getActionId() + "){"
          + "paymentOption=" + getPaymentOption()
          + ", paymentFields=" + getPaymentFields()
          + ", collectionOption=" + getCollectionOption()
          + "}";
    }
  }

  /**
   * Sends the collection choice, its fields, the order id and the payment option to the
   * confirmation destination.
   */
  public static class ActionDeliveryMethodToConfirmation implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryMethodToConfirmation(
        @NonNull CollectionOptionWithLocations collectionOption, HashMap<String,
        Object> collectionFields, @NonNull String orderId,
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      // collection_fields is stored without a check; the order id and payment option that follow
      // must not be null.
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

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToConfirmation setCollectionOption(
        @NonNull CollectionOptionWithLocations collectionOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToConfirmation setCollectionFields(
        HashMap<String, Object> collectionFields) {
      this.arguments.put("collection_fields", collectionFields);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToConfirmation setOrderId(@NonNull String orderId) {
      // Same rule as the constructor, so the order id can never be cleared through a setter.
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToConfirmation setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Keys are written in declaration order, collection option first; the order has no effect on
      // lookups by key.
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
      if (arguments.containsKey("collection_fields")) {
        HashMap collectionFields = (HashMap) arguments.get("collection_fields");
        // As in the other action, a non-null map goes through putSerializable and a null one
        // through putParcelable.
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
        // A String needs no Parcelable or Serializable choice and goes in with putString;
        // constructor and setter keep it non-null.
        __result.putString("order_id", orderId);
      }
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
      return __result;
    }

    @Override
    public int getActionId() {
      // Constant for this action; it distinguishes it from the other two actions in equals and
      // hashCode.
      return AppResourceIds.id.action_delivery_method_to_confirmation;
    }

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
      // Non-null because the constructor and setOrderId both reject null before storing.
      return (String) arguments.get("order_id");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PaymentOptionDescriptor getPaymentOption() {
      return (PaymentOptionDescriptor) arguments.get("payment_option");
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
      ActionDeliveryMethodToConfirmation that = (ActionDeliveryMethodToConfirmation) object;
      // Arguments are compared in declaration order and then the action id; the first mismatch
      // returns false.
      if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
        return false;
      }
      if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
        return false;
      }
      if (arguments.containsKey("collection_fields") != that.arguments.containsKey("collection_fields")) {
        return false;
      }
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      int result = 1;
      // Hashes the four arguments in the same order as equals, null as 0, then adds the action id;
      // reordering these lines would change the hash values but not equality.
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + (getCollectionFields() != null ? getCollectionFields().hashCode() : 0);
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id ahead of the argument values so entries for different actions can be
      // told apart in logs.
      return "ActionDeliveryMethodToConfirmation(actionId=" + getActionId() + "){"
          + "collectionOption=" + getCollectionOption()
          + ", collectionFields=" + getCollectionFields()
          + ", orderId=" + getOrderId()
          + ", paymentOption=" + getPaymentOption()
          + "}";
    }
  }

  /**
   * Passes a title and a URL to the terms destination, both required strings.
   */
  public static class ActionDeliveryMethodToTerms implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryMethodToTerms(@NonNull String title, @NonNull String url) {
      // A null title is rejected before the URL is checked, so a call with both null reports the
      // title.
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToTerms setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored title; the null check above keeps getTitle non-null.
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryMethodToTerms setUrl(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Both values are plain strings written with putString under the keys title and url; both
      // keys are always present, since the constructor puts them.
      if (arguments.containsKey("title")) {
        String title = (String) arguments.get("title");
        __result.putString("title", title);
      }
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_delivery_method_to_terms;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTitle() {
      return (String) arguments.get("title");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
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
      ActionDeliveryMethodToTerms that = (ActionDeliveryMethodToTerms) object;
      // Same pattern as the other actions: presence, then value, for each key, then the action id.
      if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
        return false;
      }
      if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
        return false;
      }
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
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
      // With title hash t, url hash u and action id a the result is 31 * (31 * (31 + t) + u) + a,
      // in int arithmetic that wraps on overflow.
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Shows the action id first, then title and URL, for logging and debugging only.
      return "ActionDeliveryMethodToTerms(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
