/*
 * Builds the navigation requests this app's screens use to move to other screens through global
 * actions, each one an action id plus an optional Bundle of arguments. The static factory methods
 * are the only way in: argument-free actions return an ActionOnlyNavDirections, and the rest
 * return an instance of a matching nested class. Each nested class keeps its arguments in a
 * private map keyed by argument name, lets callers change them through chained setters, and turns
 * them into a fresh Bundle in getArguments when navigation asks. Value equality, hashing and text
 * output are all computed from that same map, so they always reflect the latest setter calls.
 */
package pl.evtario.burgerking;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Holder for the factory methods and the argument-carrying action classes; it has no state of its
 * own, and every value it hands out is a new, independent object.
 */
public class NavigationGraphDirections {
    /**
     * Private so the class cannot be instantiated; callers reach everything through the static
     * factory methods.
     */
    private NavigationGraphDirections() {
    }

    /**
     * Wraps the single required flag in a new ActionGlobalCategoryListFragment; the flag can be
     * changed later through setShowDefaultMenu on the returned object before it is handed to
     * navigation.
     */
    @NonNull
    public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
            boolean showDefaultMenu) {
        return new ActionGlobalCategoryListFragment(showDefaultMenu);
    }

    /**
     * Argument-free actions need no custom class: ActionOnlyNavDirections carries only the action
     * id and supplies an empty argument Bundle, so the destination receives nothing from this
     * call.
     */
    @NonNull
    public static NavDirections actionGlobalHomepageFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_homepageFragment);
    }

    /**
     * All seven arguments are required here and are passed straight through in the same order; a
     * null forceFilter makes the constructor throw IllegalArgumentException, so no half-built
     * action is ever returned.
     */
    @NonNull
    public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
            int subCategoryId, boolean showDefaultMenu, boolean showFilters,
            @NonNull DeliveryFilter forceFilter, boolean fromMenu, boolean showInBothMenus) {
        return new ActionGlobalProductListFragment(categoryId, subCategoryId, showDefaultMenu,
                showFilters, forceFilter, fromMenu, showInBothMenus);
    }

    /**
     * deliveryType and sourceForAnalytics may be null and are kept as null entries, while a null
     * subCategoryId array is rejected by the constructor with IllegalArgumentException; the array
     * is kept by reference, not copied.
     */
    @NonNull
    public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int productId,
            @Nullable String deliveryType, @Nullable String sourceForAnalytics,
            boolean showDefaultMenu, @NonNull int[] subCategoryId, boolean fromMenu) {
        return new ActionGlobalProductDetailsFragment(productId, deliveryType, sourceForAnalytics,
                showDefaultMenu, subCategoryId, fromMenu);
    }

    /**
     * One boolean argument, kept under the key introActivityFlag; the same flag name recurs in
     * several other actions in this class, each stored in its own instance.
     */
    @NonNull
    public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
            boolean introActivityFlag) {
        return new ActionGlobalOverflowMenuFragment(introActivityFlag);
    }

    /**
     * forceFilter must be non-null; the two booleans have no restrictions and any combination of
     * them is accepted as given.
     */
    @NonNull
    public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
            boolean introActivityFlag, boolean openMenuAfterChoose,
            @NonNull DeliveryFilter forceFilter) {
        return new ActionGlobalDeliveryMethodFragment(introActivityFlag, openMenuAfterChoose,
                forceFilter);
    }

    /**
     * Three plain booleans with no validation, so this factory cannot throw.
     */
    @NonNull
    public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean introActivityFlag,
            boolean openMenuAfterChoose, boolean showInBottomContainer) {
        return new ActionGlobalTakeAwayFragment(introActivityFlag, openMenuAfterChoose,
                showInBottomContainer);
    }

    /**
     * Pairs a flag with a required DeliveryFilter; passing null fails at once instead of when the
     * Bundle is built.
     */
    @NonNull
    public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean showDefaultMenu,
            @NonNull DeliveryFilter forceFilter) {
        return new ActionGlobalPromoListFragment(showDefaultMenu, forceFilter);
    }

    @NonNull
    public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
            boolean introActivityFlag) {
        return new ActionGlobalCouponListFragment(introActivityFlag);
    }

    /**
     * The coupon object itself goes into the action's map; whether it travels as a Parcelable or a
     * Serializable is decided later, inside getArguments.
     */
    @NonNull
    public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
            @NonNull Coupon coupon) {
        return new ActionGlobalCouponDetailFragment(coupon);
    }

    @NonNull
    public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
            boolean introActivityFlag) {
        return new ActionGlobalRestaurantMapFragment(introActivityFlag);
    }

    /**
     * restaurantId is an unchecked int, so zero or negative ids are accepted and passed on
     * unchanged.
     */
    @NonNull
    public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
            int restaurantId, boolean introActivityFlag, boolean openMenuAfterChoose) {
        return new ActionGlobalRestaurantDetailsFragment(restaurantId, introActivityFlag,
                openMenuAfterChoose);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
    }

    /**
     * Both strings are required, and the constructor checks pdfUrl before pageTitle, so when both
     * are null the error message names pdfUrl.
     */
    @NonNull
    public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String pdfUrl,
            @NonNull String pageTitle) {
        return new ActionGlobalPdfFragment(pdfUrl, pageTitle);
    }

    @NonNull
    public static NavDirections actionGlobalUserDataFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_userDataFragment);
    }

    @NonNull
    public static NavDirections actionGlobalChangePasswordFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_changePasswordFragment);
    }

    @NonNull
    public static NavDirections actionGlobalOrderStep1Fragment() {
        return new ActionOnlyNavDirections(R.id.action_global_orderStep1Fragment);
    }

    /**
     * Three of the four arguments are non-null references; onParking is the only primitive. The
     * constructor validates them in parameter order and stops at the first null.
     */
    @NonNull
    public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
            @NonNull Restaurant restaurant, @NonNull String orderNo, boolean onParking,
            @NonNull String orderUudi) {
        return new ActionGlobalOrderStep3Fragment(restaurant, orderNo, onParking, orderUudi);
    }

    @NonNull
    public static NavDirections actionGlobalChangeUserNameFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_changeUserNameFragment);
    }

    @NonNull
    public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
            boolean introActivityFlag) {
        return new ActionGlobalHistoryListFragment(introActivityFlag);
    }

    /**
     * orderId is required and checked; introActivityFlag is a plain boolean.
     */
    @NonNull
    public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
            @NonNull String orderId, boolean introActivityFlag) {
        return new ActionGlobalHistoryDetailsFragment(orderId, introActivityFlag);
    }

    @NonNull
    public static NavDirections actionGlobalContactUsFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_contactUsFragment);
    }

    @NonNull
    public static NavDirections actionGlobalFavouritesFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_favouritesFragment);
    }

    /**
     * Three arguments with no validation; categoryId is passed through as any int value.
     */
    @NonNull
    public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
            int categoryId, boolean showDefaultMenu, boolean fromMenu) {
        return new ActionGlobalSubCategoryListFragment(categoryId, showDefaultMenu, fromMenu);
    }

    @NonNull
    public static NavDirections actionGlobalEditAgreementFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_editAgreementFragment);
    }

    /**
     * The single url argument is required, and a null value causes IllegalArgumentException before
     * any object is returned.
     */
    @NonNull
    public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(@NonNull String url) {
        return new ActionGlobalAllergenFragment(url);
    }

    @NonNull
    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        return new ActionOnlyNavDirections(R.id.action_global_changePhoneNumberFragment);
    }

    /**
     * Navigation request for the category list, with a single boolean argument. As in every
     * argument-carrying action here, the constructor fills every key, so the getters never unbox a
     * missing entry.
     */
    public static class ActionGlobalCategoryListFragment implements NavDirections {
        /**
         * Raw map from argument name to boxed value; the key strings must match the ones used in
         * getArguments, the getters and equals, because a key that differs in any of these places
         * would silently drop or misread the value.
         */
        private final HashMap arguments = new HashMap();

        /**
         * Private, so instances come only from actionGlobalCategoryListFragment; storing the key
         * here means it is present for the whole life of the object, as no method removes keys.
         */
        private ActionGlobalCategoryListFragment(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
        }

        /**
         * Overwrites the existing entry and returns this same instance, so calls can be chained
         * and the object changes in place rather than being copied.
         */
        @NonNull
        public ActionGlobalCategoryListFragment setShowDefaultMenu(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("showDefaultMenu")) {
                // The map holds a Boolean, so the cast is followed by automatic unboxing to a
                // primitive before it is put into the Bundle.
                boolean showDefaultMenu = (Boolean) arguments.get("showDefaultMenu");
                __result.putBoolean("showDefaultMenu", showDefaultMenu);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_categoryListFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDefaultMenu() {
            return (Boolean) arguments.get("showDefaultMenu");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            // getClass equality rather than instanceof means only another object of exactly this
            // class can compare equal.
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCategoryListFragment that = (ActionGlobalCategoryListFragment) object;
            // Both objects must either have or lack the key; with the constructor always storing
            // it, this only fails if that invariant is ever broken.
            if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
                return false;
            }
            if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
                return false;
            }
            // getActionId returns one constant for every instance of this class, so after the
            // class check this comparison always passes.
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalCategoryListFragment(actionId=" + getActionId() + "){"
                    + "showDefaultMenu=" + getShowDefaultMenu()
                    + "}";
        }
    }

    /**
     * Navigation request for the product list with seven arguments: two ints, four booleans and
     * one required DeliveryFilter. Every key is filled in the constructor and kept for the
     * object's life; setters only replace values, and the filter setter refuses null.
     */
    public static class ActionGlobalProductListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Stores each argument under its own name in parameter order; the null check on
         * forceFilter sits between the stores, but because the constructor throws, the partly
         * filled map is never reachable.
         */
        private ActionGlobalProductListFragment(int categoryId, int subCategoryId,
                boolean showDefaultMenu, boolean showFilters, @NonNull DeliveryFilter forceFilter,
                boolean fromMenu, boolean showInBothMenus) {
            this.arguments.put("categoryId", categoryId);
            this.arguments.put("subCategoryId", subCategoryId);
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            this.arguments.put("showFilters", showFilters);
            // Rejecting null here is what allows getForceFilter to be marked non-null and lets
            // getArguments skip real null handling.
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
            this.arguments.put("fromMenu", fromMenu);
            this.arguments.put("showInBothMenus", showInBothMenus);
        }

        /**
         * Each setter replaces one entry and returns this, so a call like
         * setCategoryId(4).setSubCategoryId(9) edits the same object twice.
         */
        @NonNull
        public ActionGlobalProductListFragment setCategoryId(int categoryId) {
            this.arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public ActionGlobalProductListFragment setSubCategoryId(int subCategoryId) {
            this.arguments.put("subCategoryId", subCategoryId);
            return this;
        }

        @NonNull
        public ActionGlobalProductListFragment setShowDefaultMenu(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            return this;
        }

        @NonNull
        public ActionGlobalProductListFragment setShowFilters(boolean showFilters) {
            this.arguments.put("showFilters", showFilters);
            return this;
        }

        /**
         * The same null rule as the constructor applies here, so the invariant that forceFilter is
         * non-null holds after any sequence of setter calls.
         */
        @NonNull
        public ActionGlobalProductListFragment setForceFilter(@NonNull DeliveryFilter forceFilter) {
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
            return this;
        }

        @NonNull
        public ActionGlobalProductListFragment setFromMenu(boolean fromMenu) {
            this.arguments.put("fromMenu", fromMenu);
            return this;
        }

        @NonNull
        public ActionGlobalProductListFragment setShowInBothMenus(boolean showInBothMenus) {
            this.arguments.put("showInBothMenus", showInBothMenus);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("categoryId")) {
                int categoryId = (Integer) arguments.get("categoryId");
                __result.putInt("categoryId", categoryId);
            }
            if (arguments.containsKey("subCategoryId")) {
                int subCategoryId = (Integer) arguments.get("subCategoryId");
                __result.putInt("subCategoryId", subCategoryId);
            }
            if (arguments.containsKey("showDefaultMenu")) {
                boolean showDefaultMenu = (Boolean) arguments.get("showDefaultMenu");
                __result.putBoolean("showDefaultMenu", showDefaultMenu);
            }
            if (arguments.containsKey("showFilters")) {
                boolean showFilters = (Boolean) arguments.get("showFilters");
                __result.putBoolean("showFilters", showFilters);
            }
            if (arguments.containsKey("forceFilter")) {
                // The choice of Bundle method depends on the declared class DeliveryFilter, not on
                // the stored object, so the same branch is taken on every call. If the class
                // implements Parcelable it goes in with putParcelable; otherwise, if it is
                // Serializable, it goes in with putSerializable (every Java enum implements
                // Serializable and lands here); otherwise getArguments throws
                // UnsupportedOperationException at navigation time rather than at construction.
                DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
                // The null test would send a null value through the Parcelable path, where
                // Class.cast of null returns null; since the constructor and setter reject null,
                // that case does not arise for this argument.
                if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
                    __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
                } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
                    __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
                } else {
                    throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            if (arguments.containsKey("fromMenu")) {
                boolean fromMenu = (Boolean) arguments.get("fromMenu");
                __result.putBoolean("fromMenu", fromMenu);
            }
            if (arguments.containsKey("showInBothMenus")) {
                boolean showInBothMenus = (Boolean) arguments.get("showInBothMenus");
                __result.putBoolean("showInBothMenus", showInBothMenus);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_productListFragment;
        }

        @SuppressWarnings("unchecked")
        public int getCategoryId() {
            return (Integer) arguments.get("categoryId");
        }

        @SuppressWarnings("unchecked")
        public int getSubCategoryId() {
            return (Integer) arguments.get("subCategoryId");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDefaultMenu() {
            return (Boolean) arguments.get("showDefaultMenu");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowFilters() {
            return (Boolean) arguments.get("showFilters");
        }

        /**
         * Marked non-null because the constructor and setForceFilter both refuse null.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public DeliveryFilter getForceFilter() {
            return (DeliveryFilter) arguments.get("forceFilter");
        }

        @SuppressWarnings("unchecked")
        public boolean getFromMenu() {
            return (Boolean) arguments.get("fromMenu");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowInBothMenus() {
            return (Boolean) arguments.get("showInBothMenus");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalProductListFragment that = (ActionGlobalProductListFragment) object;
            if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            if (getCategoryId() != that.getCategoryId()) {
                return false;
            }
            if (arguments.containsKey("subCategoryId") != that.arguments.containsKey("subCategoryId")) {
                return false;
            }
            if (getSubCategoryId() != that.getSubCategoryId()) {
                return false;
            }
            if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
                return false;
            }
            if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
                return false;
            }
            if (arguments.containsKey("showFilters") != that.arguments.containsKey("showFilters")) {
                return false;
            }
            if (getShowFilters() != that.getShowFilters()) {
                return false;
            }
            if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
                return false;
            }
            // If this side is null, equality requires the other to be null too; otherwise
            // DeliveryFilter.equals is used, which for an enum means identity.
            if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
                return false;
            }
            if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
                return false;
            }
            if (getFromMenu() != that.getFromMenu()) {
                return false;
            }
            if (arguments.containsKey("showInBothMenus") != that.arguments.containsKey("showInBothMenus")) {
                return false;
            }
            if (getShowInBothMenus() != that.getShowInBothMenus()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getCategoryId();
            result = 31 * result + getSubCategoryId();
            result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
            result = 31 * result + (getShowFilters() ? 1 : 0);
            // A null filter would contribute 0 rather than throw, which matches the null handling
            // in equals.
            result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
            result = 31 * result + (getFromMenu() ? 1 : 0);
            result = 31 * result + (getShowInBothMenus() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalProductListFragment(actionId=" + getActionId() + "){"
                    + "categoryId=" + getCategoryId()
                    + ", subCategoryId=" + getSubCategoryId()
                    + ", showDefaultMenu=" + getShowDefaultMenu()
                    + ", showFilters=" + getShowFilters()
                    + ", forceFilter=" + getForceFilter()
                    + ", fromMenu=" + getFromMenu()
                    + ", showInBothMenus=" + getShowInBothMenus()
                    + "}";
        }
    }

    /**
     * Navigation request for product details, carrying an id, two optional strings, a flag, a
     * required int array and another flag. This is the only action here with an array argument, so
     * equals and hashCode compare and hash the array by content.
     */
    public static class ActionGlobalProductDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * deliveryType and sourceForAnalytics are stored even when null, so their keys are always
         * present; only subCategoryId is null-checked, and it is held by reference, so later
         * changes to the caller's array show up in this action.
         */
        private ActionGlobalProductDetailsFragment(int productId, @Nullable String deliveryType,
                @Nullable String sourceForAnalytics, boolean showDefaultMenu,
                @NonNull int[] subCategoryId, boolean fromMenu) {
            this.arguments.put("productId", productId);
            this.arguments.put("deliveryType", deliveryType);
            this.arguments.put("sourceForAnalytics", sourceForAnalytics);
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            if (subCategoryId == null) {
                throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subCategoryId", subCategoryId);
            this.arguments.put("fromMenu", fromMenu);
        }

        @NonNull
        public ActionGlobalProductDetailsFragment setProductId(int productId) {
            this.arguments.put("productId", productId);
            return this;
        }

        /**
         * Accepts null and keeps it as an explicit entry instead of removing the key, so
         * getArguments still writes the key, with a null string.
         */
        @NonNull
        public ActionGlobalProductDetailsFragment setDeliveryType(@Nullable String deliveryType) {
            this.arguments.put("deliveryType", deliveryType);
            return this;
        }

        @NonNull
        public ActionGlobalProductDetailsFragment setSourceForAnalytics(
                @Nullable String sourceForAnalytics) {
            this.arguments.put("sourceForAnalytics", sourceForAnalytics);
            return this;
        }

        @NonNull
        public ActionGlobalProductDetailsFragment setShowDefaultMenu(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            return this;
        }

        /**
         * Replaces the stored array reference; the new array is not copied, so the caller must not
         * change it afterwards if the action should stay as built.
         */
        @NonNull
        public ActionGlobalProductDetailsFragment setSubCategoryId(@NonNull int[] subCategoryId) {
            if (subCategoryId == null) {
                throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("subCategoryId", subCategoryId);
            return this;
        }

        @NonNull
        public ActionGlobalProductDetailsFragment setFromMenu(boolean fromMenu) {
            this.arguments.put("fromMenu", fromMenu);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("productId")) {
                int productId = (Integer) arguments.get("productId");
                __result.putInt("productId", productId);
            }
            if (arguments.containsKey("deliveryType")) {
                String deliveryType = (String) arguments.get("deliveryType");
                __result.putString("deliveryType", deliveryType);
            }
            if (arguments.containsKey("sourceForAnalytics")) {
                String sourceForAnalytics = (String) arguments.get("sourceForAnalytics");
                __result.putString("sourceForAnalytics", sourceForAnalytics);
            }
            if (arguments.containsKey("showDefaultMenu")) {
                boolean showDefaultMenu = (Boolean) arguments.get("showDefaultMenu");
                __result.putBoolean("showDefaultMenu", showDefaultMenu);
            }
            if (arguments.containsKey("subCategoryId")) {
                // The array is put into the Bundle under subCategoryId with putIntArray; an empty
                // array is kept as empty, not turned into a missing key.
                int[] subCategoryId = (int[]) arguments.get("subCategoryId");
                __result.putIntArray("subCategoryId", subCategoryId);
            }
            if (arguments.containsKey("fromMenu")) {
                boolean fromMenu = (Boolean) arguments.get("fromMenu");
                __result.putBoolean("fromMenu", fromMenu);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_productDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        public int getProductId() {
            return (Integer) arguments.get("productId");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getDeliveryType() {
            return (String) arguments.get("deliveryType");
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public String getSourceForAnalytics() {
            return (String) arguments.get("sourceForAnalytics");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDefaultMenu() {
            return (Boolean) arguments.get("showDefaultMenu");
        }

        /**
         * Returns the stored array itself, so changes to its elements also change what equals,
         * hashCode and getArguments see.
         */
        @SuppressWarnings("unchecked")
        @NonNull
        public int[] getSubCategoryId() {
            return (int[]) arguments.get("subCategoryId");
        }

        @SuppressWarnings("unchecked")
        public boolean getFromMenu() {
            return (Boolean) arguments.get("fromMenu");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalProductDetailsFragment that = (ActionGlobalProductDetailsFragment) object;
            if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
                return false;
            }
            if (getProductId() != that.getProductId()) {
                return false;
            }
            if (arguments.containsKey("deliveryType") != that.arguments.containsKey("deliveryType")) {
                return false;
            }
            // When both sides hold null the check passes; when only one does, the objects differ.
            if (getDeliveryType() != null ? !getDeliveryType().equals(that.getDeliveryType()) : that.getDeliveryType() != null) {
                return false;
            }
            if (arguments.containsKey("sourceForAnalytics") != that.arguments.containsKey("sourceForAnalytics")) {
                return false;
            }
            if (getSourceForAnalytics() != null ? !getSourceForAnalytics().equals(that.getSourceForAnalytics()) : that.getSourceForAnalytics() != null) {
                return false;
            }
            if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
                return false;
            }
            if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
                return false;
            }
            if (arguments.containsKey("subCategoryId") != that.arguments.containsKey("subCategoryId")) {
                return false;
            }
            // Content comparison here keeps equals consistent with Arrays.hashCode in hashCode;
            // reference comparison would make equal-looking actions unequal.
            if (!Arrays.equals(getSubCategoryId(), that.getSubCategoryId())) {
                return false;
            }
            if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
                return false;
            }
            if (getFromMenu() != that.getFromMenu()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getProductId();
            result = 31 * result + (getDeliveryType() != null ? getDeliveryType().hashCode() : 0);
            result = 31 * result + (getSourceForAnalytics() != null ? getSourceForAnalytics().hashCode() : 0);
            result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
            result = 31 * result + Arrays.hashCode(getSubCategoryId());
            result = 31 * result + (getFromMenu() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalProductDetailsFragment(actionId=" + getActionId() + "){"
                    + "productId=" + getProductId()
                    + ", deliveryType=" + getDeliveryType()
                    + ", sourceForAnalytics=" + getSourceForAnalytics()
                    + ", showDefaultMenu=" + getShowDefaultMenu()
                    + ", subCategoryId=" + getSubCategoryId()
                    + ", fromMenu=" + getFromMenu()
                    + "}";
        }
    }

    /**
     * Navigation request for the overflow menu with one boolean argument; it has the same shape as
     * the other single-flag actions but a different action id.
     */
    public static class ActionGlobalOverflowMenuFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalOverflowMenuFragment(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public ActionGlobalOverflowMenuFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        /**
         * Fresh Bundle with the single flag, always present because the constructor stores it.
         */
        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_overflowMenuFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalOverflowMenuFragment that = (ActionGlobalOverflowMenuFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalOverflowMenuFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + "}";
        }
    }

    /**
     * Navigation request for the delivery method screen with two booleans and a required
     * DeliveryFilter; the filter travels through the same Parcelable-or-Serializable choice as in
     * the product list action.
     */
    public static class ActionGlobalDeliveryMethodFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Both booleans are stored before the filter is checked; a null filter aborts
         * construction, so callers never receive an object missing the forceFilter key.
         */
        private ActionGlobalDeliveryMethodFragment(boolean introActivityFlag,
                boolean openMenuAfterChoose, @NonNull DeliveryFilter forceFilter) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
        }

        @NonNull
        public ActionGlobalDeliveryMethodFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @NonNull
        public ActionGlobalDeliveryMethodFragment setOpenMenuAfterChoose(
                boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            return this;
        }

        /**
         * Keeps the non-null rule after construction, which is why getForceFilter can be declared
         * non-null.
         */
        @NonNull
        public ActionGlobalDeliveryMethodFragment setForceFilter(
                @NonNull DeliveryFilter forceFilter) {
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            if (arguments.containsKey("openMenuAfterChoose")) {
                boolean openMenuAfterChoose = (Boolean) arguments.get("openMenuAfterChoose");
                __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
            }
            if (arguments.containsKey("forceFilter")) {
                DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
                // Parcelable is tried before Serializable, so a type that implements both goes in
                // with putParcelable.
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
        @IdRes
        public int getActionId() {
            return R.id.action_global_deliveryMethodFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenMenuAfterChoose() {
            return (Boolean) arguments.get("openMenuAfterChoose");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeliveryFilter getForceFilter() {
            return (DeliveryFilter) arguments.get("forceFilter");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalDeliveryMethodFragment that = (ActionGlobalDeliveryMethodFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
                return false;
            }
            if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
                return false;
            }
            if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
                return false;
            }
            if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
            result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalDeliveryMethodFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + ", openMenuAfterChoose=" + getOpenMenuAfterChoose()
                    + ", forceFilter=" + getForceFilter()
                    + "}";
        }
    }

    /**
     * Navigation request for the take-away screen with three boolean arguments and no validation,
     * so neither construction nor any setter can throw.
     */
    public static class ActionGlobalTakeAwayFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalTakeAwayFragment(boolean introActivityFlag, boolean openMenuAfterChoose,
                boolean showInBottomContainer) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            this.arguments.put("showInBottomContainer", showInBottomContainer);
        }

        @NonNull
        public ActionGlobalTakeAwayFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @NonNull
        public ActionGlobalTakeAwayFragment setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            return this;
        }

        @NonNull
        public ActionGlobalTakeAwayFragment setShowInBottomContainer(
                boolean showInBottomContainer) {
            this.arguments.put("showInBottomContainer", showInBottomContainer);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            if (arguments.containsKey("openMenuAfterChoose")) {
                boolean openMenuAfterChoose = (Boolean) arguments.get("openMenuAfterChoose");
                __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
            }
            if (arguments.containsKey("showInBottomContainer")) {
                boolean showInBottomContainer = (Boolean) arguments.get("showInBottomContainer");
                __result.putBoolean("showInBottomContainer", showInBottomContainer);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_takeAwayFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenMenuAfterChoose() {
            return (Boolean) arguments.get("openMenuAfterChoose");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowInBottomContainer() {
            return (Boolean) arguments.get("showInBottomContainer");
        }

        /**
         * Compares each of the three flags with the same presence-then-value pattern, then the
         * action id.
         */
        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalTakeAwayFragment that = (ActionGlobalTakeAwayFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
                return false;
            }
            if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
                return false;
            }
            if (arguments.containsKey("showInBottomContainer") != that.arguments.containsKey("showInBottomContainer")) {
                return false;
            }
            if (getShowInBottomContainer() != that.getShowInBottomContainer()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
            result = 31 * result + (getShowInBottomContainer() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalTakeAwayFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + ", openMenuAfterChoose=" + getOpenMenuAfterChoose()
                    + ", showInBottomContainer=" + getShowInBottomContainer()
                    + "}";
        }
    }

    /**
     * Navigation request for the promo list with a flag and a required DeliveryFilter; it follows
     * the same null and storage rules as the other forceFilter actions.
     */
    public static class ActionGlobalPromoListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The flag is stored first and the filter checked second; a null filter aborts
         * construction with IllegalArgumentException.
         */
        private ActionGlobalPromoListFragment(boolean showDefaultMenu,
                @NonNull DeliveryFilter forceFilter) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
        }

        @NonNull
        public ActionGlobalPromoListFragment setShowDefaultMenu(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            return this;
        }

        @NonNull
        public ActionGlobalPromoListFragment setForceFilter(@NonNull DeliveryFilter forceFilter) {
            if (forceFilter == null) {
                throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("forceFilter", forceFilter);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("showDefaultMenu")) {
                boolean showDefaultMenu = (Boolean) arguments.get("showDefaultMenu");
                __result.putBoolean("showDefaultMenu", showDefaultMenu);
            }
            if (arguments.containsKey("forceFilter")) {
                DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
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
        @IdRes
        public int getActionId() {
            return R.id.action_global_promoListFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDefaultMenu() {
            return (Boolean) arguments.get("showDefaultMenu");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public DeliveryFilter getForceFilter() {
            return (DeliveryFilter) arguments.get("forceFilter");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPromoListFragment that = (ActionGlobalPromoListFragment) object;
            if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
                return false;
            }
            if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
                return false;
            }
            if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
                return false;
            }
            if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
            result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPromoListFragment(actionId=" + getActionId() + "){"
                    + "showDefaultMenu=" + getShowDefaultMenu()
                    + ", forceFilter=" + getForceFilter()
                    + "}";
        }
    }

    /**
     * Navigation request for the coupon list with the single introActivityFlag argument.
     */
    public static class ActionGlobalCouponListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalCouponListFragment(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public ActionGlobalCouponListFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_couponListFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCouponListFragment that = (ActionGlobalCouponListFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalCouponListFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + "}";
        }
    }

    /**
     * Navigation request for coupon details carrying one required Coupon object, which is passed
     * into the Bundle as Parcelable or Serializable depending on what the Coupon class implements.
     */
    public static class ActionGlobalCouponDetailFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * A null coupon is rejected here, so the coupon key is never missing and never null
         * afterwards.
         */
        private ActionGlobalCouponDetailFragment(@NonNull Coupon coupon) {
            if (coupon == null) {
                throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("coupon", coupon);
        }

        @NonNull
        public ActionGlobalCouponDetailFragment setCoupon(@NonNull Coupon coupon) {
            if (coupon == null) {
                throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("coupon", coupon);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("coupon")) {
                Coupon coupon = (Coupon) arguments.get("coupon");
                // The null alternative would route a null coupon through putParcelable; the
                // constructor and setter checks mean the stored coupon is never null.
                if (Parcelable.class.isAssignableFrom(Coupon.class) || coupon == null) {
                    __result.putParcelable("coupon", (Parcelable) Parcelable.class.cast(coupon));
                } else if (Serializable.class.isAssignableFrom(Coupon.class)) {
                    __result.putSerializable("coupon", (Serializable) Serializable.class.cast(coupon));
                } else {
                    throw new UnsupportedOperationException(Coupon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_couponDetailFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public Coupon getCoupon() {
            return (Coupon) arguments.get("coupon");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalCouponDetailFragment that = (ActionGlobalCouponDetailFragment) object;
            if (arguments.containsKey("coupon") != that.arguments.containsKey("coupon")) {
                return false;
            }
            if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalCouponDetailFragment(actionId=" + getActionId() + "){"
                    + "coupon=" + getCoupon()
                    + "}";
        }
    }

    /**
     * Navigation request for the restaurant map with one boolean argument, structured like the
     * other single-flag actions.
     */
    public static class ActionGlobalRestaurantMapFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalRestaurantMapFragment(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public ActionGlobalRestaurantMapFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_restaurantMapFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRestaurantMapFragment that = (ActionGlobalRestaurantMapFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalRestaurantMapFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + "}";
        }
    }

    /**
     * Navigation request for restaurant details with an int id and two booleans, none of them
     * validated.
     */
    public static class ActionGlobalRestaurantDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * The id is boxed into an Integer in the map; any int, including zero or negative values,
         * is kept unchanged.
         */
        private ActionGlobalRestaurantDetailsFragment(int restaurantId, boolean introActivityFlag,
                boolean openMenuAfterChoose) {
            this.arguments.put("restaurantId", restaurantId);
            this.arguments.put("introActivityFlag", introActivityFlag);
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
        }

        @NonNull
        public ActionGlobalRestaurantDetailsFragment setRestaurantId(int restaurantId) {
            this.arguments.put("restaurantId", restaurantId);
            return this;
        }

        @NonNull
        public ActionGlobalRestaurantDetailsFragment setIntroActivityFlag(
                boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @NonNull
        public ActionGlobalRestaurantDetailsFragment setOpenMenuAfterChoose(
                boolean openMenuAfterChoose) {
            this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("restaurantId")) {
                int restaurantId = (Integer) arguments.get("restaurantId");
                __result.putInt("restaurantId", restaurantId);
            }
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            if (arguments.containsKey("openMenuAfterChoose")) {
                boolean openMenuAfterChoose = (Boolean) arguments.get("openMenuAfterChoose");
                __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_restaurantDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        public int getRestaurantId() {
            return (Integer) arguments.get("restaurantId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @SuppressWarnings("unchecked")
        public boolean getOpenMenuAfterChoose() {
            return (Boolean) arguments.get("openMenuAfterChoose");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalRestaurantDetailsFragment that = (ActionGlobalRestaurantDetailsFragment) object;
            if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
                return false;
            }
            if (getRestaurantId() != that.getRestaurantId()) {
                return false;
            }
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
                return false;
            }
            if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getRestaurantId();
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalRestaurantDetailsFragment(actionId=" + getActionId() + "){"
                    + "restaurantId=" + getRestaurantId()
                    + ", introActivityFlag=" + getIntroActivityFlag()
                    + ", openMenuAfterChoose=" + getOpenMenuAfterChoose()
                    + "}";
        }
    }

    /**
     * Navigation request for the PDF screen with two required strings, the document address and
     * the title shown with it.
     */
    public static class ActionGlobalPdfFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Checks pdfUrl before storing it and pageTitle after; the first null found aborts
         * construction, so no object is returned with either key missing.
         */
        private ActionGlobalPdfFragment(@NonNull String pdfUrl, @NonNull String pageTitle) {
            if (pdfUrl == null) {
                throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pdfUrl", pdfUrl);
            if (pageTitle == null) {
                throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageTitle", pageTitle);
        }

        /**
         * An empty string passes the check; only null is rejected.
         */
        @NonNull
        public ActionGlobalPdfFragment setPdfUrl(@NonNull String pdfUrl) {
            if (pdfUrl == null) {
                throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pdfUrl", pdfUrl);
            return this;
        }

        @NonNull
        public ActionGlobalPdfFragment setPageTitle(@NonNull String pageTitle) {
            if (pageTitle == null) {
                throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageTitle", pageTitle);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("pdfUrl")) {
                String pdfUrl = (String) arguments.get("pdfUrl");
                __result.putString("pdfUrl", pdfUrl);
            }
            if (arguments.containsKey("pageTitle")) {
                String pageTitle = (String) arguments.get("pageTitle");
                __result.putString("pageTitle", pageTitle);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_pdfFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPdfUrl() {
            return (String) arguments.get("pdfUrl");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getPageTitle() {
            return (String) arguments.get("pageTitle");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalPdfFragment that = (ActionGlobalPdfFragment) object;
            if (arguments.containsKey("pdfUrl") != that.arguments.containsKey("pdfUrl")) {
                return false;
            }
            if (getPdfUrl() != null ? !getPdfUrl().equals(that.getPdfUrl()) : that.getPdfUrl() != null) {
                return false;
            }
            if (arguments.containsKey("pageTitle") != that.arguments.containsKey("pageTitle")) {
                return false;
            }
            if (getPageTitle() != null ? !getPageTitle().equals(that.getPageTitle()) : that.getPageTitle() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getPdfUrl() != null ? getPdfUrl().hashCode() : 0);
            result = 31 * result + (getPageTitle() != null ? getPageTitle().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalPdfFragment(actionId=" + getActionId() + "){"
                    + "pdfUrl=" + getPdfUrl()
                    + ", pageTitle=" + getPageTitle()
                    + "}";
        }
    }

    /**
     * Navigation request for the third order step carrying a Restaurant object, an order number, a
     * parking flag and orderUudi. The three references are required, and the Restaurant travels
     * through the Parcelable-or-Serializable choice in getArguments.
     */
    public static class ActionGlobalOrderStep3Fragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Validation runs in parameter order, restaurant first, orderNo next, orderUudi last, so
         * the message names the first null argument found.
         */
        private ActionGlobalOrderStep3Fragment(@NonNull Restaurant restaurant,
                @NonNull String orderNo, boolean onParking, @NonNull String orderUudi) {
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
         * Each reference setter repeats its constructor check, so the non-null invariant survives
         * any chain of setter calls.
         */
        @NonNull
        public ActionGlobalOrderStep3Fragment setRestaurant(@NonNull Restaurant restaurant) {
            if (restaurant == null) {
                throw new IllegalArgumentException("Argument \"restaurant\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("restaurant", restaurant);
            return this;
        }

        @NonNull
        public ActionGlobalOrderStep3Fragment setOrderNo(@NonNull String orderNo) {
            if (orderNo == null) {
                throw new IllegalArgumentException("Argument \"orderNo\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderNo", orderNo);
            return this;
        }

        @NonNull
        public ActionGlobalOrderStep3Fragment setOnParking(boolean onParking) {
            this.arguments.put("onParking", onParking);
            return this;
        }

        @NonNull
        public ActionGlobalOrderStep3Fragment setOrderUudi(@NonNull String orderUudi) {
            if (orderUudi == null) {
                throw new IllegalArgumentException("Argument \"orderUudi\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderUudi", orderUudi);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("restaurant")) {
                Restaurant restaurant = (Restaurant) arguments.get("restaurant");
                // The Parcelable check comes first, so a Restaurant class implementing both
                // interfaces is stored with putParcelable.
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
                boolean onParking = (Boolean) arguments.get("onParking");
                __result.putBoolean("onParking", onParking);
            }
            if (arguments.containsKey("orderUudi")) {
                String orderUudi = (String) arguments.get("orderUudi");
                __result.putString("orderUudi", orderUudi);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_orderStep3Fragment;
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
            return (Boolean) arguments.get("onParking");
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOrderUudi() {
            return (String) arguments.get("orderUudi");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalOrderStep3Fragment that = (ActionGlobalOrderStep3Fragment) object;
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
            if (getOnParking() != that.getOnParking()) {
                return false;
            }
            if (arguments.containsKey("orderUudi") != that.arguments.containsKey("orderUudi")) {
                return false;
            }
            if (getOrderUudi() != null ? !getOrderUudi().equals(that.getOrderUudi()) : that.getOrderUudi() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getRestaurant() != null ? getRestaurant().hashCode() : 0);
            result = 31 * result + (getOrderNo() != null ? getOrderNo().hashCode() : 0);
            result = 31 * result + (getOnParking() ? 1 : 0);
            result = 31 * result + (getOrderUudi() != null ? getOrderUudi().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalOrderStep3Fragment(actionId=" + getActionId() + "){"
                    + "restaurant=" + getRestaurant()
                    + ", orderNo=" + getOrderNo()
                    + ", onParking=" + getOnParking()
                    + ", orderUudi=" + getOrderUudi()
                    + "}";
        }
    }

    /**
     * Navigation request for the order history list with the single introActivityFlag argument.
     */
    public static class ActionGlobalHistoryListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalHistoryListFragment(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        @NonNull
        public ActionGlobalHistoryListFragment setIntroActivityFlag(boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_historyListFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalHistoryListFragment that = (ActionGlobalHistoryListFragment) object;
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalHistoryListFragment(actionId=" + getActionId() + "){"
                    + "introActivityFlag=" + getIntroActivityFlag()
                    + "}";
        }
    }

    /**
     * Navigation request for one history entry, with a required order id string and a flag.
     */
    public static class ActionGlobalHistoryDetailsFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * orderId is checked before anything is stored; a null value throws
         * IllegalArgumentException before any key is stored.
         */
        private ActionGlobalHistoryDetailsFragment(@NonNull String orderId,
                boolean introActivityFlag) {
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderId", orderId);
            this.arguments.put("introActivityFlag", introActivityFlag);
        }

        /**
         * Keeps orderId non-null after construction; an empty string is accepted.
         */
        @NonNull
        public ActionGlobalHistoryDetailsFragment setOrderId(@NonNull String orderId) {
            if (orderId == null) {
                throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("orderId", orderId);
            return this;
        }

        @NonNull
        public ActionGlobalHistoryDetailsFragment setIntroActivityFlag(
                boolean introActivityFlag) {
            this.arguments.put("introActivityFlag", introActivityFlag);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("orderId")) {
                String orderId = (String) arguments.get("orderId");
                __result.putString("orderId", orderId);
            }
            if (arguments.containsKey("introActivityFlag")) {
                boolean introActivityFlag = (Boolean) arguments.get("introActivityFlag");
                __result.putBoolean("introActivityFlag", introActivityFlag);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_historyDetailsFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getOrderId() {
            return (String) arguments.get("orderId");
        }

        @SuppressWarnings("unchecked")
        public boolean getIntroActivityFlag() {
            return (Boolean) arguments.get("introActivityFlag");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalHistoryDetailsFragment that = (ActionGlobalHistoryDetailsFragment) object;
            if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
                return false;
            }
            if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
                return false;
            }
            if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
                return false;
            }
            if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
            result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalHistoryDetailsFragment(actionId=" + getActionId() + "){"
                    + "orderId=" + getOrderId()
                    + ", introActivityFlag=" + getIntroActivityFlag()
                    + "}";
        }
    }

    /**
     * Navigation request for the subcategory list with a category id and two flags, none
     * validated.
     */
    public static class ActionGlobalSubCategoryListFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ActionGlobalSubCategoryListFragment(int categoryId, boolean showDefaultMenu,
                boolean fromMenu) {
            this.arguments.put("categoryId", categoryId);
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            this.arguments.put("fromMenu", fromMenu);
        }

        @NonNull
        public ActionGlobalSubCategoryListFragment setCategoryId(int categoryId) {
            this.arguments.put("categoryId", categoryId);
            return this;
        }

        @NonNull
        public ActionGlobalSubCategoryListFragment setShowDefaultMenu(boolean showDefaultMenu) {
            this.arguments.put("showDefaultMenu", showDefaultMenu);
            return this;
        }

        @NonNull
        public ActionGlobalSubCategoryListFragment setFromMenu(boolean fromMenu) {
            this.arguments.put("fromMenu", fromMenu);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("categoryId")) {
                int categoryId = (Integer) arguments.get("categoryId");
                __result.putInt("categoryId", categoryId);
            }
            if (arguments.containsKey("showDefaultMenu")) {
                boolean showDefaultMenu = (Boolean) arguments.get("showDefaultMenu");
                __result.putBoolean("showDefaultMenu", showDefaultMenu);
            }
            if (arguments.containsKey("fromMenu")) {
                boolean fromMenu = (Boolean) arguments.get("fromMenu");
                __result.putBoolean("fromMenu", fromMenu);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_subCategoryListFragment;
        }

        @SuppressWarnings("unchecked")
        public int getCategoryId() {
            return (Integer) arguments.get("categoryId");
        }

        @SuppressWarnings("unchecked")
        public boolean getShowDefaultMenu() {
            return (Boolean) arguments.get("showDefaultMenu");
        }

        @SuppressWarnings("unchecked")
        public boolean getFromMenu() {
            return (Boolean) arguments.get("fromMenu");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalSubCategoryListFragment that = (ActionGlobalSubCategoryListFragment) object;
            if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
                return false;
            }
            if (getCategoryId() != that.getCategoryId()) {
                return false;
            }
            if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
                return false;
            }
            if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
                return false;
            }
            if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
                return false;
            }
            if (getFromMenu() != that.getFromMenu()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + getCategoryId();
            result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
            result = 31 * result + (getFromMenu() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalSubCategoryListFragment(actionId=" + getActionId() + "){"
                    + "categoryId=" + getCategoryId()
                    + ", showDefaultMenu=" + getShowDefaultMenu()
                    + ", fromMenu=" + getFromMenu()
                    + "}";
        }
    }

    /**
     * Navigation request for the allergen screen carrying one required url string.
     */
    public static class ActionGlobalAllergenFragment implements NavDirections {
        private final HashMap arguments = new HashMap();

        /**
         * Only null is refused; any string, including an empty one, is stored as given.
         */
        private ActionGlobalAllergenFragment(@NonNull String url) {
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
        }

        @NonNull
        public ActionGlobalAllergenFragment setUrl(@NonNull String url) {
            if (url == null) {
                throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("url", url);
            return this;
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("url")) {
                String url = (String) arguments.get("url");
                __result.putString("url", url);
            }
            return __result;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_global_allergenFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getUrl() {
            return (String) arguments.get("url");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionGlobalAllergenFragment that = (ActionGlobalAllergenFragment) object;
            if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
                return false;
            }
            if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionGlobalAllergenFragment(actionId=" + getActionId() + "){"
                    + "url=" + getUrl()
                    + "}";
        }
    }
}
