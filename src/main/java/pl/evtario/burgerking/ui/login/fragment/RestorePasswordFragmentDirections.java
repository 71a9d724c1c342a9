/*
 * Exposes the login graph's global navigation actions to the restore-password screen through
 * static calls. Each method simply delegates to the method of the same name in
 * LoginNavigationGraphDirections and returns its result.
 */
package pl.evtario.burgerking.ui.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;

public class RestorePasswordFragmentDirections {
  /**
   * Private constructor: the class is a holder for static methods and never has instances.
   */
  private RestorePasswordFragmentDirections() {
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
   * The token given here is forwarded unchanged. The return type is the typed action class, not
   * NavDirections, because this action carries a value.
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
