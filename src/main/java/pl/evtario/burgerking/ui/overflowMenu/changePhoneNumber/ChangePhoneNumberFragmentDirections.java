/*
 * Gives the change-phone-number screen static factories for global actions, each a direct call to
 * LoginNavigationGraphDirections rather than to the main navigation graph. Only the
 * set-new-password action carries an argument; the others return a plain NavDirections.
 */
package pl.evtario.burgerking.ui.overflowMenu.changePhoneNumber;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;
import pl.evtario.burgerking.LoginNavigationGraphDirections.ActionGlobalSetNewPasswordFragment;

public class ChangePhoneNumberFragmentDirections {
  /**
   * Private, so the class is used only through its static methods.
   */
  private ChangePhoneNumberFragmentDirections() {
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
   * token is Nullable, so this action can be built without a token.
   */
  @NonNull
  public static ActionGlobalSetNewPasswordFragment actionGlobalSetNewPasswordFragment(
      @Nullable String token) {
    return LoginNavigationGraphDirections.actionGlobalSetNewPasswordFragment(token);
  }

  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return LoginNavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
