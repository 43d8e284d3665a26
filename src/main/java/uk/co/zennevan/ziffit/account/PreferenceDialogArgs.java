/*
 * Holds one boolean navigation argument, show_bottom_nav, for a preference dialog, stored in a
 * private map under that key. fromBundle and fromSavedStateHandle read it and substitute false
 * when it is missing; the nested Builder either copies another instance's map or begins empty and
 * is filled through setShowBottomNav. toBundle and toSavedStateHandle write the value out under
 * the same key, so converting out and back in preserves it. equals, hashCode and toString all go
 * through getShowBottomNav, which requires the key to be set.
 */
package uk.co.zennevan.ziffit.account;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class PreferenceDialogArgs implements NavArgs {
    /**
     * Name-to-value map; show_bottom_nav is the only key ever put, always with a Boolean.
     */
    private final HashMap arguments = new HashMap();

    private PreferenceDialogArgs() {
    }

    /**
     * Reached only from Builder.build; putAll copies the entries so the built instance is
     * unaffected by further builder calls.
     */
    private PreferenceDialogArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static PreferenceDialogArgs fromBundle(@NonNull Bundle bundle) {
        PreferenceDialogArgs preferenceDialogArgs = new PreferenceDialogArgs();
        // The class loader is set before any read so the bundle can unparcel values with this
        // app's classes.
        bundle.setClassLoader(PreferenceDialogArgs.class.getClassLoader());
        if (bundle.containsKey("show_bottom_nav")) {
            preferenceDialogArgs.arguments.put("show_bottom_nav", Boolean.valueOf(bundle.getBoolean("show_bottom_nav")));
        } else {
            preferenceDialogArgs.arguments.put("show_bottom_nav", Boolean.FALSE);
        }
        return preferenceDialogArgs;
    }

    @NonNull
    public static PreferenceDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        PreferenceDialogArgs preferenceDialogArgs = new PreferenceDialogArgs();
        if (savedStateHandle.contains("show_bottom_nav")) {
            // Casts and unboxes the stored value: a non-Boolean throws ClassCastException and a
            // null throws NullPointerException.
            preferenceDialogArgs.arguments.put("show_bottom_nav", Boolean.valueOf(((Boolean) savedStateHandle.get("show_bottom_nav")).booleanValue()));
        } else {
            preferenceDialogArgs.arguments.put("show_bottom_nav", Boolean.FALSE);
        }
        return preferenceDialogArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PreferenceDialogArgs preferenceDialogArgs = (PreferenceDialogArgs) object;
        // Equal only when both hold the key or both lack it and the values match; a missing key
        // makes getShowBottomNav throw.
        return this.arguments.containsKey("show_bottom_nav") == preferenceDialogArgs.arguments.containsKey("show_bottom_nav") && getShowBottomNav() == preferenceDialogArgs.getShowBottomNav();
    }

    public boolean getShowBottomNav() {
        // No default here, so an instance from an empty Builder throws NullPointerException on
        // this call.
        return ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue();
    }

    @Override
    public int hashCode() {
        // Yields 32 when the flag is true and 31 when false, matching the single field equals
        // compares.
        return 31 + (getShowBottomNav() ? 1 : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("show_bottom_nav")) {
            bundle.putBoolean("show_bottom_nav", ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue());
        } else {
            // The bundle and saved-state forms write false when the map has no entry, whereas the
            // getter throws.
            bundle.putBoolean("show_bottom_nav", false);
        }
        return bundle;
    }

    @NonNull
    public SavedStateHandle toSavedStateHandle() {
        SavedStateHandle savedStateHandle = new SavedStateHandle();
        if (this.arguments.containsKey("show_bottom_nav")) {
            savedStateHandle.set("show_bottom_nav", Boolean.valueOf(((Boolean) this.arguments.get("show_bottom_nav")).booleanValue()));
        } else {
            savedStateHandle.set("show_bottom_nav", Boolean.FALSE);
        }
        return savedStateHandle;
    }

    @Override
    public String toString() {
        return "PreferenceDialogArgs{showBottomNav=" + getShowBottomNav() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(@NonNull PreferenceDialogArgs preferenceDialogArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(preferenceDialogArgs.arguments);
        }

        public Builder() {
            this.arguments = new HashMap();
        }

        @NonNull
        public PreferenceDialogArgs build() {
            return new PreferenceDialogArgs(this.arguments);
        }

        public boolean getShowBottomNav() {
            // Throws NullPointerException until a value is set or copied in from an existing
            // instance.
            return ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue();
        }

        @NonNull
        public Builder setShowBottomNav(boolean showBottomNav) {
            // Returns the builder itself to allow chaining before build.
            this.arguments.put("show_bottom_nav", Boolean.valueOf(showBottomNav));
            return this;
        }
    }
}
