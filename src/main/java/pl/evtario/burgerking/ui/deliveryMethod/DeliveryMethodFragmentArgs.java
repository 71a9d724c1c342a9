/*
 * Holds the delivery-method screen's navigation arguments, two boolean flags and a DeliveryFilter,
 * in a string-keyed map, and converts them to and from an Android Bundle. fromBundle requires all
 * three keys and rejects a null filter. toBundle writes the filter as a Parcelable or
 * Serializable, depending on which interface DeliveryFilter implements. The nested Builder
 * collects values with the same null check, and build() copies them into a new instance. equals,
 * hashCode and toString read through the getters, so they see exactly what these paths stored.
 */
package pl.evtario.burgerking.ui.deliveryMethod;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class DeliveryMethodFragmentArgs implements NavArgs {
    /**
     * Maps argument name to either a boxed Boolean or the DeliveryFilter object. Every
     * construction path shown puts all three keys.
     */
    private final HashMap arguments = new HashMap();

    private DeliveryMethodFragmentArgs() {
    }

    /**
     * Copies the builder's map, so later builder changes do not reach this instance. The
     * DeliveryFilter object itself is shared by reference.
     */
    private DeliveryMethodFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static DeliveryMethodFragmentArgs fromBundle(@NonNull Bundle bundle) {
        DeliveryMethodFragmentArgs __result = new DeliveryMethodFragmentArgs();
        // Needed before reading forceFilter so that a Parcelable or Serializable value of an app
        // class can be unmarshalled with this app's class loader.
        bundle.setClassLoader(DeliveryMethodFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("introActivityFlag")) {
            boolean introActivityFlag = bundle.getBoolean("introActivityFlag");
            __result.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
        } else {
            throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("openMenuAfterChoose")) {
            boolean openMenuAfterChoose = bundle.getBoolean("openMenuAfterChoose");
            __result.arguments.put("openMenuAfterChoose", Boolean.valueOf(openMenuAfterChoose));
        } else {
            throw new IllegalArgumentException("Required argument \"openMenuAfterChoose\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("forceFilter")) {
            // This type test runs at runtime on the declared class. An enum passes it because
            // every Java enum implements Serializable. If DeliveryFilter implements neither
            // interface, a present key throws UnsupportedOperationException instead of being read.
            if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
                DeliveryFilter forceFilter = (DeliveryFilter) bundle.get("forceFilter");
                // A key that is present with a null value is rejected just like a missing key,
                // which keeps getForceFilter non-null for instances built here.
                if (forceFilter == null) {
                    throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("forceFilter", forceFilter);
            } else {
                throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"forceFilter\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIntroActivityFlag() {
        return (Boolean) this.arguments.get("introActivityFlag");
    }

    public boolean getOpenMenuAfterChoose() {
        return (Boolean) this.arguments.get("openMenuAfterChoose");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryFilter getForceFilter() {
        return (DeliveryFilter) this.arguments.get("forceFilter");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (this.arguments.containsKey("introActivityFlag")) {
            boolean introActivityFlag = (Boolean) this.arguments.get("introActivityFlag");
            __result.putBoolean("introActivityFlag", introActivityFlag);
        }
        if (this.arguments.containsKey("openMenuAfterChoose")) {
            boolean openMenuAfterChoose = (Boolean) this.arguments.get("openMenuAfterChoose");
            __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
        }
        if (this.arguments.containsKey("forceFilter")) {
            DeliveryFilter forceFilter = (DeliveryFilter) this.arguments.get("forceFilter");
            // The Parcelable branch is tried first and also takes a null filter, because casting
            // null succeeds for any type. Otherwise the Serializable branch is used.
            if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
                __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
            } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
                __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
            } else {
                throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
        DeliveryMethodFragmentArgs that = (DeliveryMethodFragmentArgs) object;
        // The flags compare by presence and then by value. The filter compares with its own
        // equals, null-safe on both sides.
        if (this.arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
            return false;
        }
        if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
            return false;
        }
        if (this.arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
            return false;
        }
        if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
            return false;
        }
        if (this.arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
            return false;
        }
        if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
        result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
        // Folds with multiplier 31. With introActivityFlag true, openMenuAfterChoose false and a
        // filter hash h, the steps are 32, 992, then 30752 + h, in int arithmetic that may wrap.
        result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeliveryMethodFragmentArgs{"
                + "introActivityFlag=" + getIntroActivityFlag()
                + ", openMenuAfterChoose=" + getOpenMenuAfterChoose()
                + ", forceFilter=" + getForceFilter()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies another instance's map, so setters here change only the builder.
         */
        public Builder(DeliveryMethodFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(boolean introActivityFlag, boolean openMenuAfterChoose,
                       @NonNull DeliveryFilter forceFilter) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            // The null check runs after both flags are stored, but the throw abandons the whole
            // constructor, so no partly filled builder is returned.
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
        }

        @NonNull
        public DeliveryMethodFragmentArgs build() {
            DeliveryMethodFragmentArgs result = new DeliveryMethodFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @NonNull
        public Builder setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            return this;
        }

        @NonNull
        public Builder setForceFilter(@NonNull DeliveryFilter forceFilter) {
            // Rejects null at set time so that build() cannot produce an instance whose
            // getForceFilter returns null.
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
            return this;
        }

        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        public boolean getOpenMenuAfterChoose() {
            return (Boolean) arguments.get("openMenuAfterChoose");
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public DeliveryFilter getForceFilter() {
            // Returns whatever the builder currently holds. Both the constructors and the setter
            // keep this value non-null.
            return (DeliveryFilter) arguments.get("forceFilter");
        }
    }
}
