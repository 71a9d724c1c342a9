/*
 * Exposes the navigation graph's global actions from the take-away screen as static factory
 * methods. Each method hands its arguments unchanged to the matching method on
 * NavigationGraphDirections and returns that result. Destinations that take no arguments come back
 * as plain NavDirections, while those that carry arguments come back as the typed action classes
 * named in the imports. The class holds no state, so its methods can be called in any order.
 * Argument values and their nullability annotations pass straight through with no checks here.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment;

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

public class TakeAwayFragmentDirections {
    /**
     * Private and empty, so the class serves only as a holder of static methods.
     */
    private TakeAwayFragmentDirections() {
    }

    /**
     * openMenuAfterChoose recurs across many of these factories and is forwarded as given. Nothing
     * here derives it from the current screen's own arguments.
     */
    @NonNull
    public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
            boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalCategoryListFragment(openMenuAfterChoose);
    }

    /**
     * Returns a plain NavDirections because no arguments travel with this action. The same holds
     * for every other no-argument factory below.
     */
    @NonNull
    public static NavDirections actionGlobalHomepageFragment() {
        return NavigationGraphDirections.actionGlobalHomepageFragment();
    }

    /**
     * All seven values are forwarded in declared order. forceFilter is annotated non-null but is
     * not checked before forwarding.
     */
    @NonNull
    public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
                                                                                  int subCategoryId, boolean isPromo, boolean isNew,
                                                                                  @NonNull DeliveryFilter forceFilter, boolean openMenuAfterChoose,
                                                                                  boolean introActivityFlag) {
        return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subCategoryId, isPromo, isNew, forceFilter, openMenuAfterChoose, introActivityFlag);
    }

    /**
     * Forwards the product identifiers, flags and the stickyId array in declared order. title,
     * itemNEWCd and stickyId are annotated non-null but are not checked here.
     */
    @NonNull
    public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
            int productId, @NonNull String title, @NonNull String itemNEWCd,
            boolean callFromProductDetails, @NonNull int[] stickyId, boolean productFilterState) {
        return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, title, itemNEWCd, callFromProductDetails, stickyId, productFilterState);
    }

    @NonNull
    public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
            boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalOverflowMenuFragment(openMenuAfterChoose);
    }

    /**
     * Takes the same three values that DeliveryMethodFragmentArgs stores, introActivityFlag,
     * openMenuAfterChoose and forceFilter, in the same order as that class's Builder constructor.
     */
    @NonNull
    public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
            boolean introActivityFlag, boolean openMenuAfterChoose,
            @NonNull DeliveryFilter forceFilter) {
        return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(introActivityFlag, openMenuAfterChoose, forceFilter);
    }

    /**
     * Its three flags match, by name and order, the arguments that TakeAwayFragmentArgs.Builder
     * takes.
     */
    @NonNull
    public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
            boolean introActivityFlag, boolean openMenuAfterChoose, boolean showInBottomContainer) {
        return NavigationGraphDirections.actionGlobalTakeAwayFragment(introActivityFlag, openMenuAfterChoose, showInBottomContainer);
    }

    @NonNull
    public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(
            boolean openMenuAfterChoose, @NonNull DeliveryFilter filter) {
        return NavigationGraphDirections.actionGlobalPromoListFragment(openMenuAfterChoose, filter);
    }

    @NonNull
    public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
            boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalCouponListFragment(openMenuAfterChoose);
    }

    @NonNull
    public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
            @NonNull Coupon coupon) {
        return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
    }

    @NonNull
    public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
            boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalRestaurantMapFragment(openMenuAfterChoose);
    }

    @NonNull
    public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
            int restaurantId, boolean introActivityFlag, boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, introActivityFlag, openMenuAfterChoose);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavigationGraphDirections.actionGlobalSettingsFragment();
    }

    /**
     * Parameters arrive as title then url but are forwarded as url then title. This swap has to
     * stay in step with the called method's parameter order whenever either signature changes.
     */
    @NonNull
    public static ActionGlobalPdfFragment actionGlobalPdfFragment(@Nullable String title,
                                                                  @Nullable String url) {
        return NavigationGraphDirections.actionGlobalPdfFragment(url, title);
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

    /**
     * restaurant, address and phoneNumber are annotated nullable and forwarded as given, so a
     * caller may pass null for any of them. takeAway is the only primitive here.
     */
    @NonNull
    public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
            @Nullable Restaurant restaurant, @Nullable String address, boolean takeAway,
            @Nullable String phoneNumber) {
        return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, address, takeAway, phoneNumber);
    }

    @NonNull
    public static NavDirections actionGlobalChangeUserNameFragment() {
        return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
    }

    @NonNull
    public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
            boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalHistoryListFragment(openMenuAfterChoose);
    }

    @NonNull
    public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
            @NonNull String orderId, boolean openMenuAfterChoose) {
        // orderId is annotated non-null and, like every other argument in this class, is forwarded
        // without a check.
        return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, openMenuAfterChoose);
    }

    @NonNull
    public static NavDirections actionGlobalContactUsFragment() {
        return NavigationGraphDirections.actionGlobalContactUsFragment();
    }

    @NonNull
    public static NavDirections actionGlobalFavouritesFragment() {
        return NavigationGraphDirections.actionGlobalFavouritesFragment();
    }

    /**
     * Parameter order here is id, openMenuAfterChoose, introActivityFlag. That is the reverse of
     * the flag order in the delivery-method and take-away factories, so positional calls with two
     * booleans must follow each signature exactly.
     */
    @NonNull
    public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
            int id, boolean openMenuAfterChoose, boolean introActivityFlag) {
        return NavigationGraphDirections.actionGlobalSubCategoryListFragment(id, openMenuAfterChoose, introActivityFlag);
    }

    @NonNull
    public static NavDirections actionGlobalEditAgreementFragment() {
        return NavigationGraphDirections.actionGlobalEditAgreementFragment();
    }

    @NonNull
    public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
            @NonNull String productCode) {
        // productCode is the only argument and is forwarded as given.
        return NavigationGraphDirections.actionGlobalAllergenFragment(productCode);
    }

    @NonNull
    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
    }
}
