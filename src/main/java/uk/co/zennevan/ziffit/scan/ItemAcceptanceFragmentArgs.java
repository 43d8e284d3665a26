/*
 * Carries the show_bottom_nav flag for the item acceptance screen, stored in a private map and
 * moved to and from a Bundle or a SavedStateHandle. Both readers fill the map, using false when
 * the key is absent. Both writers emit that same false default, so a round trip keeps the value.
 * Builder starts empty or from a copy of existing arguments, and build copies its map into a fresh
 * instance.
 */
package uk.co.zennevan.ziffit.scan;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class ItemAcceptanceFragmentArgs implements NavArgs {
    /**
     * Maps argument names to boxed Booleans; show_bottom_nav is the only key ever stored.
     */
    private final HashMap arguments = new HashMap();

    private ItemAcceptanceFragmentArgs() {
    }

    private ItemAcceptanceFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ItemAcceptanceFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ItemAcceptanceFragmentArgs __result = new ItemAcceptanceFragmentArgs();
        // Set first so the bundle unparcels any object values with this app's class loader.
        bundle.setClassLoader(ItemAcceptanceFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("show_bottom_nav")) {
            boolean showBottomNav;
            showBottomNav = bundle.getBoolean("show_bottom_nav");
            __result.arguments.put("show_bottom_nav", showBottomNav);
        } else {
            // An absent key defaults to false here, unlike the help and scan arguments, which
            // default to true.
            __result.arguments.put("show_bottom_nav", false);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static ItemAcceptanceFragmentArgs fromSavedStateHandle(
            @NonNull SavedStateHandle savedStateHandle) {
        ItemAcceptanceFragmentArgs __result = new ItemAcceptanceFragmentArgs();
        if (savedStateHandle.contains("show_bottom_nav")) {
            boolean showBottomNav;
            // The handle's generic get is unboxed straight into a boolean.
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
        ItemAcceptanceFragmentArgs that = (ItemAcceptanceFragmentArgs) object;
        // Key presence is compared too, though after either reader runs the key is always present.
        if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey(
                "show_bottom_nav")) {
            return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
            return false;
        }
        return true;
    }

    public boolean getShowBottomNav() {
        // Unboxing cast: throws NullPointerException when a Builder never set the flag before
        // build.
        return (boolean) arguments.get("show_bottom_nav");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked: false gives 31 * 1 + 0 = 31, and true gives 32.
        result = 31 * result + (getShowBottomNav() ? 1 : 0);
        return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("show_bottom_nav")) {
            boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
            __result.putBoolean("show_bottom_nav", showBottomNav);
        } else {
            // Reached only for a Builder-made instance without the key; it writes false.
            __result.putBoolean("show_bottom_nav", false);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle __result = new SavedStateHandle();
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
        return "ItemAcceptanceFragmentArgs{"
                + "showBottomNav=" + getShowBottomNav()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull ItemAcceptanceFragmentArgs original) {
            // Copies entries from original, so later setters here do not change it.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public ItemAcceptanceFragmentArgs build() {
            // The private constructor copies this map again, which keeps built instances
            // independent of the Builder.
            ItemAcceptanceFragmentArgs result = new ItemAcceptanceFragmentArgs(arguments);
            return result;
        }

        public boolean getShowBottomNav() {
            return (boolean) arguments.get("show_bottom_nav");
        }

        @NonNull
        public Builder setShowBottomNav(boolean showBottomNav) {
            this.arguments.put("show_bottom_nav", showBottomNav);
            return this;
        }
    }
}
