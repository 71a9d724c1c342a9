/*
 * Gives the agreement screen static access to the login graph's global navigation actions. Each
 * method calls the method of the same name on LoginNavigationGraphDirections and returns its
 * result unchanged, so this class holds no state and adds no logic of its own.
 */
package pl.evtario.burgerking.ui.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;

public class AgreementFragmentDirections {
  /**
   * The constructor is private, so the class is never instantiated and is used only through its
   * static methods.
   */
  private AgreementFragmentDirections() {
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
   * This is the one action here that takes a value. The token is passed through as given and comes
   * back inside a typed action object rather than a plain NavDirections.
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
