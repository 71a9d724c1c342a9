/*
 * Static entry points for the navigation graph's global actions, for use from the order step 3
 * screen. Each is a one-line delegation to the method of the same name in
 * NavigationGraphDirections, returning that result unchanged. Actions without arguments come back
 * as plain NavDirections, and those with arguments come back as the nested action types of
 * NavigationGraphDirections. No method here checks its arguments or holds state.
 */
package pl.evtario.burgerking.ui.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalAllergenFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalCategoryListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalCouponDetailFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalCouponListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalDeliveryMethodFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalHistoryDetailsFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalHistoryListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalOrderStep3Fragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalOverflowMenuFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalPdfFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalProductDetailsFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalProductListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalPromoListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalRestaurantMapFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalSubCategoryListFragment;
import pl.evtario.burgerking.NavigationGraphDirections.ActionGlobalTakeAwayFragment;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class OrderStep3FragmentDirections {
    /**
     * Private and empty, so the class is used only through its static methods.
     */
    private OrderStep3FragmentDirections() {
    }

    @NonNull
    public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(boolean hasBack) {
        // hasBack is passed through unchanged, as are the flags in every other method here.
        return NavigationGraphDirections.actionGlobalCategoryListFragment(hasBack);
    }

    @NonNull
    public static NavDirections actionGlobalHomepageFragment() {
        return NavigationGraphDirections.actionGlobalHomepageFragment();
    }

    @NonNull
    public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId, int subcategoryId, boolean biggest, boolean bobo, @Nullable DeliveryFilter deliveryFilter, boolean favouriteCategory, boolean tooledUp) {
        return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subcategoryId, biggest, bobo, deliveryFilter, favouriteCategory, tooledUp);
    }

    @NonNull
    public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int productId, @Nullable String name, @Nullable String uuid, boolean ordered, @NonNull int[] units, boolean promo) {
        return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, name, uuid, ordered, units, promo);
    }

    @NonNull
    public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(boolean hasBack) {
        return NavigationGraphDirections.actionGlobalOverflowMenuFragment(hasBack);
    }

    @NonNull
    public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(boolean bobo, boolean ordered, @Nullable DeliveryFilter deliveryFilter) {
        return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(bobo, ordered, deliveryFilter);
    }

    @NonNull
    public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean bobo, boolean ordered, boolean takeaway) {
        return NavigationGraphDirections.actionGlobalTakeAwayFragment(bobo, ordered, takeaway);
    }

    @NonNull
    public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean bobo, @Nullable DeliveryFilter delivery) {
        return NavigationGraphDirections.actionGlobalPromoListFragment(bobo, delivery);
    }

    @NonNull
    public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(boolean hasBack) {
        return NavigationGraphDirections.actionGlobalCouponListFragment(hasBack);
    }

    @NonNull
    public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(@Nullable Coupon coupon) {
        return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
    }

    @NonNull
    public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(boolean hasBack) {
        return NavigationGraphDirections.actionGlobalRestaurantMapFragment(hasBack);
    }

    @NonNull
    public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(int restaurantId, boolean ordered, boolean delivery) {
        return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, ordered, delivery);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavigationGraphDirections.actionGlobalSettingsFragment();
    }

    @NonNull
    public static ActionGlobalPdfFragment actionGlobalPdfFragment(@Nullable String title, @Nullable String link) {
        return NavigationGraphDirections.actionGlobalPdfFragment(link, title);
    }

    @NonNull
    public static NavDirections actionGlobalUserDataFragment() {
        return NavigationGraphDirections.actionGlobalUserDataFragment();
    }

    @NonNull
    public static NavDirections actionGlobalChangePasswordFragment() {
        return NavigationGraphDirections.actionGlobalChangePasswordFragment();
    }

    @NonNull
    public static NavDirections actionGlobalOrderStep1Fragment() {
        return NavigationGraphDirections.actionGlobalOrderStep1Fragment();
    }

    @NonNull
    public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(@NonNull Restaurant restaurant, @NonNull String orderNo, boolean parking, @NonNull String orderUudi) {
        return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, orderNo, parking, orderUudi);
    }

    @NonNull
    public static NavDirections actionGlobalChangeUserNameFragment() {
        return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
    }

    @NonNull
    public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(boolean hasBack) {
        return NavigationGraphDirections.actionGlobalHistoryListFragment(hasBack);
    }

    @NonNull
    public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(@NonNull String orderId, boolean orderStep3) {
        return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, orderStep3);
    }

    @NonNull
    public static NavDirections actionGlobalContactUsFragment() {
        return NavigationGraphDirections.actionGlobalContactUsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalFavouritesFragment() {
        return NavigationGraphDirections.actionGlobalFavouritesFragment();
    }

    @NonNull
    public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(int categoryId, boolean bobo, boolean tooledUp) {
        return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, bobo, tooledUp);
    }

    @NonNull
    public static NavDirections actionGlobalEditAgreementFragment() {
        return NavigationGraphDirections.actionGlobalEditAgreementFragment();
    }

    @NonNull
    public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(@Nullable String productId) {
        // productId here is a nullable String, unlike the int productId taken by
        // actionGlobalProductDetailsFragment; this class never converts between the two.
        return NavigationGraphDirections.actionGlobalAllergenFragment(productId);
    }

    @NonNull
    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        // Like the other argument-free actions, this returns whatever NavDirections the graph
        // method builds.
        return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
    }
}
