/*
 * Offers the register screen the login graph's global actions as static methods. Each one returns
 * what the method of the same name on LoginNavigationGraphDirections returns, with no state kept
 * and no values changed on the way.
 */
package pl.evtario.burgerking.ui.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;

public class RegisterFragmentDirections {
  /**
   * Blocks instantiation, since the class only groups static forwarding methods.
   */
  private RegisterFragmentDirections() {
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
   * This is the only method here with a parameter. The non-null token is forwarded as is, and the
   * result is the typed action class that carries it.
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
