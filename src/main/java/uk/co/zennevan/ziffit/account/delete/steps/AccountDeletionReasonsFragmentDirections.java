/*
 * Offers one argument-free navigation action from the deletion reasons step to the deletion
 * confirmation step, built from its resource id.
 */
package uk.co.zennevan.ziffit.account.delete.steps;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import uk.co.zennevan.ziffit.R;

public class AccountDeletionReasonsFragmentDirections {
    private AccountDeletionReasonsFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionDeletionReasonsToDeletionConfirmation() {
        return new ActionOnlyNavDirections(R.id.action_deletion_reasons_to_deletion_confirmation);
    }
}
