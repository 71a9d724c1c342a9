/*
 * Carries the single required Coupon argument of the coupon detail screen between a Bundle and a
 * typed object. fromBundle reads and checks the coupon; toBundle writes it back as a Parcelable or
 * a Serializable, depending on which interface Coupon implements. The Builder creates new
 * instances from a coupon, or by copying another instance's map.
 */
package pl.evtario.burgerking.ui.coupon;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.evtario.burgerking.api.Coupon;

public class CouponDetailFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CouponDetailFragmentArgs() {
  }

  private CouponDetailFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static CouponDetailFragmentArgs fromBundle(Bundle bundle) {
    CouponDetailFragmentArgs __result = new CouponDetailFragmentArgs();
    // Uses this class's class loader for the bundle, so the Coupon object can be unmarshalled when
    // it is read.
    bundle.setClassLoader(CouponDetailFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("coupon")) {
      // Checks at run time which interface Coupon implements; if it implements neither, reading
      // fails with UnsupportedOperationException.
      if (Parcelable.class.isAssignableFrom(Coupon.class) || Serializable.class.isAssignableFrom(Coupon.class)) {
        Coupon coupon = (Coupon) bundle.get("coupon");
        if (coupon == null) {
          throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("coupon", coupon);
      } else {
        throw new UnsupportedOperationException(Coupon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      // A missing key throws because the argument has no default, so fromBundle never returns an
      // instance without a coupon.
      throw new IllegalArgumentException("Required argument \"coupon\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public @NonNull
  Coupon getCoupon() {
    return (Coupon) arguments.get("coupon");
  }

  @SuppressWarnings("unchecked")
  public @NonNull
  Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("coupon")) {
      Coupon coupon = (Coupon) arguments.get("coupon");
      // The null test sends a null coupon to putParcelable, which stores null, instead of letting
      // it reach the Serializable branch or the exception.
      if (Parcelable.class.isAssignableFrom(Coupon.class) || coupon == null) {
        __result.putParcelable("coupon", Parcelable.class.cast(coupon));
      } else if (Serializable.class.isAssignableFrom(Coupon.class)) {
        __result.putSerializable("coupon", Serializable.class.cast(coupon));
      } else {
        throw new UnsupportedOperationException(Coupon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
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
    CouponDetailFragmentArgs that = (CouponDetailFragmentArgs) object;
    // Equal only when both hold a coupon or both lack one, and the coupons match by Coupon.equals,
    // with null matching null.
    if (arguments.containsKey("coupon") != that.arguments.containsKey("coupon")) {
      return false;
    }
    if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 31 * 1 plus the coupon hash, so a null coupon gives 31, which keeps it
    // consistent with equals.
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CouponDetailFragmentArgs{"
        + "coupon=" + getCoupon()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(CouponDetailFragmentArgs original) {
      // Copies the original's map, so later setCoupon calls on the builder leave the original
      // unchanged.
      this.arguments.putAll(original.arguments);
    }

    public Builder(@NonNull Coupon coupon) {
      if (coupon == null) {
        throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("coupon", coupon);
    }

    public @NonNull
    CouponDetailFragmentArgs build() {
      // The private constructor copies the builder's map, so the built args stay fixed if the
      // builder is reused afterwards.
      CouponDetailFragmentArgs result = new CouponDetailFragmentArgs(arguments);
      return result;
    }

    public @NonNull
    Builder setCoupon(@NonNull Coupon coupon) {
      if (coupon == null) {
        throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("coupon", coupon);
      return this;
    }

    @SuppressWarnings("unchecked")
    public @NonNull
    Coupon getCoupon() {
      return (Coupon) arguments.get("coupon");
    }
  }
}
