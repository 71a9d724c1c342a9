/*
 * Carries the history list screen's single introActivityFlag argument in a private map. It reads
 * the flag from a Bundle with fromBundle or assembles it with Builder, and writes it back with
 * toBundle. Both entry paths set the flag, and equals, hashCode and toString rely on that through
 * getIntroActivityFlag.
 */
package pl.evtario.burgerking.ui.overflowMenu.history;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class HistoryListFragmentArgs implements NavArgs {
    /**
     * A raw map holding one boxed Boolean under the key introActivityFlag.
     */
    private final HashMap arguments = new HashMap();

    private HistoryListFragmentArgs() {
    }

    /**
     * Copies the Builder's map so later Builder changes do not reach the built instance.
     */
    private HistoryListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static HistoryListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        HistoryListFragmentArgs __result = new HistoryListFragmentArgs();
        // The class loader is set before reading because the Bundle uses it when unparcelling.
        bundle.setClassLoader(HistoryListFragmentArgs.class.getClassLoader());
        // An absent key throws rather than letting getBoolean fall back to false.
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
    public boolean getIntroActivityFlag() {
        // Unboxing would throw NullPointerException on a missing key, and every construction path
        // shown sets it.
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
        HistoryListFragmentArgs that = (HistoryListFragmentArgs) object;
        // Compares presence before value, matching the details-screen equality.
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
        // With only the flag, the hash is 32 for true (31*1+1) and 31 for false.
        result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "HistoryListFragmentArgs{"
                + "introActivityFlag=" + getIntroActivityFlag()
                + "}";
    }

    public static class Builder {
        private final HashMap arguments = new HashMap();

        /**
         * Copies the original's entries; later changes here do not affect it.
         */
        public Builder(@NonNull HistoryListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        /**
         * The flag is required up front, so build() always has a value to carry.
         */
        public Builder(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public HistoryListFragmentArgs build() {
            HistoryListFragmentArgs result = new HistoryListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (boolean) arguments.get("introActivityFlag");
        }
    }
}
