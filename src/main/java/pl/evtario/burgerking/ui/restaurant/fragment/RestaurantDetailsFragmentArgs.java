/*
 * Holds the three values the restaurant details screen is opened with: an int restaurantId and two
 * booleans, introActivityFlag and openMenuAfterChoose. They are kept in a map keyed by their
 * string names and converted to and from an Android Bundle. fromBundle rejects a Bundle unless all
 * three keys are present, and toBundle writes back whichever keys the map holds. The nested
 * Builder fills the same keys from constructor arguments or from an existing instance, and build()
 * copies them into a new instance. equals, hashCode and toString all read through the typed
 * getters.
 */
package pl.evtario.burgerking.ui.restaurant.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RestaurantDetailsFragmentArgs implements NavArgs {
    /**
     * Keys are the argument names and values are boxed Integer or Boolean. Every construction path
     * stores all three keys, and the getters rely on that when they unbox.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Used only by fromBundle, which fills the map itself before returning the instance.
     */
    private RestaurantDetailsFragmentArgs() {
    }

    /**
     * Copies the builder's entries into this instance's own map instead of keeping the builder's
     * map. Later setter calls on the Builder therefore don't change an instance that was already
     * built.
     */
    private RestaurantDetailsFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Keys are checked in a fixed order: restaurantId, then introActivityFlag, then
     * openMenuAfterChoose. The first missing key decides the exception message, so a Bundle
     * holding only restaurantId fails on introActivityFlag. Each value is read only after
     * containsKey succeeds, because getInt and getBoolean return 0 or false for an absent key, and
     * that would look like a real value.
     */
    public static RestaurantDetailsFragmentArgs fromBundle(Bundle bundle) {
        RestaurantDetailsFragmentArgs restaurantDetailsFragmentArgs = new RestaurantDetailsFragmentArgs();
        // Sets the class loader before any read so the Bundle unparcels its contents with this
        // class's loader.
        bundle.setClassLoader(RestaurantDetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("restaurantId")) {
            int restaurantId = bundle.getInt("restaurantId");
            restaurantDetailsFragmentArgs.arguments.put("restaurantId", Integer.valueOf(restaurantId));
            if (bundle.containsKey("introActivityFlag")) {
                boolean introActivityFlag = bundle.getBoolean("introActivityFlag");
                restaurantDetailsFragmentArgs.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
                if (bundle.containsKey("openMenuAfterChoose")) {
                    restaurantDetailsFragmentArgs.arguments.put("openMenuAfterChoose", Boolean.valueOf(bundle.getBoolean("openMenuAfterChoose")));
                    return restaurantDetailsFragmentArgs;
                }
                throw new IllegalArgumentException("Required argument \"openMenuAfterChoose\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"restaurantId\" is missing and does not have an android:defaultValue");
    }

    public int getRestaurantId() {
        // Unboxes without a check. A missing key would throw NullPointerException here, and every
        // constructor stores this key, so that does not arise.
        return ((Integer) this.arguments.get("restaurantId")).intValue();
    }

    public boolean getIntroActivityFlag() {
        return ((Boolean) this.arguments.get("introActivityFlag")).booleanValue();
    }

    public boolean getOpenMenuAfterChoose() {
        return ((Boolean) this.arguments.get("openMenuAfterChoose")).booleanValue();
    }

    /**
     * Writes only the keys present in the map. Instances from this class hold all three, so the
     * result passes fromBundle again without error.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("restaurantId")) {
            bundle.putInt("restaurantId", ((Integer) this.arguments.get("restaurantId")).intValue());
        }
        if (this.arguments.containsKey("introActivityFlag")) {
            bundle.putBoolean("introActivityFlag", ((Boolean) this.arguments.get("introActivityFlag")).booleanValue());
        }
        if (this.arguments.containsKey("openMenuAfterChoose")) {
            bundle.putBoolean("openMenuAfterChoose", ((Boolean) this.arguments.get("openMenuAfterChoose")).booleanValue());
        }
        return bundle;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RestaurantDetailsFragmentArgs restaurantDetailsFragmentArgs = (RestaurantDetailsFragmentArgs) obj;
        // Instances are equal only when each key is present in both or in neither and every value
        // matches. Each key's presence check runs before its value comparison, and the first
        // difference returns false.
        if (this.arguments.containsKey("restaurantId") != restaurantDetailsFragmentArgs.arguments.containsKey("restaurantId") || getRestaurantId() != restaurantDetailsFragmentArgs.getRestaurantId() || this.arguments.containsKey("introActivityFlag") != restaurantDetailsFragmentArgs.arguments.containsKey("introActivityFlag") || getIntroActivityFlag() != restaurantDetailsFragmentArgs.getIntroActivityFlag() || this.arguments.containsKey("openMenuAfterChoose") != restaurantDetailsFragmentArgs.arguments.containsKey("openMenuAfterChoose") || getOpenMenuAfterChoose() != restaurantDetailsFragmentArgs.getOpenMenuAfterChoose()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the usual scheme of starting at 1 and multiplying by 31 per field. For restaurantId
        // 5, introActivityFlag true and openMenuAfterChoose false, this gives ((5+31)*31+1)*31+0 =
        // 34627. A large id makes the int arithmetic wrap silently, and equal values still give
        // equal hashes.
        return ((((getRestaurantId() + 31) * 31) + (getIntroActivityFlag() ? 1 : 0)) * 31) + (getOpenMenuAfterChoose() ? 1 : 0);
    }

    public String toString() {
        return "RestaurantDetailsFragmentArgs{restaurantId=" + getRestaurantId() + ", introActivityFlag=" + getIntroActivityFlag() + ", openMenuAfterChoose=" + getOpenMenuAfterChoose() + "}";
    }

    /**
     * Mutable staging area for the three arguments. The setters return the Builder so calls can be
     * chained before build().
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder(int restaurantId, boolean introActivityFlag, boolean openMenuAfterChoose) {
            this.arguments.put("restaurantId", Integer.valueOf(restaurantId));
            this.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
            this.arguments.put("openMenuAfterChoose", Boolean.valueOf(openMenuAfterChoose));
        }

        /**
         * Starts from an existing instance's values so that single fields can be changed with the
         * setters and the result rebuilt.
         */
        public Builder(RestaurantDetailsFragmentArgs restaurantDetailsFragmentArgs) {
            this.arguments.putAll(restaurantDetailsFragmentArgs.arguments);
        }

        public RestaurantDetailsFragmentArgs build() {
            return new RestaurantDetailsFragmentArgs(this.arguments);
        }

        public Builder setRestaurantId(int restaurantId) {
            this.arguments.put("restaurantId", Integer.valueOf(restaurantId));
            return this;
        }

        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
            return this;
        }

        public Builder setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", Boolean.valueOf(openMenuAfterChoose));
            return this;
        }

        /**
         * Reads the builder's current value, which reflects every setter called so far.
         */
        public int getRestaurantId() {
            return ((Integer) this.arguments.get("restaurantId")).intValue();
        }

        public boolean getIntroActivityFlag() {
            return ((Boolean) this.arguments.get("introActivityFlag")).booleanValue();
        }

        public boolean getOpenMenuAfterChoose() {
            return ((Boolean) this.arguments.get("openMenuAfterChoose")).booleanValue();
        }
    }
}
