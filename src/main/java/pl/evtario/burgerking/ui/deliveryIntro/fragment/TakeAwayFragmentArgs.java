/*
 * Holds the three boolean navigation arguments for the take-away screen in a string-keyed map and
 * converts them to and from an Android Bundle. fromBundle reads a Bundle and rejects any missing
 * key, and toBundle writes back only the keys that are present. The nested Builder fills a map
 * either from three booleans or from an existing instance, and build() copies that map into a new
 * object. Getters, equals, hashCode and toString all read the same map, so every key they touch
 * must have been put there by one of these paths.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class TakeAwayFragmentArgs implements NavArgs {
    /**
     * Keyed by argument name with boxed Boolean values. Every construction path shown puts all
     * three keys, which is what lets the getters unbox without meeting a missing entry.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so outside code gets instances only from fromBundle or Builder.build().
     */
    private TakeAwayFragmentArgs() {
    }

    /**
     * Copies the map rather than keeping it, so a Builder changed after build() does not alter the
     * object it already produced.
     */
    private TakeAwayFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static TakeAwayFragmentArgs fromBundle(@NonNull Bundle bundle) {
        TakeAwayFragmentArgs __result = new TakeAwayFragmentArgs();
        // Sets the class loader before any read so values of app classes can be unmarshalled. For
        // these three booleans it does not change the result.
        bundle.setClassLoader(TakeAwayFragmentArgs.class.getClassLoader());
        // Keys are checked in this order, so if several are missing the exception names the first
        // absent one of introActivityFlag, openMenuAfterChoose and showInBottomContainer. A
        // present key is never defaulted.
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
        if (bundle.containsKey("showInBottomContainer")) {
            boolean showInBottomContainer = bundle.getBoolean("showInBottomContainer");
            __result.arguments.put("showInBottomContainer", Boolean.valueOf(showInBottomContainer));
        } else {
            throw new IllegalArgumentException("Required argument \"showInBottomContainer\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIntroActivityFlag() {
        // Unboxes the stored Boolean. A missing key would make this throw NullPointerException
        // rather than return false.
        return (Boolean) this.arguments.get("introActivityFlag");
    }

    public boolean getOpenMenuAfterChoose() {
        return (Boolean) this.arguments.get("openMenuAfterChoose");
    }

    public boolean getShowInBottomContainer() {
        return (Boolean) this.arguments.get("showInBottomContainer");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Writes only the keys that are present. When all three are set, fromBundle on the result
        // accepts it and gives back the same values.
        if (this.arguments.containsKey("introActivityFlag")) {
            boolean introActivityFlag = (Boolean) this.arguments.get("introActivityFlag");
            __result.putBoolean("introActivityFlag", introActivityFlag);
        }
        if (this.arguments.containsKey("openMenuAfterChoose")) {
            boolean openMenuAfterChoose = (Boolean) this.arguments.get("openMenuAfterChoose");
            __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
        }
        if (this.arguments.containsKey("showInBottomContainer")) {
            boolean showInBottomContainer = (Boolean) this.arguments.get("showInBottomContainer");
            __result.putBoolean("showInBottomContainer", showInBottomContainer);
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
        TakeAwayFragmentArgs that = (TakeAwayFragmentArgs) object;
        // Each argument is compared first by presence and then by value, so two instances differ
        // if one lacks a key the other has.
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
        if (this.arguments.containsKey("showInBottomContainer") != that.arguments.containsKey("showInBottomContainer")) {
            return false;
        }
        if (getShowInBottomContainer() != that.getShowInBottomContainer()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Folds the three flags in a fixed order with multiplier 31. All true gives 32, 993, then
        // 30784; all false gives 31, 961, then 29791.
        result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
        result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
        result = 31 * result + (getShowInBottomContainer() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TakeAwayFragmentArgs{"
                + "introActivityFlag=" + getIntroActivityFlag()
                + ", openMenuAfterChoose=" + getOpenMenuAfterChoose()
                + ", showInBottomContainer=" + getShowInBottomContainer()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of another instance's map, so setters here leave the original
         * untouched.
         */
        public Builder(TakeAwayFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * Fills all three keys at once, which is the path that guarantees build() yields a
         * complete set.
         */
        public Builder(boolean introActivityFlag, boolean openMenuAfterChoose,
                       boolean showInBottomContainer) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            this.arguments.put("showInBottomContainer", showInBottomContainer);
        }

        @NonNull
        public TakeAwayFragmentArgs build() {
            TakeAwayFragmentArgs result = new TakeAwayFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            // Overwrites the previous value and returns this builder so setters can be chained.
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @NonNull
        public Builder setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            return this;
        }

        @NonNull
        public Builder setShowInBottomContainer(boolean showInBottomContainer) {
            this.arguments.put("showInBottomContainer", showInBottomContainer);
            return this;
        }

        public boolean getIntroActivityFlag() {
            // Unboxes the same way as the outer getters and reads the builder's current value,
            // whether before or after build().
            return (Boolean) arguments.get("introActivityFlag");
        }

        public boolean getOpenMenuAfterChoose() {
            return (Boolean) arguments.get("openMenuAfterChoose");
        }

        public boolean getShowInBottomContainer() {
            return (Boolean) arguments.get("showInBottomContainer");
        }
    }
}
