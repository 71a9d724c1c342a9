package pl.evtario.burgerking.ui.login.fragment;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.LoginNavigationGraphDirections;

public class SetNewPasswordFragmentDirections {
  private SetNewPasswordFragmentDirections() {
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
