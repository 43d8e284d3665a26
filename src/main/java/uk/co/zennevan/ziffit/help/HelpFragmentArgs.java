/*
 * Holds the single show_bottom_nav flag for the help screen in a private map and converts it to
 * and from a Bundle or a SavedStateHandle. fromBundle and fromSavedStateHandle fill the map and
 * use true when the key is missing. toBundle and toSavedStateHandle write the flag back with the
 * same default. Builder either copies existing arguments or starts empty, and build copies its map
 * again into a new instance, so later Builder changes do not reach arguments already built.
 */
package uk.co.zennevan.ziffit.help;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class HelpFragmentArgs implements NavArgs {
    /**
     * Keyed by the navigation argument name; the values are boxed Booleans.
     */
    private final HashMap arguments = new HashMap();

    private HelpFragmentArgs() {
    }

    private HelpFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HelpFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HelpFragmentArgs __result = new HelpFragmentArgs();
        // Set before reading so that any parcelled values in the bundle load with this app's class
        // loader.
        bundle.setClassLoader(HelpFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("show_bottom_nav")) {
            boolean showBottomNav;
            showBottomNav = bundle.getBoolean("show_bottom_nav");
            __result.arguments.put("show_bottom_nav", showBottomNav);
        } else {
            // A missing key falls back to true, the same default used when writing out.
            __result.arguments.put("show_bottom_nav", true);
        }
        return __result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static HelpFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        HelpFragmentArgs __result = new HelpFragmentArgs();
        if (savedStateHandle.contains("show_bottom_nav")) {
            boolean showBottomNav;
            showBottomNav = savedStateHandle.get("show_bottom_nav");
            __result.arguments.put("show_bottom_nav", showBottomNav);
        } else {
            __result.arguments.put("show_bottom_nav", true);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Compares exact classes, so a subclass instance never equals this one.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HelpFragmentArgs that = (HelpFragmentArgs) object;
        if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey("show_bottom_nav")) {
            return false;
        }
        if (getShowBottomNav() != that.getShowBottomNav()) {
            return false;
        }
        return true;
    }

    public boolean getShowBottomNav() {
        // Unboxes the stored Boolean. An instance built from a Builder whose flag was never set
        // has no entry, and this cast then throws NullPointerException.
        return (boolean) arguments.get("show_bottom_nav");
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Worked: true gives 31 * 1 + 1 = 32, and false gives 31.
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
            __result.putBoolean("show_bottom_nav", true);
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
            __result.set("show_bottom_nav", true);
        }
        return __result;
    }

    @Override
    public String toString() {
        return "HelpFragmentArgs{"
                + "showBottomNav=" + getShowBottomNav()
                + "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(@NonNull HelpFragmentArgs original) {
            // Copies the entries, so edits to this Builder leave original unchanged.
            this.arguments.putAll(original.arguments);
        }

        public Builder() {
        }

        @NonNull
        public HelpFragmentArgs build() {
            // The constructor copies the map, so this Builder can be reused after build.
            HelpFragmentArgs result = new HelpFragmentArgs(arguments);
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
