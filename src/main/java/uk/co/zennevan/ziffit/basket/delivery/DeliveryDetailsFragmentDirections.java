/*
 * Creates the three navigation actions that leave the delivery details screen: to confirmation
 * with the order id, to a map with an optional starting position, and to terms with a title and a
 * URL. Each static factory returns a small NavDirections object that keeps its values in an
 * untyped map keyed by argument names. Setters replace values and return the same object for
 * chaining, null-checking the arguments declared non-null. getArguments converts the map to a
 * Bundle for the navigator, and getActionId names the action. equals and hashCode cover both the
 * values and the action id.
 */
package uk.co.zennevan.ziffit.basket.delivery;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor;
import uk.co.zennevan.ziffit.data.cart.model.PaymentOptionDescriptor;

/**
 * Actions leaving the {@code fragment_delivery_details} destination in {@code nav_main}.
 */
public class DeliveryDetailsFragmentDirections {
  /**
   * Only the static factories are used; the class itself is never instantiated.
   */
  private DeliveryDetailsFragmentDirections() {
  }

  /**
   * The constructor throws IllegalArgumentException when collectionOption, orderId or
   * paymentOption is null, while collectionFields may be null.
   */
  @NonNull
  public static ActionDeliveryToConfirmation actionDeliveryToConfirmation(
      @NonNull CollectionOptionWithLocations collectionOption, HashMap<String,
      Object> collectionFields, @NonNull String orderId,
      @NonNull PaymentOptionDescriptor paymentOption) {
    return new ActionDeliveryToConfirmation(
        collectionOption, collectionFields, orderId, paymentOption);
  }

  /**
   * initialPosition may be null. show_bottom_nav and collection_option are left unset here and
   * receive their defaults in getArguments.
   */
  @NonNull
  public static ActionDeliveryToMaps actionDeliveryToMaps(LatLng initialPosition) {
    return new ActionDeliveryToMaps(initialPosition);
  }

  /**
   * Both title and url must be non-null; the constructor throws IllegalArgumentException
   * otherwise.
   */
  @NonNull
  public static ActionDeliveryToTerms actionDeliveryToTerms(
      @NonNull String title, @NonNull String url) {
    return new ActionDeliveryToTerms(title, url);
  }

  public static class ActionDeliveryToConfirmation implements NavDirections {
    /**
     * Keys are "collection_option", "collection_fields", "order_id" and "payment_option". Only
     * collection_fields may hold null.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryToConfirmation(
        @NonNull CollectionOptionWithLocations collectionOption, HashMap<String,
        Object> collectionFields, @NonNull String orderId,
        @NonNull PaymentOptionDescriptor paymentOption) {
      // Each null check runs before its put, so a rejected value never reaches the map. Earlier
      // values may already be stored, but the half-built object is never returned.
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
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
    public ActionDeliveryToConfirmation setCollectionOption(
        @NonNull CollectionOptionWithLocations collectionOption) {
      if (collectionOption == null) {
        throw new IllegalArgumentException("Argument \"collection_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToConfirmation setCollectionFields(
        HashMap<String, Object> collectionFields) {
      // Accepts null, which getArguments writes as a null Parcelable under the key.
      this.arguments.put("collection_fields", collectionFields);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToConfirmation setOrderId(@NonNull String orderId) {
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", orderId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToConfirmation setPaymentOption(
        @NonNull PaymentOptionDescriptor paymentOption) {
      if (paymentOption == null) {
        throw new IllegalArgumentException("Argument \"payment_option\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("payment_option", paymentOption);
      return this;
    }

    /**
     * Writes each present key with the put method that fits its type: Parcelable classes via
     * putParcelable, other Serializable ones via putSerializable, and order_id via putString.
     * These keys must match the argument names the receiving screen reads.
     */
    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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
        // HashMap is Serializable but not Parcelable, so a non-null map takes putSerializable,
        // while a null map is written by putParcelable as null.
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
      // Navigation resolves the destination from this id. The id is also folded into equals and
      // hashCode.
      return AppResourceIds.id.action_delivery_to_confirmation;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CollectionOptionWithLocations getCollectionOption() {
      return (CollectionOptionWithLocations) arguments.get("collection_option");
    }

    /**
     * Nullable, since both the constructor and the setter accept null here.
     */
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

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionDeliveryToConfirmation that = (ActionDeliveryToConfirmation) object;
      // Key presence is compared before values, since a null value and a missing key look the same
      // through the getters.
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
      // Within one class the id is constant, so this check only matters together with the class
      // comparison above; it keeps equality tied to the action as well as the values.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int hashCode() {
      // Hashes in this order: collection option, fields, order id, payment option, then action id.
      // Each step computes result = 31 * result + part, with null counting as 0.
      int result = 1;
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + (getCollectionFields() != null ? getCollectionFields().hashCode() : 0);
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + (getPaymentOption() != null ? getPaymentOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryToConfirmation(actionId=" + getActionId() + "){"
          + "collectionOption=" + getCollectionOption()
          + ", collectionFields=" + getCollectionFields()
          + ", orderId=" + getOrderId()
          + ", paymentOption=" + getPaymentOption()
          + "}";
    }
  }

  /**
   * Carries three optional values. initial_position is set at creation, while show_bottom_nav and
   * collection_option are set only through setters. None of the three is null-checked.
   */
  public static class ActionDeliveryToMaps implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryToMaps(LatLng initialPosition) {
      this.arguments.put("initial_position", initialPosition);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToMaps setShowBottomNav(boolean showBottomNav) {
      // Stored boxed. getArguments and getShowBottomNav unbox it, which cannot fail because only a
      // primitive can be passed here.
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToMaps setInitialPosition(LatLng initialPosition) {
      this.arguments.put("initial_position", initialPosition);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToMaps setCollectionOption(CollectionFormDescriptor collectionOption) {
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset flag is written as false, so the Bundle carries the key in either branch.
      if (arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
        __result.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __result.putBoolean("show_bottom_nav", false);
      }
      if (arguments.containsKey("initial_position")) {
        LatLng initialPosition = (LatLng) arguments.get("initial_position");
        // A null position is stored under the key as a null Parcelable, so the key exists even
        // without a position.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || initialPosition == null) {
          __result.putParcelable(
              "initial_position", (Parcelable) Parcelable.class.cast(initialPosition));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __result.putSerializable(
              "initial_position", (Serializable) Serializable.class.cast(initialPosition));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("collection_option")) {
        CollectionFormDescriptor collectionOption = (
            CollectionFormDescriptor) arguments.get("collection_option");
        if (Parcelable.class.isAssignableFrom(CollectionFormDescriptor.class) || collectionOption == null) {
          __result.putParcelable(
              "collection_option", (Parcelable) Parcelable.class.cast(collectionOption));
        } else if (Serializable.class.isAssignableFrom(CollectionFormDescriptor.class)) {
          __result.putSerializable(
              "collection_option", (Serializable) Serializable.class.cast(collectionOption));
        } else {
          throw new UnsupportedOperationException(CollectionFormDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // An unset collection option is still written, as null, so the Bundle carries the key
        // either way.
        __result.putSerializable("collection_option", null);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_delivery_to_maps;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      // Falls back to false when unset, matching what getArguments writes.
      return arguments.containsKey("show_bottom_nav") ? (boolean) arguments.get("show_bottom_nav") : false;
    }

    @SuppressWarnings("unchecked")
    public LatLng getInitialPosition() {
      return (LatLng) arguments.get("initial_position");
    }

    @SuppressWarnings("unchecked")
    public CollectionFormDescriptor getCollectionOption() {
      return (CollectionFormDescriptor) arguments.get("collection_option");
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
      ActionDeliveryToMaps that = (ActionDeliveryToMaps) object;
      // A flag that was never set and one set to false differ here by key presence, although
      // getShowBottomNav returns false for both.
      if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
        return false;
      }
      if (getShowBottomNav() != that.getShowBottomNav()) {
        return false;
      }
      if (arguments.containsKey("initial_position") != that.arguments.containsKey("initial_position")) {
        return false;
      }
      if (getInitialPosition() != null ? !getInitialPosition().equals(that.getInitialPosition()) : that.getInitialPosition() != null) {
        return false;
      }
      if (arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
        return false;
      }
      if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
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
      // true counts as 1 and false as 0. With the flag true and both other values null, result
      // runs 1, 32, 992, 30752, and the last step gives 953312 plus the action id.
      int result = 1;
      result = 31 * result + (getShowBottomNav() ? 1 : 0);
      result = 31 * result + (getInitialPosition() != null ? getInitialPosition().hashCode() : 0);
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionDeliveryToMaps(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", initialPosition=" + getInitialPosition()
          + ", collectionOption=" + getCollectionOption()
          + "}";
    }
  }

  /**
   * Carries two required strings. Both are null-checked at creation and in every setter, so
   * getTitle and getUrl never return null.
   */
  public static class ActionDeliveryToTerms implements NavDirections {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private ActionDeliveryToTerms(@NonNull String title, @NonNull String url) {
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
    public ActionDeliveryToTerms setTitle(@NonNull String title) {
      if (title == null) {
        throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("title", title);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ActionDeliveryToTerms setUrl(@NonNull String url) {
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
      // Both values are strings, so putString is used directly with no Parcelable or Serializable
      // choice.
      Bundle __result = new Bundle();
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
      // Navigation resolves the terms destination from this id, and equals and hashCode include
      // it.
      return AppResourceIds.id.action_delivery_to_terms;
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
      ActionDeliveryToTerms that = (ActionDeliveryToTerms) object;
      // Key presence is compared before the values, in the same way as the other two actions.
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
      // Works out to 31 * (31 * (31 + title hash) + url hash) + action id.
      int result = 1;
      result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id ahead of the values so logs can tell the three action kinds apart.
      return "ActionDeliveryToTerms(actionId=" + getActionId() + "){"
          + "title=" + getTitle()
          + ", url=" + getUrl()
          + "}";
    }
  }
}
