/*
 * Converts the one required string argument, changePasswordToken, between a Bundle and typed Java.
 * fromBundle reads and checks the bundle, and the Builder checks values as they are set; both
 * store the token in a private HashMap keyed by the argument name. toBundle writes that map back
 * out, so fromBundle(args.toBundle()) gives an equal object. equals, hashCode and toString all
 * read the token through getChangePasswordToken.
 */
package pl.evtario.burgerking.ui.login.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class SetNewPasswordFragmentArgs implements NavArgs {
  /**
   * Holds the token under the key "changePasswordToken". Every instance made by fromBundle or by a
   * Builder has that key mapped to a non-null string.
   */
  private final HashMap arguments = new HashMap();

  private SetNewPasswordFragmentArgs() {
  }

  private SetNewPasswordFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static SetNewPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SetNewPasswordFragmentArgs __result = new SetNewPasswordFragmentArgs();
    // Sets the loader the bundle uses to unparcel its contents before any key is read.
    bundle.setClassLoader(SetNewPasswordFragmentArgs.class.getClassLoader());
    // There is no default value. A missing key throws IllegalArgumentException, and so does a key
    // mapped to null. Bundle.getString also returns null when the key holds a non-string value, so
    // that case is rejected as well.
    if (bundle.containsKey("changePasswordToken")) {
      String changePasswordToken;
      changePasswordToken = bundle.getString("changePasswordToken");
      if (changePasswordToken == null) {
        throw new IllegalArgumentException("Argument \"changePasswordToken\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("changePasswordToken", changePasswordToken);
    } else {
      throw new IllegalArgumentException("Required argument \"changePasswordToken\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getChangePasswordToken() {
    return (String) arguments.get("changePasswordToken");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the token back under the same key that fromBundle reads, so the bundle round-trips.
    if (arguments.containsKey("changePasswordToken")) {
      String changePasswordToken = (String) arguments.get("changePasswordToken");
      __result.putString("changePasswordToken", changePasswordToken);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SetNewPasswordFragmentArgs that = (SetNewPasswordFragmentArgs) object;
    // Two instances are equal only when both have the key or both lack it, and their tokens are
    // then equal or both null.
    if (arguments.containsKey("changePasswordToken") != that.arguments.containsKey("changePasswordToken")) {
      return false;
    }
    if (getChangePasswordToken() != null ? !getChangePasswordToken().equals(that.getChangePasswordToken()) : that.getChangePasswordToken() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Starts from 1 and mixes in the token's hash. For example, a token whose hashCode is 5 gives
    // 31*1+5 = 36, and a null token gives 31.
    result = 31 * result + (getChangePasswordToken() != null ? getChangePasswordToken().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SetNewPasswordFragmentArgs{"
        + "changePasswordToken=" + getChangePasswordToken()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Null is rejected at once, so build never produces args without a token.
     */
    public Builder(@NonNull String changePasswordToken) {
      if (changePasswordToken == null) {
        throw new IllegalArgumentException("Argument \"changePasswordToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("changePasswordToken", changePasswordToken);
    }

    /**
     * Copies the original's map, so changes to this builder leave the original unchanged.
     */
    public Builder(@NonNull SetNewPasswordFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public SetNewPasswordFragmentArgs build() {
      // The private constructor copies the builder's map with putAll. Later setter calls on the
      // builder therefore do not alter args that were already built.
      SetNewPasswordFragmentArgs result = new SetNewPasswordFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setChangePasswordToken(@NonNull String changePasswordToken) {
      if (changePasswordToken == null) {
        throw new IllegalArgumentException("Argument \"changePasswordToken\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("changePasswordToken", changePasswordToken);
      return this;
    }

    @NonNull
    public String getChangePasswordToken() {
      return (String) arguments.get("changePasswordToken");
    }
  }
}
