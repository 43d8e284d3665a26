/*
 * Supplies the navigation actions that lead away from the open-trades warning dialog.
 * actionOpenTradesWarningToDeletionReasons returns a plain action with no arguments, while
 * actionOpenTradesWarningToAccount returns a mutable action object holding two booleans,
 * show_bottom_nav and switch_to_trades, in a map keyed by name. The caller sets those through
 * chained setters, and getArguments turns them into a Bundle, supplying defaults of true and false
 * for any key that was not set.
 */
package uk.co.zennevan.ziffit.account.delete;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;

import uk.co.zennevan.ziffit.R;

public class OpenTradesWarningDialogDirections {
    /**
     * Private constructor, so only the static factory methods are used.
     */
    private OpenTradesWarningDialogDirections() {
    }

    @NonNull
    public static ActionOpenTradesWarningToAccount actionOpenTradesWarningToAccount() {
        // Each call returns a new action whose argument map starts empty.
        return new ActionOpenTradesWarningToAccount();
    }

    @NonNull
    public static NavDirections actionOpenTradesWarningToDeletionReasons() {
        return new ActionOnlyNavDirections(R.id.action_open_trades_warning_to_deletion_reasons);
    }

    public static class ActionOpenTradesWarningToAccount implements NavDirections {
        /**
         * Filled only by the two setters; because it starts empty, the getters below have nothing
         * to read until both setters are called.
         */
        private final HashMap arguments = new HashMap();

        private ActionOpenTradesWarningToAccount() {
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionOpenTradesWarningToAccount actionOpenTradesWarningToAccount = (ActionOpenTradesWarningToAccount) object;
            // Two actions match only when each key is present or absent in both, both values agree
            // and the action ids are equal; since the getters unbox directly, an action missing
            // either setter throws here.
            return this.arguments.containsKey("show_bottom_nav") == actionOpenTradesWarningToAccount.arguments.containsKey("show_bottom_nav") && getShowBottomNav() == actionOpenTradesWarningToAccount.getShowBottomNav() && this.arguments.containsKey("switch_to_trades") == actionOpenTradesWarningToAccount.arguments.containsKey("switch_to_trades") && getSwitchToTrades() == actionOpenTradesWarningToAccount.getSwitchToTrades() && getActionId() == actionOpenTradesWarningToAccount.getActionId();
        }

        @Override
        public int getActionId() {
            return R.id.action_open_trades_warning_to_account;
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle bundle = new Bundle();
            if (this.arguments.containsKey("show_bottom_nav")) {
                bundle.putBoolean("show_bottom_nav", ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue());
            } else {
                // An unset show_bottom_nav defaults to true here, whereas an unset
                // switch_to_trades defaults to false.
                bundle.putBoolean("show_bottom_nav", true);
            }
            if (this.arguments.containsKey("switch_to_trades")) {
                bundle.putBoolean("switch_to_trades", ((Boolean) this.arguments.get("switch_to_trades")).booleanValue());
            } else {
                bundle.putBoolean("switch_to_trades", false);
            }
            return bundle;
        }

        public boolean getShowBottomNav() {
            return ((Boolean) this.arguments.get("show_bottom_nav")).booleanValue();
        }

        public boolean getSwitchToTrades() {
            return ((Boolean) this.arguments.get("switch_to_trades")).booleanValue();
        }

        @Override
        public int hashCode() {
            // Uses a 31-multiplier hash: with showBottomNav true and switchToTrades false it gives
            // ((31+1)*31+0)*31 = 30752, plus the action id.
            return ((((31 + (getShowBottomNav() ? 1 : 0)) * 31) + (getSwitchToTrades() ? 1 : 0)) * 31) + getActionId();
        }

        @NonNull
        public ActionOpenTradesWarningToAccount setShowBottomNav(boolean showBottomNav) {
            // Returns this action so both setters can be chained before navigating.
            this.arguments.put("show_bottom_nav", Boolean.valueOf(showBottomNav));
            return this;
        }

        @NonNull
        public ActionOpenTradesWarningToAccount setSwitchToTrades(boolean switchToTrades) {
            this.arguments.put("switch_to_trades", Boolean.valueOf(switchToTrades));
            return this;
        }

        @Override
        public String toString() {
            return "ActionOpenTradesWarningToAccount(actionId=" + getActionId() + "){showBottomNav=" + getShowBottomNav() + ", switchToTrades=" + getSwitchToTrades() + "}";
        }
    }
}
