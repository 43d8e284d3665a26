/*
 * Carries a single boolean navigation argument, show_bottom_nav, for a dialog destination, kept in
 * a private map under that string key. Instances come from fromBundle or fromSavedStateHandle,
 * which fill in false when the key is absent, or from the nested Builder, which copies an existing
 * instance's map or starts empty. toBundle and toSavedStateHandle write the value back out under
 * the same key, so a round trip through either form keeps it. Equality, hashing and toString all
 * read the value through getShowBottomNav, which needs the key to be present.
 */
package uk.co.zennevan.ziffit.account;

import androidx.navigation.NavArgs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;

import java.util.HashMap;

public class HearFromUsDialogArgs implements NavArgs {
    /**
     * Raw map keyed by argument name; the only key any method writes is show_bottom_nav, and its
     * value is always a Boolean.
     */
    private final HashMap arguments = new HashMap();

    private HearFromUsDialogArgs() {
    }

    /**
     * Called only by Builder.build; putAll copies the builder's entries into this instance's own
     * map, so later builder changes do not reach the built instance.
     */
    private HearFromUsDialogArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    @NonNull
    public static HearFromUsDialogArgs fromBundle(@NonNull Bundle bundle) {
        HearFromUsDialogArgs hearFromUsDialogArgs = new HearFromUsDialogArgs();
        // Setting the class loader before reading lets the bundle unparcel its contents with this
        // app's classes.
        bundle.setClassLoader(HearFromUsDialogArgs.class.getClassLoader());
        if (bundle.containsKey("show_bottom_nav")) {
            hearFromUsDialogArgs.arguments.put("show_bottom_nav", Boolean.valueOf(bundle.getBoolean("show_bottom_nav")));
        } else {
            hearFromUsDialogArgs.arguments.put("show_bottom_nav", Boolean.FALSE);
        }
        return hearFromUsDialogArgs;
    }

    @NonNull
    public static HearFromUsDialogArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
        HearFromUsDialogArgs hearFromUsDialogArgs = new HearFromUsDialogArgs();
        if (savedStateHandle.contains("show_bottom_nav")) {
            // The stored object is cast to Boolean and unboxed, so a value of another type throws
            // ClassCastException and a stored null throws NullPointerException.
            hearFromUsDialogArgs.arguments.put("show_bottom_nav", Boolean.valueOf(((Boolean) savedStateHandle.get("show_bottom_nav")).booleanValue()));
        } else {
            hearFromUsDialogArgs.arguments.put("show_bottom_nav", Boolean.FALSE);
        }
        return hearFromUsDialogArgs;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        HearFromUsDialogArgs hearFromUsDialogArgs = (HearFromUsDialogArgs) object;
        // Compares key presence first, then the unboxed value; both objects must hold the key, or
        // getShowBottomNav throws.
        return this.arguments.containsKey("show_bottom_nav") == hearFromUsDialogArgs.arguments.containsKey("show_bottom_nav") && getShowBottomNav() == hearFromUsDialogArgs.getShowBottomNav();
    }

    public boolean getShowBottomNav() {
        // Unboxes with no default: an instance built from an empty Builder has no entry, so this
        // throws NullPointerException.
        return ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue();
    }

    @Override
    public int hashCode() {
        // Gives 32 for true and 31 for false, consistent with equals, which also depends only on
        // this value.
        return 31 + (getShowBottomNav() ? 1 : 0);
    }

    @NonNull
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("show_bottom_nav")) {
            bundle.putBoolean("show_bottom_nav", ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue());
        } else {
            // Unlike the getter, the serialised forms fall back to false when no value was set.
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
        return "HearFromUsDialogArgs{showBottomNav=" + getShowBottomNav() + "}";
    }

    public static final class Builder {
        private final HashMap arguments;

        public Builder(@NonNull HearFromUsDialogArgs hearFromUsDialogArgs) {
            this.arguments = new HashMap();
            this.arguments.putAll(hearFromUsDialogArgs.arguments);
        }

        public Builder() {
            this.arguments = new HashMap();
        }

        @NonNull
        public HearFromUsDialogArgs build() {
            return new HearFromUsDialogArgs(this.arguments);
        }

        /**
         * Throws NullPointerException until setShowBottomNav has been called or the copying
         * constructor brought in a value.
         */
        public boolean getShowBottomNav() {
            return ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue();
        }

        @NonNull
        public Builder setShowBottomNav(boolean showBottomNav) {
            // Returns this builder so calls can be chained before build.
            this.arguments.put("show_bottom_nav", Boolean.valueOf(showBottomNav));
            return this;
        }
    }
}
