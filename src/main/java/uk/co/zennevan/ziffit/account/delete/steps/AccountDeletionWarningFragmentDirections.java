/*
 * Provides two argument-free navigation actions from the deletion warning screen: one to the
 * deletion reasons step and one to the open-trades warning dialog. Each call returns a new action
 * built from its resource id.
 */
package uk.co.zennevan.ziffit.account.delete.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import uk.co.zennevan.ziffit.R;

public class AccountDeletionWarningFragmentDirections {
    private AccountDeletionWarningFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDeletionWarningToDeletionReasons() {
        return new ActionOnlyNavDirections(R.id.action_deletion_warning_to_deletion_reasons);
    }

    @NonNull
    public static NavDirections actionDeletionWarningToOpenTradesWarning() {
        return new ActionOnlyNavDirections(R.id.action_deletion_warning_to_open_trades_warning);
    }
}
