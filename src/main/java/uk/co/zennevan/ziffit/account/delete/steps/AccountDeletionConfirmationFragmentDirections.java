/*
 * Exposes the single navigation action leaving the account deletion confirmation screen, which
 * moves to the deletion success screen and carries no arguments.
 */
package uk.co.zennevan.ziffit.account.delete.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import uk.co.zennevan.ziffit.R;

public class AccountDeletionConfirmationFragmentDirections {
    private AccountDeletionConfirmationFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDeletionConfirmationToDeletionSuccess() {
        return new ActionOnlyNavDirections(R.id.action_deletion_confirmation_to_deletion_success);
    }
}
