/*
 * Offers, as static factory methods, the navigation actions available from the restaurant details
 * screen. Each method passes its arguments unchanged and in the same order to the matching method
 * of NavigationGraphDirections and returns that result. The class keeps no state and can't be
 * instantiated, so calls are independent and may come in any order.
 */
package pl.evtario.burgerking.ui.restaurant.fragment;

import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class RestaurantDetailsFragmentDirections {
    /**
     * Private so the class can only serve as a holder of static methods.
     */
    private RestaurantDetailsFragmentDirections() {
    }

    /**
     * Adds no checks of its own, so the flag reaches NavigationGraphDirections exactly as the
     * caller passed it.
     */
    public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(boolean flag) {
        return NavigationGraphDirections.actionGlobalCategoryListFragment(flag);
    }

    /**
     * Actions without arguments are typed as plain NavDirections. Actions with arguments return
     * the specific nested type from NavigationGraphDirections.
     */
    public static NavDirections actionGlobalHomepageFragment() {
        return NavigationGraphDirections.actionGlobalHomepageFragment();
    }

    /**
     * Takes seven positional parameters, four of them booleans. Two swapped booleans still
     * compile, so callers must keep this order exactly: both ints first, DeliveryFilter fifth, and
     * the last two booleans after it.
     */
    public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(int firstId, int secondId, boolean firstFlag, boolean secondFlag, DeliveryFilter deliveryFilter, boolean thirdFlag, boolean fourthFlag) {
        return NavigationGraphDirections.actionGlobalProductListFragment(firstId, secondId, firstFlag, secondFlag, deliveryFilter, thirdFlag, fourthFlag);
    }

    /**
     * The int array reference is handed on as it is, and this method makes no copy. The two
     * Strings and the two booleans are told apart only by their position.
     */
    public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int productId, String firstText, String secondText, boolean firstFlag, int[] ids, boolean secondFlag) {
        return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, firstText, secondText, firstFlag, ids, secondFlag);
    }

    public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(boolean flag) {
        return NavigationGraphDirections.actionGlobalOverflowMenuFragment(flag);
    }

    /**
     * The DeliveryFilter is passed through untouched after the two booleans, whose meaning depends
     * on position alone.
     */
    public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(boolean firstFlag, boolean secondFlag, DeliveryFilter deliveryFilter) {
        return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(firstFlag, secondFlag, deliveryFilter);
    }

    /**
     * Takes three booleans in a row, so a wrong order goes unnoticed by the compiler.
     */
    public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean firstFlag, boolean secondFlag, boolean thirdFlag) {
        return NavigationGraphDirections.actionGlobalTakeAwayFragment(firstFlag, secondFlag, thirdFlag);
    }

    public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean flag, DeliveryFilter deliveryFilter) {
        return NavigationGraphDirections.actionGlobalPromoListFragment(flag, deliveryFilter);
    }

    public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(boolean flag) {
        return NavigationGraphDirections.actionGlobalCouponListFragment(flag);
    }

    /**
     * The Coupon reference goes through unchanged, and this method neither copies nor inspects it.
     */
    public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(Coupon coupon) {
        return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
    }

    /**
     * The parameter name matches the single key that RestaurantMapFragmentArgs.fromBundle
     * requires.
     */
    public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(boolean introActivityFlag) {
        return NavigationGraphDirections.actionGlobalRestaurantMapFragment(introActivityFlag);
    }

    /**
     * The parameter names match the three keys that RestaurantDetailsFragmentArgs.fromBundle
     * requires. They come in the same order as that class's Builder constructor takes them.
     */
    public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(int restaurantId, boolean introActivityFlag, boolean openMenuAfterChoose) {
        return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, introActivityFlag, openMenuAfterChoose);
    }

    public static NavDirections actionGlobalSettingsFragment() {
        return NavigationGraphDirections.actionGlobalSettingsFragment();
    }

    /**
     * Both parameters are Strings, so only their order tells them apart.
     */
    public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(String firstText, String secondText) {
        return NavigationGraphDirections.actionGlobalPdfFragment(firstText, secondText);
    }

    public static NavDirections actionGlobalUserDataFragment() {
        return NavigationGraphDirections.actionGlobalUserDataFragment();
    }

    public static NavDirections actionGlobalChangePasswordFragment() {
        return NavigationGraphDirections.actionGlobalChangePasswordFragment();
    }

    public static NavDirections actionGlobalOrderStep1Fragment() {
        return NavigationGraphDirections.actionGlobalOrderStep1Fragment();
    }

    /**
     * Takes a Restaurant object, two Strings and a boolean. The two Strings sit first and last
     * among the text arguments and are distinguished only by position.
     */
    public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(Restaurant restaurant, String firstText, boolean flag, String secondText) {
        return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, firstText, flag, secondText);
    }

    public static NavDirections actionGlobalChangeUserNameFragment() {
        return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
    }

    public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(boolean flag) {
        return NavigationGraphDirections.actionGlobalHistoryListFragment(flag);
    }

    /**
     * The String comes first and the boolean second, and both are forwarded unchanged.
     */
    public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(String text, boolean flag) {
        return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(text, flag);
    }

    public static NavDirections actionGlobalContactUsFragment() {
        return NavigationGraphDirections.actionGlobalContactUsFragment();
    }

    public static NavDirections actionGlobalFavouritesFragment() {
        return NavigationGraphDirections.actionGlobalFavouritesFragment();
    }

    /**
     * categoryId comes first, followed by two booleans that are told apart only by position.
     */
    public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(int categoryId, boolean firstFlag, boolean secondFlag) {
        return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, firstFlag, secondFlag);
    }

    public static NavDirections actionGlobalEditAgreementFragment() {
        return NavigationGraphDirections.actionGlobalEditAgreementFragment();
    }

    /**
     * Forwards its single String without checking for null or emptiness.
     */
    public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(String text) {
        return NavigationGraphDirections.actionGlobalAllergenFragment(text);
    }

    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
    }
}
