/*
 * Exposes, for the history list screen, the same set of global navigation actions that
 * HistoryDetailsFragmentDirections offers. Each is a static method that forwards its arguments
 * unchanged to NavigationGraphDirections. No method validates, stores or transforms anything, so
 * changing what an action does means changing NavigationGraphDirections, not this class. Return
 * types follow the delegate: actions with arguments keep their nested action type, and
 * argument-free ones are plain NavDirections a NavController can navigate with.
 */
package pl.evtario.burgerking.ui.overflowMenu.history;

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

/**
 * Holds no fields; every member is a static pass-through.
 */
public class HistoryListFragmentDirections {
    /**
     * The private constructor blocks instantiation of this holder.
     */
    private HistoryListFragmentDirections() {
    }

    @NonNull
    public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(boolean isProductCategory) {
        return NavigationGraphDirections.actionGlobalCategoryListFragment(isProductCategory);
    }

    @NonNull
    public static NavDirections actionGlobalHomepageFragment() {
        return NavigationGraphDirections.actionGlobalHomepageFragment();
    }

    @NonNull
    public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId, int subcategoryId, boolean isAgreement, boolean isMenu, @Nullable DeliveryFilter promoFilter, boolean isInitialSetup, boolean isVeggie) {
        return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subcategoryId, isAgreement, isMenu, promoFilter, isInitialSetup, isVeggie);
    }

    @NonNull
    public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int position, @NonNull String cremoId, @NonNull String categoryName, boolean isMenu, @NonNull int[] ProductsIdList, boolean isVeggie) {
        return NavigationGraphDirections.actionGlobalProductDetailsFragment(position, cremoId, categoryName, isMenu, ProductsIdList, isVeggie);
    }

    @NonNull
    public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(boolean isLoggedIn) {
        return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isLoggedIn);
    }

    @NonNull
    public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(boolean deliveryVisible, boolean fromBottomBar, @Nullable DeliveryFilter promoFilter) {
        return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(deliveryVisible, fromBottomBar, promoFilter);
    }

    @NonNull
    public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean fromStartPage, boolean shouldGoToStartPage, boolean isMenu) {
        return NavigationGraphDirections.actionGlobalTakeAwayFragment(fromStartPage, shouldGoToStartPage, isMenu);
    }

    @NonNull
    public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean keepStartScreenId, @Nullable DeliveryFilter promoFilter) {
        return NavigationGraphDirections.actionGlobalPromoListFragment(keepStartScreenId, promoFilter);
    }

    @NonNull
    public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(boolean fromOrder3) {
        return NavigationGraphDirections.actionGlobalCouponListFragment(fromOrder3);
    }

    @NonNull
    public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(@NonNull Coupon coupon) {
        return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
    }

    @NonNull
    public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(boolean showHeader) {
        return NavigationGraphDirections.actionGlobalRestaurantMapFragment(showHeader);
    }

    @NonNull
    public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(int id, boolean showHeader, boolean getLocalisation) {
        return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(id, showHeader, getLocalisation);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavigationGraphDirections.actionGlobalSettingsFragment();
    }

    @NonNull
    public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String type, @NonNull String pdfTitle) {
        return NavigationGraphDirections.actionGlobalPdfFragment(type, pdfTitle);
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
    public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(@Nullable Restaurant restaurant, @Nullable String buyType, boolean showFilter, @Nullable String orderCode) {
        return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, buyType, showFilter, orderCode);
    }

    @NonNull
    public static NavDirections actionGlobalChangeUserNameFragment() {
        return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
    }

    @NonNull
    public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(boolean introActivityFlag) {
        return NavigationGraphDirections.actionGlobalHistoryListFragment(introActivityFlag);
    }

    @NonNull
    public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(@NonNull String orderId, boolean introActivityFlag) {
        return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, introActivityFlag);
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
    public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(int position, boolean isAgreement, boolean isVeggie) {
        return NavigationGraphDirections.actionGlobalSubCategoryListFragment(position, isAgreement, isVeggie);
    }

    @NonNull
    public static NavDirections actionGlobalEditAgreementFragment() {
        return NavigationGraphDirections.actionGlobalEditAgreementFragment();
    }

    @NonNull
    public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(@NonNull String ingredients) {
        return NavigationGraphDirections.actionGlobalAllergenFragment(ingredients);
    }

    @NonNull
    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
    }
}
