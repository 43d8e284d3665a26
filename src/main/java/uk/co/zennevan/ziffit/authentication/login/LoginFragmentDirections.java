/*
 * Gives the one navigation action out of the login screen, to registration. It carries no
 * arguments, so an ActionOnlyNavDirections with the action id is enough. The private constructor
 * means the class is used only through its static method.
 */
package uk.co.zennevan.ziffit.authentication.login;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import androidx.annotation.NonNull;

import uk.co.zennevan.ziffit.AppResourceIds;

/**
 * Actions leaving the {@code fragment_login} destination in {@code nav_login}.
 */
public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLoginToRegister() {
    return new ActionOnlyNavDirections(AppResourceIds.id.action_login_to_register);
  }
}
