/*
 * Holds the history details screen's two arguments, orderId and introActivityFlag, in a private
 * map and converts them to and from an Android Bundle. Values come in through fromBundle, which
 * rejects a missing key or a null orderId, or through Builder, whose first constructor requires
 * both values. Either path leaves both keys in the map. toBundle writes them back under the same
 * keys, so fromBundle(toBundle()) gives an equal object. equals, hashCode and toString all read
 * through the getters, so they rely on that same invariant.
 */
package pl.evtario.burgerking.ui.overflowMenu.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HistoryDetailsFragmentArgs implements NavArgs {
    /**
     * Uses the argument names as keys, holding a String for orderId and a boxed Boolean for
     * introActivityFlag. Because the map is raw, every read needs a cast.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Only fromBundle uses this empty form, and it fills the map before returning the instance.
     */
    private HistoryDetailsFragmentArgs() {
    }

    /**
     * Copies the entries, so a Builder that keeps changing its own map after build() does not
     * alter the instance it returned.
     */
    private HistoryDetailsFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static HistoryDetailsFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HistoryDetailsFragmentArgs __result = new HistoryDetailsFragmentArgs();
        // Set before any read so the Bundle unparcels its contents with this class's loader.
        bundle.setClassLoader(HistoryDetailsFragmentArgs.class.getClassLoader());
        // Presence is checked apart from the value because getString would return null for an
        // absent key and getBoolean would quietly give false.
        if (bundle.containsKey("orderId")) {
            String orderId;
            orderId = bundle.getString("orderId");
            // A key that is present but holds null is rejected too, which keeps getOrderId
            // non-null.
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("orderId", orderId);
        } else {
            throw new IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue");
        }
        // The flag has no fallback either: a Bundle without it throws rather than defaulting to
        // false.
        if (bundle.containsKey("introActivityFlag")) {
            boolean introActivityFlag;
            introActivityFlag = bundle.getBoolean("introActivityFlag");
            __result.arguments.put("introActivityFlag", introActivityFlag);
        } else {
            throw new IllegalArgumentException("Required argument \"introActivityFlag\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
        return (String) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
        // Unboxes the stored Boolean. A map without this key would make the unboxing throw
        // NullPointerException, which the fromBundle and Builder paths prevent by always setting
        // it.
        return (boolean) arguments.get("introActivityFlag");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // Each key is written only if present, using the same names fromBundle reads, so the two
        // round-trip.
        if (arguments.containsKey("orderId")) {
            String orderId = (String) arguments.get("orderId");
            __result.putString("orderId", orderId);
        }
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
        HistoryDetailsFragmentArgs that = (HistoryDetailsFragmentArgs) object;
        // Compares presence before value, so an instance lacking a key never equals one that has
        // it.
        if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
            return false;
        }
        // Treats null on both sides as equal; otherwise String.equals decides.
        if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
            return false;
        }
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
        // Combines the fields with a multiplier of 31. For orderId "A" (hash 65) and flag true:
        // 31*1+65=96, then 31*96+1=2977.
        result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
        result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryDetailsFragmentArgs{"
                + "orderId=" + getOrderId()
                + ", introActivityFlag=" + getIntroActivityFlag()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * The only way to start from scratch, and it requires both values, so every build() from
         * here carries both keys.
         */
        public Builder(@NonNull String orderId, boolean introActivityFlag) {
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderId", orderId);
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        /**
         * Copies the original's entries, so setters on this Builder leave the original unchanged.
         */
        public Builder(@NonNull HistoryDetailsFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public HistoryDetailsFragmentArgs build() {
            // The private constructor copies the map again, so this Builder can be changed and
            // reused after the call.
            HistoryDetailsFragmentArgs result = new HistoryDetailsFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setOrderId(@NonNull String orderId) {
            // Applies the same null rule as fromBundle, enforced when the value is set rather than
            // at build time.
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderId", orderId);
            return this;
        }

        @NonNull
        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOrderId() {
            return (String) arguments.get("orderId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            // Both constructors fill this key, so the unboxing always has a value to read.
            return (boolean) arguments.get("introActivityFlag");
        }
    }
}
