/*
 * Builds the navigation actions that lead away from the confirmation screen. Each action pairs an
 * action resource id with the arguments its destination receives. Callers start from a static
 * factory, which takes the required arguments, then may chain setters for optional ones before
 * passing the object to navigation. Each action keeps its values in a private map, and
 * getArguments turns that map into a Bundle, writing false for show_bottom_nav when it was never
 * set. equals and hashCode are built from the same map entries plus the action id, so two actions
 * holding the same arguments for the same destination compare equal.
 */
package uk.co.zennevan.ziffit.basket.confirmation;

import androidx.navigation.NavDirections;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;
import uk.co.zennevan.ziffit.basket.mentionme.MentionMeDialog;
import uk.co.zennevan.ziffit.data.cart.model.CollectionFormDescriptor;

/**
 * Holder for the static factories and the action types they return; it has no state of its own.
 */
public class ConfirmationFragmentDirections {
  /**
   * Private so the class is used only through its static factories.
   */
  private ConfirmationFragmentDirections() {
  }

  /**
   * Order id is required for the trade detail destination; a null value makes the constructor
   * throw IllegalArgumentException before any action exists.
   */
  @NonNull
  public static ActionConfirmationToTradeDetail actionConfirmationToTradeDetail(
      @NonNull String order_id) {
    return new ActionConfirmationToTradeDetail(order_id);
  }

  @NonNull
  public static ActionConfirmationToMaps actionConfirmationToMaps(LatLng initialPosition) {
    return new ActionConfirmationToMaps(initialPosition);
  }

  /**
   * Both the url and its type are required; either being null ends in IllegalArgumentException
   * from the constructor.
   */
  @NonNull
  public static ActionConfirmationToReferrer actionConfirmationToReferrer(@NonNull String url,
      @NonNull MentionMeDialog.MentionMeUrlType urlType) {
    return new ActionConfirmationToReferrer(url, urlType);
  }

  /**
   * Survey dialog action takes no required arguments; only show_bottom_nav can be set later.
   */
  @NonNull
  public static ActionFragmentConfirmationToDialogSurvey actionFragmentConfirmationToDialogSurvey() {
    return new ActionFragmentConfirmationToDialogSurvey();
  }

  @NonNull
  public static ActionConfirmationToDialogRatings actionConfirmationToDialogRatings() {
    return new ActionConfirmationToDialogRatings();
  }

  public static class ActionConfirmationToTradeDetail implements NavDirections {
    /**
     * Raw map keyed by the destination's argument names; whether a key is present is what
     * separates an explicitly set value from one left to its default in getArguments.
     */
    private final HashMap arguments = new HashMap();

    /**
     * The null check runs before the put, so the map never holds a null order_id.
     */
    private ActionConfirmationToTradeDetail(@NonNull String order_id) {
      if (order_id == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", order_id);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToTradeDetail setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToTradeDetail setOrderId(@NonNull String order_id) {
      if (order_id == null) {
        throw new IllegalArgumentException("Argument \"order_id\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("order_id", order_id);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // show_bottom_nav is always written, as false when never set, while order_id is written only
      // if present; the constructor always stores it, so in practice both keys reach the
      // destination.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) this.arguments.get("show_bottom_nav");
        __outBundle.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __outBundle.putBoolean("show_bottom_nav", false);
      }
      if (this.arguments.containsKey("order_id")) {
        String orderId = (String) this.arguments.get("order_id");
        __outBundle.putString("order_id", orderId);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Resource id of the navigation action this object triggers; equals and hashCode include it.
      return AppResourceIds.id.action_confirmation_to_trade_detail;
    }

    /**
     * Reads only the stored map value; the false default is applied in getArguments, not here.
     */
    public boolean getShowBottomNav() {
      return (boolean) this.arguments.get("show_bottom_nav");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getOrderId() {
      return (String) this.arguments.get("order_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionConfirmationToTradeDetail that = (ActionConfirmationToTradeDetail) object;
        if (this.arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
          return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
          return false;
        }
        if (this.arguments.containsKey("order_id") != that.arguments.containsKey("order_id")) {
          return false;
        }
        // Null-aware comparison: two null ids are equal, and a null on only one side is not.
        if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
          return false;
        }
        return this.getActionId() == that.getActionId();
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds each value with the multiplier 31 in a fixed order. Example: showBottomNav true and
      // a null order id give 31*1+1 = 32, then 31*32+0 = 992, then 31*992 plus the action id, that
      // is 30752 plus the id.
      int result = 1;
      result = 31 * result + ((getShowBottomNav() ? 1 : 0));
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Text form lists the action id first, then each argument as read through its getter.
      return "ActionConfirmationToTradeDetail(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", orderId=" + getOrderId()
          + "}";
    }
  }

  /**
   * Action to the maps destination, carrying a starting position and an optional collection
   * option.
   */
  public static class ActionConfirmationToMaps implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The position is stored even when null, so initial_position is always present in the map.
     */
    private ActionConfirmationToMaps(LatLng initialPosition) {
      this.arguments.put("initial_position", initialPosition);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToMaps setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToMaps setInitialPosition(LatLng initialPosition) {
      this.arguments.put("initial_position", initialPosition);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToMaps setCollectionOption(CollectionFormDescriptor collectionOption) {
      // The collection option has no null check; storing null still marks the key as present.
      this.arguments.put("collection_option", collectionOption);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // Turns the map into a Bundle; LatLng and CollectionFormDescriptor cannot be stored as plain
      // values, so each goes through the type check below.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) this.arguments.get("show_bottom_nav");
        __outBundle.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __outBundle.putBoolean("show_bottom_nav", false);
      }
      if (this.arguments.containsKey("initial_position")) {
        LatLng initialPosition = (LatLng) this.arguments.get("initial_position");
        // The Parcelable test is on the declared class, not the value; a null value also takes
        // this branch because casting null always succeeds. A type that is neither Parcelable nor
        // Serializable makes this call throw UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(LatLng.class) || initialPosition == null) {
          __outBundle.putParcelable("initial_position", Parcelable.class.cast(initialPosition));
        } else if (Serializable.class.isAssignableFrom(LatLng.class)) {
          __outBundle.putSerializable("initial_position", Serializable.class.cast(initialPosition));
        } else {
          throw new UnsupportedOperationException(LatLng.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      // Unlike initial_position, this key may be absent from the map, which happens when
      // setCollectionOption was never called.
      if (this.arguments.containsKey("collection_option")) {
        CollectionFormDescriptor collectionOption = (CollectionFormDescriptor) this.arguments.get("collection_option");
        if (Parcelable.class.isAssignableFrom(CollectionFormDescriptor.class) || collectionOption == null) {
          __outBundle.putParcelable("collection_option", Parcelable.class.cast(collectionOption));
        } else if (Serializable.class.isAssignableFrom(CollectionFormDescriptor.class)) {
          __outBundle.putSerializable("collection_option", Serializable.class.cast(collectionOption));
        } else {
          throw new UnsupportedOperationException(CollectionFormDescriptor.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      } else {
        // When no option was set, the key is still written with a null value, so the destination
        // finds collection_option present and null.
        __outBundle.putSerializable("collection_option", null);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_confirmation_to_maps;
    }

    public boolean getShowBottomNav() {
      return (boolean) this.arguments.get("show_bottom_nav");
    }

    @SuppressWarnings("unchecked")
    public LatLng getInitialPosition() {
      return (LatLng) this.arguments.get("initial_position");
    }

    @SuppressWarnings("unchecked")
    public CollectionFormDescriptor getCollectionOption() {
      // Returns null both when the option was never set and when it was set to null; equals tells
      // these apart by key presence.
      return (CollectionFormDescriptor) this.arguments.get("collection_option");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionConfirmationToMaps that = (ActionConfirmationToMaps) object;
        if (this.arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
          return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
          return false;
        }
        if (this.arguments.containsKey("initial_position") != that.arguments.containsKey("initial_position")) {
          return false;
        }
        // Null-aware equality on the position: two nulls match, a single null does not.
        if (getInitialPosition() != null ? !getInitialPosition().equals(that.getInitialPosition()) : that.getInitialPosition() != null) {
          return false;
        }
        if (this.arguments.containsKey("collection_option") != that.arguments.containsKey("collection_option")) {
          return false;
        }
        if (getCollectionOption() != null ? !getCollectionOption().equals(that.getCollectionOption()) : that.getCollectionOption() != null) {
          return false;
        }
        return this.getActionId() == that.getActionId();
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + ((getShowBottomNav() ? 1 : 0));
      // Null position and null collection option each add 0 at their step of the 31-based fold.
      result = 31 * result + (getInitialPosition() != null ? getInitialPosition().hashCode() : 0);
      result = 31 * result + (getCollectionOption() != null ? getCollectionOption().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmationToMaps(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", initialPosition=" + getInitialPosition()
          + ", collectionOption=" + getCollectionOption()
          + "}";
    }
  }

  /**
   * Action to the referrer destination, carrying a url and its url type.
   */
  public static class ActionConfirmationToReferrer implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The url is checked and stored before urlType is checked, so a null urlType throws only after
     * the url has already been put in the map.
     */
    private ActionConfirmationToReferrer(@NonNull String url, @NonNull MentionMeDialog.MentionMeUrlType urlType) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToReferrer setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToReferrer setUrl(@NonNull String url) {
      // Same null rule as the constructor; a passing value replaces the stored url.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToReferrer setUrlType(@NonNull MentionMeDialog.MentionMeUrlType urlType) {
      // Null is rejected here too, so url_type can never be stored as null.
      if (urlType == null) {
        throw new IllegalArgumentException("Argument \"url_type\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url_type", urlType);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // show_bottom_nav defaults to false; url and url_type are written only when present, which
      // the constructor ensures for both.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) this.arguments.get("show_bottom_nav");
        __outBundle.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __outBundle.putBoolean("show_bottom_nav", false);
      }
      if (this.arguments.containsKey("url")) {
        String url = (String) this.arguments.get("url");
        __outBundle.putString("url", url);
      }
      if (this.arguments.containsKey("url_type")) {
        MentionMeDialog.MentionMeUrlType urlType = (MentionMeDialog.MentionMeUrlType) this.arguments.get("url_type");
        // The Parcelable test is made on the declared MentionMeUrlType class at runtime; if that
        // fails, Serializable is tried, and if neither applies this call throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(MentionMeDialog.MentionMeUrlType.class) || urlType == null) {
          __outBundle.putParcelable("url_type", Parcelable.class.cast(urlType));
        } else if (Serializable.class.isAssignableFrom(MentionMeDialog.MentionMeUrlType.class)) {
          __outBundle.putSerializable("url_type", Serializable.class.cast(urlType));
        } else {
          throw new UnsupportedOperationException(MentionMeDialog.MentionMeUrlType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_confirmation_to_referrer;
    }

    public boolean getShowBottomNav() {
      return (boolean) this.arguments.get("show_bottom_nav");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public String getUrl() {
      return (String) this.arguments.get("url");
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public MentionMeDialog.MentionMeUrlType getUrlType() {
      // Never null when the object was built through the factory, since both the constructor and
      // setUrlType reject null.
      return (MentionMeDialog.MentionMeUrlType) this.arguments.get("url_type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionConfirmationToReferrer that = (ActionConfirmationToReferrer) object;
        if (this.arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
          return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
          return false;
        }
        if (this.arguments.containsKey("url") != that.arguments.containsKey("url")) {
          return false;
        }
        // The url values are compared with equals, so two distinct strings with the same text
        // match.
        if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
          return false;
        }
        if (this.arguments.containsKey("url_type") != that.arguments.containsKey("url_type")) {
          return false;
        }
        if (getUrlType() != null ? !getUrlType().equals(that.getUrlType()) : that.getUrlType() != null) {
          return false;
        }
        return this.getActionId() == that.getActionId();
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + ((getShowBottomNav() ? 1 : 0));
      // Each argument contributes in declaration order: flag, url, url type, then action id.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + (getUrlType() != null ? getUrlType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionConfirmationToReferrer(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + ", url=" + getUrl()
          + ", urlType=" + getUrlType()
          + "}";
    }
  }

  /**
   * Survey dialog action whose only argument is show_bottom_nav.
   */
  public static class ActionFragmentConfirmationToDialogSurvey implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFragmentConfirmationToDialogSurvey() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionFragmentConfirmationToDialogSurvey setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // With nothing set, the resulting Bundle holds exactly one entry, show_bottom_nav = false.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) this.arguments.get("show_bottom_nav");
        __outBundle.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __outBundle.putBoolean("show_bottom_nav", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return AppResourceIds.id.action_fragment_confirmation_to_dialog_survey;
    }

    public boolean getShowBottomNav() {
      return (boolean) this.arguments.get("show_bottom_nav");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionFragmentConfirmationToDialogSurvey that = (ActionFragmentConfirmationToDialogSurvey) object;
        // Key presence is compared first, so one action with the flag set and one without are not
        // equal.
        if (this.arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
          return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
          return false;
        }
        return this.getActionId() == that.getActionId();
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: flag false gives 31*1+0 = 31, then 31*31 plus the action id, that is 961 plus the
      // id.
      result = 31 * result + ((getShowBottomNav() ? 1 : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFragmentConfirmationToDialogSurvey(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }

  /**
   * Ratings dialog action; apart from its action id it matches the survey action.
   */
  public static class ActionConfirmationToDialogRatings implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionConfirmationToDialogRatings() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionConfirmationToDialogRatings setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @Override
    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      // With no setter called, only show_bottom_nav = false is placed in the Bundle.
      Bundle __outBundle = new Bundle();
      if (this.arguments.containsKey("show_bottom_nav")) {
        boolean showBottomNav = (boolean) this.arguments.get("show_bottom_nav");
        __outBundle.putBoolean("show_bottom_nav", showBottomNav);
      } else {
        __outBundle.putBoolean("show_bottom_nav", false);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // The only value that distinguishes this action from the survey one when both carry the same
      // flag.
      return AppResourceIds.id.action_confirmation_to_dialog_ratings;
    }

    public boolean getShowBottomNav() {
      return (boolean) this.arguments.get("show_bottom_nav");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object != null && getClass() == object.getClass()) {
        ActionConfirmationToDialogRatings that = (ActionConfirmationToDialogRatings) object;
        // Same rule as the other actions: the flag must be set on both or on neither before its
        // values are compared.
        if (this.arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
          return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
          return false;
        }
        return this.getActionId() == that.getActionId();
      }
      return false;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // The flag is folded first and the action id second, so equal flags still yield different
      // hashes across the two dialog actions when their ids differ.
      result = 31 * result + ((getShowBottomNav() ? 1 : 0));
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Names the action and its id, followed by the single flag argument.
      return "ActionConfirmationToDialogRatings(actionId=" + getActionId() + "){"
          + "showBottomNav=" + getShowBottomNav()
          + "}";
    }
  }
}
