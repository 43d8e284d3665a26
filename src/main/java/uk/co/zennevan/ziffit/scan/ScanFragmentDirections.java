/*
 * Builds the three navigation actions that leave the scan screen: to item acceptance, to help and
 * to bookshelf. Each factory returns a new mutable action object that pairs a fixed action id from
 * AppResourceIds with an optional show_bottom_nav flag held in a private map. getArguments turns
 * that map into the Bundle handed to navigation and fills in a per-action default when the flag
 * was never set: false for item acceptance and bookshelf, true for help. The item acceptance and
 * help defaults match those of ItemAcceptanceFragmentArgs and HelpFragmentArgs, so an unset flag
 * reads back the same on arrival.
 */
package uk.co.zennevan.ziffit.scan;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Offers only static factories; the private constructor prevents instances.
 */
public class ScanFragmentDirections {
    private ScanFragmentDirections() {
    }

    @NonNull
    public static ActionScanToItemAcceptance actionScanToItemAcceptance() {
        // Each call returns a fresh object, so setters on one never affect another.
        return new ActionScanToItemAcceptance();
    }

    @NonNull
    public static ActionFragmentScanToFragmentHelp actionFragmentScanToFragmentHelp() {
        return new ActionFragmentScanToFragmentHelp();
    }

    @NonNull
    public static ActionFragmentScanToBookshelf actionFragmentScanToBookshelf() {
        return new ActionFragmentScanToBookshelf();
    }

    /**
     * Action to item acceptance; its map starts empty until setShowBottomNav stores a value.
     */
    public static class ActionScanToItemAcceptance implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionScanToItemAcceptance() {
        }

        @NonNull
        public ActionScanToItemAcceptance setShowBottomNav(boolean showBottomNav) {
            // Returns this so calls chain, for example
            // actionScanToItemAcceptance().setShowBottomNav(true).
            this.arguments.put("show_bottom_nav", showBottomNav);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // An unset flag writes false, the same default ItemAcceptanceFragmentArgs applies when
            // reading.
            if (arguments.containsKey("show_bottom_nav")) {
                boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
                __result.putBoolean("show_bottom_nav", showBottomNav);
            } else {
                __result.putBoolean("show_bottom_nav", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppResourceIds.id.action_scan_to_item_acceptance;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBottomNav() {
            // Returns the default if setShowBottomNav was never called, matching what
            // getArguments would send.
            return arguments.containsKey("show_bottom_nav")
                    ? (boolean) arguments.get("show_bottom_nav") : false;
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
            ActionScanToItemAcceptance that = (ActionScanToItemAcceptance) object;
            // An unset action and one explicitly set to false compare unequal here, although both
            // send false and share a hash code.
            if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey(
                    "show_bottom_nav")) {
                return false;
            }
            if (getShowBottomNav() != that.getShowBottomNav()) {
                return false;
            }
            // Action ids are constants per class, so this check matches whenever the classes
            // match.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowBottomNav() ? 1 : 0);
            // Worked: with the flag false the result is 31 * (31 * 1 + 0) + actionId, that is 961
            // plus the id; with true it is 992 plus the id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the effective flag, which is the default when the flag is unset.
            return "ActionScanToItemAcceptance(actionId=" + getActionId() + "){"
                    + "showBottomNav=" + getShowBottomNav()
                    + "}";
        }
    }

    /**
     * Action to help; it differs from the other two in defaulting the flag to true.
     */
    public static class ActionFragmentScanToFragmentHelp implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFragmentScanToFragmentHelp() {
        }

        @NonNull
        public ActionFragmentScanToFragmentHelp setShowBottomNav(boolean showBottomNav) {
            // Stores the flag; a later call overwrites the earlier value.
            this.arguments.put("show_bottom_nav", showBottomNav);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("show_bottom_nav")) {
                boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
                __result.putBoolean("show_bottom_nav", showBottomNav);
            } else {
                // An unset flag writes true, matching HelpFragmentArgs' default for a missing key.
                __result.putBoolean("show_bottom_nav", true);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppResourceIds.id.action_fragment_scan_to_fragment_help;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBottomNav() {
            // Returns true if setShowBottomNav was never called, matching what getArguments
            // would send.
            return arguments.containsKey("show_bottom_nav")
                    ? (boolean) arguments.get("show_bottom_nav") : true;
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
            ActionFragmentScanToFragmentHelp that = (ActionFragmentScanToFragmentHelp) object;
            // Explicit true and unset compare unequal, even though getArguments sends true for
            // both.
            if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey(
                    "show_bottom_nav")) {
                return false;
            }
            if (getShowBottomNav() != that.getShowBottomNav()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowBottomNav() ? 1 : 0);
            // Worked: flag true gives 31 * 32 + actionId = 992 + id; false gives 961 + id.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionFragmentScanToFragmentHelp(actionId=" + getActionId() + "){"
                    + "showBottomNav=" + getShowBottomNav()
                    + "}";
        }
    }

    /**
     * Action to bookshelf; the flag defaults to false when not set.
     */
    public static class ActionFragmentScanToBookshelf implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionFragmentScanToBookshelf() {
        }

        @NonNull
        public ActionFragmentScanToBookshelf setShowBottomNav(boolean showBottomNav) {
            this.arguments.put("show_bottom_nav", showBottomNav);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("show_bottom_nav")) {
                boolean showBottomNav = (boolean) arguments.get("show_bottom_nav");
                __result.putBoolean("show_bottom_nav", showBottomNav);
            } else {
                // An unset flag writes false into the outgoing Bundle.
                __result.putBoolean("show_bottom_nav", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return AppResourceIds.id.action_fragment_scan_to_bookshelf;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowBottomNav() {
            // Returns false if setShowBottomNav was never called, matching what getArguments
            // would send.
            return arguments.containsKey("show_bottom_nav")
                    ? (boolean) arguments.get("show_bottom_nav") : false;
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
            ActionFragmentScanToBookshelf that = (ActionFragmentScanToBookshelf) object;
            // Key presence counts toward equality, so set-to-false and unset instances are
            // unequal.
            if (arguments.containsKey("show_bottom_nav") != that.arguments.containsKey(
                    "show_bottom_nav")) {
                return false;
            }
            if (getShowBottomNav() != that.getShowBottomNav()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowBottomNav() ? 1 : 0);
            // Same scheme as the other actions: 961 + id when false, 992 + id when true.
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Includes the action id so that instances of different actions can be told apart in
            // logs.
            return "ActionFragmentScanToBookshelf(actionId=" + getActionId() + "){"
                    + "showBottomNav=" + getShowBottomNav()
                    + "}";
        }
    }
}
