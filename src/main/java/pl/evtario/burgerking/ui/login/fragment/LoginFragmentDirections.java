/*
 * Lets the login screen build the login graph's global navigation actions through static calls.
 * Every method forwards to the method of the same name in LoginNavigationGraphDirections, so
 * actions added to or changed in that class show up here with no other edits.
 */
package pl.evtario.burgerking.ui.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;

public class LoginFragmentDirections {
  /**
   * Private, so nothing can create an instance; the class only serves its static factory methods.
   */
  private LoginFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionGlobalLoginFragment() {
    return LoginNavigationGraphDirections.actionGlobalLoginFragment();
  }

  @NonNull
  public static NavDirections actionGlobalRegisterFragment() {
    return LoginNavigationGraphDirections.actionGlobalRegisterFragment();
  }

  @NonNull
  public static NavDirections actionGlobalRestorePasswordFragment() {
    return LoginNavigationGraphDirections.actionGlobalRestorePasswordFragment();
  }

  @NonNull
  public static NavDirections actionGlobalAgreementFragment() {
    return LoginNavigationGraphDirections.actionGlobalAgreementFragment();
  }

  /**
   * This action needs the change-password token. The token is handed on unchanged and returned
   * inside the nested action type, not a bare NavDirections.
   */
  @NonNull
  public static LoginNavigationGraphDirections.ActionGlobalSetNewPasswordFragment actionGlobalSetNewPasswordFragment(
      @NonNull String changePasswordToken) {
    return LoginNavigationGraphDirections.actionGlobalSetNewPasswordFragment(changePasswordToken);
  }

  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return LoginNavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
