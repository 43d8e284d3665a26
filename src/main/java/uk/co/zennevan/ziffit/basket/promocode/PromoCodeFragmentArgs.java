/*
 * Carries one boolean, show_bottom_nav, for the promo code destination and moves it between
 * Bundle, SavedStateHandle and object form. Both static readers store false when the key is
 * missing, so the objects they build always contain it, and both writers emit false in that case
 * too. Builder either copies an instance's entries or starts with none, and build hands a copy of
 * them to a new instance. Only the flag takes part in equals, hashCode and toString.
 */
package uk.co.zennevan.ziffit.basket.promocode;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class PromoCodeFragmentArgs implements NavArgs {
  /**
   * Maps argument names to boxed values; show_bottom_nav is the only key any method here writes.
   */
  private final HashMap arguments = new HashMap();

  @SuppressWarnings("unchecked")
  private PromoCodeFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PromoCodeFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PromoCodeFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PromoCodeFragmentArgs __result = new PromoCodeFragmentArgs();
    // Assigning the class loader first lets the bundle resolve values of app classes when read.
    bundle.setClassLoader(PromoCodeFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("show_bottom_nav")) {
      boolean showBottomNav;
      showBottomNav = bundle.getBoolean("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PromoCodeFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PromoCodeFragmentArgs __result = new PromoCodeFragmentArgs();
    if (savedStateHandle.contains("show_bottom_nav")) {
      boolean showBottomNav;
      // The stored Boolean is unboxed into the local before being put back into the map.
      showBottomNav = savedStateHandle.get("show_bottom_nav");
      __result.arguments.put("show_bottom_nav", showBottomNav);
    } else {
      __result.arguments.put("show_bottom_nav", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PromoCodeFragmentArgs that = (PromoCodeFragmentArgs) object;
    // A presence mismatch returns false before any value is unboxed.
    if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
      return false;
    }
    if (getShowBottomNav() != that.getShowBottomNav()) {
      return false;
    }
    return true;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowBottomNav() {
    // Relies on the key being present, which both readers and Builder.setShowBottomNav guarantee.
    return (boolean) arguments.get("show_bottom_nav");
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Gives 32 when the flag is true and 31 when it is false, from 31 * 1 plus 1 or 0.
    result = 31 * result + (getShowBottomNav() ? 1 : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.putBoolean("show_bottom_nav", showBottomNav);
    } else {
      __result.putBoolean("show_bottom_nav", false);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // A missing key is written as false, so a restored handle always contains the flag.
    if (arguments.containsKey("show_bottom_nav")) {
      boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
      __result.set("show_bottom_nav", showBottomNav);
    } else {
      __result.set("show_bottom_nav", false);
    }
    return __result;
  }

  @Override
  public String toString() {
    return "PromoCodeFragmentArgs{"
        + "showBottomNav=" + getShowBottomNav()
        + "}";
  }

  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PromoCodeFragmentArgs original) {
      // Takes its own copy of the entries, so setters on this Builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    public PromoCodeFragmentArgs build() {
      PromoCodeFragmentArgs result = new PromoCodeFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setShowBottomNav(boolean showBottomNav) {
      this.arguments.put("show_bottom_nav", showBottomNav);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowBottomNav() {
      return (boolean) arguments.get("show_bottom_nav");
    }
  }
}
