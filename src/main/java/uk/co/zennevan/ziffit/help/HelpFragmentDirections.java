/*
 * Provides one navigation action, from the help screen to the chat bot, carrying only its action
 * id and no arguments.
 */
package uk.co.zennevan.ziffit.help;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import uk.co.zennevan.ziffit.AppResourceIds;

public class HelpFragmentDirections {
    private HelpFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionHelpToChatBot() {
        return new ActionOnlyNavDirections(AppResourceIds.id.action_help_to_chat_bot);
    }
}
