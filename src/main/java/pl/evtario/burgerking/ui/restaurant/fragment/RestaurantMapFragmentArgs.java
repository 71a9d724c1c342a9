/*
 * Carries the single boolean introActivityFlag that the restaurant map screen is opened with. The
 * value is kept in a name-keyed map and converted to and from an Android Bundle. fromBundle
 * demands the key and throws without it, toBundle writes it back, and the nested Builder creates
 * or copies instances through the same map.
 */
package pl.evtario.burgerking.ui.restaurant.fragment;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class RestaurantMapFragmentArgs implements NavArgs {
    /**
     * Holds one Boolean under the key introActivityFlag, and every construction path stores it.
     */
    private final HashMap arguments = new HashMap();

    private RestaurantMapFragmentArgs() {
    }

    private RestaurantMapFragmentArgs(HashMap hashMap) {
        this.arguments.putAll(hashMap);
    }

    /**
     * Checks for the key first because getBoolean returns false for an absent key, which a real
     * false could not be told apart from.
     */
    public static RestaurantMapFragmentArgs fromBundle(Bundle bundle) {
        RestaurantMapFragmentArgs restaurantMapFragmentArgs = new RestaurantMapFragmentArgs();
        bundle.setClassLoader(RestaurantMapFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("introActivityFlag")) {
            restaurantMapFragmentArgs.arguments.put("introActivityFlag", Boolean.valueOf(bundle.getBoolean("introActivityFlag")));
            return restaurantMapFragmentArgs;
        }
        throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
    }

    public boolean getIntroActivityFlag() {
        return ((Boolean) this.arguments.get("introActivityFlag")).booleanValue();
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("introActivityFlag")) {
            bundle.putBoolean("introActivityFlag", ((Boolean) this.arguments.get("introActivityFlag")).booleanValue());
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
        RestaurantMapFragmentArgs restaurantMapFragmentArgs = (RestaurantMapFragmentArgs) obj;
        // The presence check comes first, so a key held by only one instance returns false before
        // any value is compared.
        if (this.arguments.containsKey("introActivityFlag") != restaurantMapFragmentArgs.arguments.containsKey("introActivityFlag") || getIntroActivityFlag() != restaurantMapFragmentArgs.getIntroActivityFlag()) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Starts at 1 and multiplies by 31, so the only possible results are 32 for true and 31
        // for false.
        return 31 + (getIntroActivityFlag() ? 1 : 0);
    }

    public String toString() {
        return "RestaurantMapFragmentArgs{introActivityFlag=" + getIntroActivityFlag() + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies an existing instance's value so it can be changed with setIntroActivityFlag and
         * then rebuilt.
         */
        public Builder(RestaurantMapFragmentArgs restaurantMapFragmentArgs) {
            this.arguments.putAll(restaurantMapFragmentArgs.arguments);
        }

        public Builder(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
        }

        /**
         * The new instance copies this map, so later setter calls leave it unchanged.
         */
        public RestaurantMapFragmentArgs build() {
            return new RestaurantMapFragmentArgs(this.arguments);
        }

        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", Boolean.valueOf(introActivityFlag));
            return this;
        }

        public boolean getIntroActivityFlag() {
            return ((Boolean) this.arguments.get("introActivityFlag")).booleanValue();
        }
    }
}
