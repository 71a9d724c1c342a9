/*
 * Holds the one boolean introActivityFlag that a destination receives, kept in a raw HashMap under
 * the key introActivityFlag. An instance comes either from fromBundle, which reads the flag out of
 * a navigation Bundle, or from Builder. toBundle writes the flag back under the same key, so
 * fromBundle and toBundle round-trip. Every way of building an instance puts the key in the map,
 * so the getter, equals, hashCode and toString unbox it without checking first.
 */
package pl.evtario.burgerking.ui.overflowMenu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class OverflowMenuFragmentArgs implements NavArgs {
    /**
     * Maps each argument name to a boxed value; the flag goes in as a Boolean and is cast back on
     * every read.
     */
    private final HashMap arguments = new HashMap();

    private OverflowMenuFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map, so later builder calls do not
     * change an instance that was already built.
     */
    private OverflowMenuFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static OverflowMenuFragmentArgs fromBundle(@NonNull Bundle bundle) {
        OverflowMenuFragmentArgs __result = new OverflowMenuFragmentArgs();
        // Sets the class loader the bundle uses to unparcel its values, before any value is read.
        bundle.setClassLoader(OverflowMenuFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("introActivityFlag")) {
            boolean introActivityFlag;
            introActivityFlag = bundle.getBoolean("introActivityFlag");
            __result.arguments.put("introActivityFlag", introActivityFlag);
        } else {
            // No default value exists, so a bundle without the key fails here rather than giving
            // args with an absent flag.
            throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public boolean getIntroActivityFlag() {
        // Unboxing is safe only because every construction path stores the key.
        return (boolean) arguments.get("introActivityFlag");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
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
        OverflowMenuFragmentArgs that = (OverflowMenuFragmentArgs) object;
        // Checks presence first, then the value; with a single argument, two instances are equal
        // exactly when their flags match.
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
        // Gives 32 for true (31 * 1 + 1) and 31 for false, which agrees with equals comparing only
        // this flag.
        result = 31 * result + (getIntroActivityFlag()?1:0);
        return result;
    }

    @Override
    public String toString() {
        return "OverflowMenuFragmentArgs{"
            + "introActivityFlag=" + getIntroActivityFlag()
            + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Starts from a copy of an existing instance's map, so setters change the flag without
         * touching the original.
         */
        public Builder(OverflowMenuFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public Builder(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public OverflowMenuFragmentArgs build() {
            OverflowMenuFragmentArgs result = new OverflowMenuFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        public boolean getIntroActivityFlag() {
            return (boolean) arguments.get("introActivityFlag");
        }
    }
}
