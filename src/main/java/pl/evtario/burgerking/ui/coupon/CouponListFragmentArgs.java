/*
 * Carries the one required boolean introActivityFlag for the coupon list screen between a Bundle
 * and a typed object. fromBundle requires the key, toBundle writes it back, and the Builder sets
 * the flag or copies it from an existing instance.
 */
package pl.evtario.burgerking.ui.coupon;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CouponListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CouponListFragmentArgs() {
  }

  private CouponListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CouponListFragmentArgs fromBundle(Bundle bundle) {
    CouponListFragmentArgs __result = new CouponListFragmentArgs();
    bundle.setClassLoader(CouponListFragmentArgs.class.getClassLoader());
    // containsKey is checked first because getBoolean alone returns false for a missing key, which
    // would hide that the argument was absent.
    if (bundle.containsKey("introActivityFlag")) {
      boolean introActivityFlag = bundle.getBoolean("introActivityFlag");
      __result.arguments.put("introActivityFlag", introActivityFlag);
    } else {
      throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIntroActivityFlag() {
    // Unboxes the stored Boolean; an absent key would throw NullPointerException, but every path
    // that creates an instance sets the flag.
    return (boolean) arguments.get("introActivityFlag");
  }

  @SuppressWarnings("unchecked")
  public @NonNull
  Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("introActivityFlag")) {
      boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
      __result.putBoolean("introActivityFlag", introActivityFlag);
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
    CouponListFragmentArgs that = (CouponListFragmentArgs) object;
    // Equal when key presence and flag value both match; there is no other field to compare.
    if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
      return false;
    }
    if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The hash is 31 * 1 plus 0 or 1, so false gives 31 and true gives 32.
    result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouponListFragmentArgs{"
        + "introActivityFlag=" + getIntroActivityFlag()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CouponListFragmentArgs original) {
      // Copies the original's map, so setting the flag on the builder leaves the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    public @NonNull
    CouponListFragmentArgs build() {
      // The built args get their own copy of the builder's map.
      CouponListFragmentArgs result = new CouponListFragmentArgs(arguments);
      return result;
    }

    public @NonNull
    Builder setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }
  }
}
