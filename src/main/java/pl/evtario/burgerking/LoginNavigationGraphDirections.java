/*
 * Builds navigation actions for the login graph: each static factory returns a NavDirections
 * holding an R.id action id that a NavController navigates with. Actions without arguments use
 * ActionOnlyNavDirections. The set-new-password action carries a required token string, keeps it
 * in a map, and turns it into a Bundle through getArguments when navigation happens.
 */
package pl.evtario.burgerking;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class LoginNavigationGraphDirections {
  private LoginNavigationGraphDirections() {
  }

  public static NavDirections actionGlobalLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_loginFragment);
  }

  public static NavDirections actionGlobalRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_registerFragment);
  }

  public static NavDirections actionGlobalRestorePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_restorePasswordFragment);
  }

  public static NavDirections actionGlobalAgreementFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_agreementFragment);
  }

  /**
   * The token must be non-null; passing null makes the constructor throw IllegalArgumentException
   * instead of returning an action.
   */
  public static ActionGlobalSetNewPasswordFragment actionGlobalSetNewPasswordFragment(
      @NonNull String changePasswordToken) {
    return new ActionGlobalSetNewPasswordFragment(changePasswordToken);
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_changePhoneNumberFragment);
  }

  public static class ActionGlobalSetNewPasswordFragment implements NavDirections {
    /**
     * Raw map keyed by argument name; the token sits under "changePasswordToken", the same key
     * getArguments uses in the Bundle.
     */
    private final HashMap arguments = new HashMap();

    private ActionGlobalSetNewPasswordFragment(@NonNull String changePasswordToken) {
      if (changePasswordToken == null) {
        throw new IllegalArgumentException("Argument \"changePasswordToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("changePasswordToken", changePasswordToken);
    }

    public ActionGlobalSetNewPasswordFragment setChangePasswordToken(
        @NonNull String changePasswordToken) {
      if (changePasswordToken == null) {
        throw new IllegalArgumentException("Argument \"changePasswordToken\" is marked as non-null but was passed a null value.");
      }
      // Replaces the stored token after the same null check and returns this, so calls can be
      // chained.
      this.arguments.put("changePasswordToken", changePasswordToken);
      return this;
    }

    @Override
    public @NonNull
    Bundle getArguments() {
      // A fresh Bundle is built on every call, so changing the token later does not alter bundles
      // already handed out.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("changePasswordToken")) {
        String changePasswordToken = (String) arguments.get("changePasswordToken");
        __outBundle.putString("changePasswordToken", changePasswordToken);
      }
      return __outBundle;
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    String getChangePasswordToken() {
      // The unchecked cast holds because only the constructor and setter put a value under this
      // key, and both put a String.
      return (String) arguments.get("changePasswordToken");
    }

    @Override
    public @IdRes
    int getActionId() {
      return R.id.action_global_setNewPasswordFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || getClass() != object.getClass()) {
        return false;
      }
      ActionGlobalSetNewPasswordFragment that = (ActionGlobalSetNewPasswordFragment) object;
      // Two actions are equal only when both hold the token or both lack it, the tokens match by
      // equals with null matching null, and the action ids match.
      if (arguments.containsKey("changePasswordToken") != that.arguments.containsKey("changePasswordToken")) {
        return false;
      }
      if (getChangePasswordToken() != null ? !getChangePasswordToken().equals(that.getChangePasswordToken()) : that.getChangePasswordToken() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Mixes the token hash (0 for null) and the action id with the multiplier 31, covering the
      // same values equals compares.
      result = 31 * result + (getChangePasswordToken() != null ? getChangePasswordToken().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSetNewPasswordFragment(actionId=" + getActionId() + "){"
          + "changePasswordToken=" + getChangePasswordToken()
          + "}";
    }
  }
}
