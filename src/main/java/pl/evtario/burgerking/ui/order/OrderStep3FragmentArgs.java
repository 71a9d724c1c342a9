/*
 * Holds the four values the order step 3 screen receives: a Restaurant, an order number string, an
 * on-parking flag and an orderUudi string. They sit in a string-keyed map, and the class converts
 * them to and from an Android Bundle. fromBundle reads and validates a bundle into a new instance,
 * and toBundle writes the map back out. The nested Builder assembles or copies the same map, and
 * build() hands it to the private map constructor. fromBundle and the four-argument Builder
 * constructor both require all four keys and non-null object values, so every instance callers get
 * holds all four keys, which the getters, equals and hashCode rely on.
 */
package pl.evtario.burgerking.ui.order;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.evtario.burgerking.api.Restaurant;

public class OrderStep3FragmentArgs implements NavArgs {
    /**
     * Keys are the argument names "restaurant", "orderNo", "onParking" and "orderUudi". Values are
     * stored as Object, with the boolean boxed, so each getter casts on the way out; the map is a
     * raw HashMap, hence the suppressed unchecked warnings.
     */
    private final HashMap arguments = new HashMap();


    /**
     * Used only by fromBundle, which fills the initially empty map itself.
     */
    private OrderStep3FragmentArgs() {
    }

    /**
     * putAll copies the builder's map rather than sharing it, so later setter calls on the same
     * Builder do not change an instance already built.
     */
    private OrderStep3FragmentArgs(@NonNull HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static OrderStep3FragmentArgs fromBundle(@NonNull Bundle bundle) {
        OrderStep3FragmentArgs __result = new OrderStep3FragmentArgs();
        // Sets this class's loader on the bundle so that bundle.get below can resolve the app's
        // Restaurant class when it unmarshals the stored value.
        bundle.setClassLoader(OrderStep3FragmentArgs.class.getClassLoader());
        if (bundle.containsKey("restaurant")) {
            // If Restaurant were neither Parcelable nor Serializable, a present key fails with
            // UnsupportedOperationException instead of reaching the cast.
            if (Parcelable.class.isAssignableFrom(Restaurant.class) || Serializable.class.isAssignableFrom(Restaurant.class)) {
                // bundle.get returns whatever object was stored under the key; the cast throws
                // ClassCastException if that is not a Restaurant.
                Restaurant restaurant = (Restaurant) bundle.get("restaurant");
                if (restaurant == null) {
                    throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("restaurant", restaurant);
            } else {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"restaurant\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("orderNo")) {
            // getString returns null both for an explicit null and for a value that is not a
            // String, so either case ends in the non-null error below.
            String orderNo = bundle.getString("orderNo");
            if (orderNo == null) {
                throw new IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("orderNo", orderNo);
        } else {
            throw new IllegalArgumentException("Required argument \"orderNo\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("onParking")) {
            // The containsKey check above is what makes this argument required, because getBoolean
            // alone returns false for a missing key, and also for a value that is not a boolean.
            boolean onParking = bundle.getBoolean("onParking");
            __result.arguments.put("onParking", onParking);
        } else {
            throw new IllegalArgumentException("Required argument \"onParking\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("orderUudi")) {
            String orderUudi = bundle.getString("orderUudi");
            if (orderUudi == null) {
                throw new IllegalArgumentException("Argument \"orderUudi\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("orderUudi", orderUudi);
        } else {
            throw new IllegalArgumentException("Required argument \"orderUudi\" is missing and does not have an android:defaultValue");
        }
        // Keys are checked in the order restaurant, orderNo, onParking, orderUudi, so a bundle
        // missing several of them reports only the first.
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Restaurant getRestaurant() {
        return (Restaurant) arguments.get("restaurant");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderNo() {
        return (String) arguments.get("orderNo");
    }

    @SuppressWarnings("unchecked")
    public boolean getOnParking() {
        // Unboxes the stored Boolean, which depends on the key always being present; a missing key
        // would unbox null and throw NullPointerException.
        return (boolean) arguments.get("onParking");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderUudi() {
        return (String) arguments.get("orderUudi");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each key is written only if present, and since every instance holds all four, the
        // resulting bundle carries four entries that fromBundle can read back.
        if (arguments.containsKey("restaurant")) {
            Restaurant restaurant = (Restaurant) arguments.get("restaurant");
            // Parcelable is tried first. The restaurant == null clause lets a null value be
            // written as a null Parcelable rather than falling to the Serializable or error
            // branches.
            if (Parcelable.class.isAssignableFrom(Restaurant.class) || restaurant == null) {
                __result.putParcelable("restaurant", (Parcelable) Parcelable.class.cast(restaurant));
            } else if (Serializable.class.isAssignableFrom(Restaurant.class)) {
                __result.putSerializable("restaurant", (Serializable) Serializable.class.cast(restaurant));
            } else {
                throw new UnsupportedOperationException(Restaurant.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("orderNo")) {
            String orderNo = (String) arguments.get("orderNo");
            __result.putString("orderNo", orderNo);
        }
        if (arguments.containsKey("onParking")) {
            boolean onParking = (boolean) arguments.get("onParking");
            __result.putBoolean("onParking", onParking);
        }
        if (arguments.containsKey("orderUudi")) {
            String orderUudi = (String) arguments.get("orderUudi");
            __result.putString("orderUudi", orderUudi);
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
        OrderStep3FragmentArgs that = (OrderStep3FragmentArgs) object;
        // Key presence is compared before values, so an absent key and a key mapped to null do not
        // count as equal.
        if (arguments.containsKey("restaurant") != that.arguments.containsKey("restaurant")) {
            return false;
        }
        if (getRestaurant() != null ? !getRestaurant().equals(that.getRestaurant()) : that.getRestaurant() != null) {
            return false;
        }
        if (arguments.containsKey("orderNo") != that.arguments.containsKey("orderNo")) {
            return false;
        }
        if (getOrderNo() != null ? !getOrderNo().equals(that.getOrderNo()) : that.getOrderNo() != null) {
            return false;
        }
        if (arguments.containsKey("onParking") != that.arguments.containsKey("onParking")) {
            return false;
        }
        // The flags are compared after unboxing, which again needs the key present in both
        // instances.
        if (getOnParking() != that.getOnParking()) {
            return false;
        }
        if (arguments.containsKey("orderUudi") != that.arguments.containsKey("orderUudi")) {
            return false;
        }
        if (getOrderUudi() != null ? !getOrderUudi().equals(that.getOrderUudi()) : that.getOrderUudi() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the values with the multiply-by-31 scheme in the same order as equals, using 0
        // for null and 1 or 0 for the flag. With restaurant hash 5, orderNo hash 7, onParking true
        // and orderUudi hash 2, result runs 1, 36, 1123, 34814, 1079236; larger values wrap in int
        // arithmetic. Key presence is ignored, which stays consistent with equals because equal
        // instances hold equal values.
        int result = 1;
        result = 31 * result + (getRestaurant() != null ? getRestaurant().hashCode() : 0);
        result = 31 * result + (getOrderNo() != null ? getOrderNo().hashCode() : 0);
        result = 31 * result + (getOnParking() ? 1 : 0);
        result = 31 * result + (getOrderUudi() != null ? getOrderUudi().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderStep3FragmentArgs{"
                + "restaurant=" + getRestaurant()
                + ", orderNo=" + getOrderNo()
                + ", onParking=" + getOnParking()
                + ", orderUudi=" + getOrderUudi()
                + "}";
    }

    /**
     * Mutable collector for the same four keys. Callers supply all values up front or start from
     * an existing instance, adjust them with chained setters, then call build().
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Each object value is checked just before it is stored. A failure leaves a partly filled
         * map, but the throw means that Builder is never handed to the caller.
         */
        public Builder(@NonNull Restaurant restaurant, @NonNull String orderNo, boolean onParking, @NonNull String orderUudi) {
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("restaurant", restaurant);
            if (orderNo == null) {
                throw new IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderNo", orderNo);
            this.arguments.put("onParking", onParking);
            if (orderUudi == null) {
                throw new IllegalArgumentException("Argument \"orderUudi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderUudi", orderUudi);
        }

        /**
         * Copies the original's map, so edits here never reach the original; no checks are needed
         * because the original already holds all four keys.
         */
        public Builder(@NonNull OrderStep3FragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public OrderStep3FragmentArgs build() {
            // Because the constructor copies this map, the same Builder can go on being changed
            // and built again without altering earlier results.
            OrderStep3FragmentArgs result = new OrderStep3FragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setRestaurant(@NonNull Restaurant restaurant) {
            // Same non-null rule as the constructor; returning this lets setter calls be chained.
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("restaurant", restaurant);
            return this;
        }

        @NonNull
        public Builder setOrderNo(@NonNull String orderNo) {
            if (orderNo == null) {
                throw new IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderNo", orderNo);
            return this;
        }

        @NonNull
        public Builder setOnParking(boolean onParking) {
            // A primitive flag cannot be null, so it is stored, boxed, without a check.
            this.arguments.put("onParking", onParking);
            return this;
        }

        @NonNull
        public Builder setOrderUudi(@NonNull String orderUudi) {
            if (orderUudi == null) {
                throw new IllegalArgumentException("Argument \"orderUudi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderUudi", orderUudi);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Restaurant getRestaurant() {
            return (Restaurant) arguments.get("restaurant");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOrderNo() {
            return (String) arguments.get("orderNo");
        }

        @SuppressWarnings("unchecked")
        public boolean getOnParking() {
            // Unboxing cannot meet a missing key, since both Builder constructors put onParking
            // into the map.
            return (boolean) arguments.get("onParking");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOrderUudi() {
            return (String) arguments.get("orderUudi");
        }
    }
}
