/*
 * Gives callers in this package static shortcuts to the graph-wide navigation actions. Each method
 * hands its parameters, unchanged and in declared order, to the method of
 * NavigationGraphDirections with the same name and returns that method's result. The class holds
 * no state and adds no checks of its own. Actions that take arguments return their nested action
 * types, while those without arguments return plain NavDirections.
 */
package pl.evtario.burgerking.ui.overflowMenu.settings;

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
 * A static holder only: every method returns whatever NavigationGraphDirections builds for the
 * same arguments.
 */
public class SettingsFragmentDirections {
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private SettingsFragmentDirections() {
    }

    /**
     * The flag is passed straight through. The return type keeps the specific
     * ActionGlobalCategoryListFragment type rather than the general NavDirections.
     */
    @NonNull
    public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
            boolean categoryPreselected) {
        return NavigationGraphDirections.actionGlobalCategoryListFragment(categoryPreselected);
    }

    /**
     * Takes no arguments, so the result is typed only as NavDirections.
     */
    @NonNull
    public static NavDirections actionGlobalHomepageFragment() {
        return NavigationGraphDirections.actionGlobalHomepageFragment();
    }

    /**
     * Seven values are forwarded by position in the same order. Because four are booleans, a call
     * site that swaps product, isFrom, isDelivery or isPreorder still compiles and is not caught
     * here. deliveryFilter may be null.
     */
    @NonNull
    public static ActionGlobalProductListFragment actionGlobalProductListFragment(
            int toolbarResId, int id, boolean product, boolean isFrom,
            @Nullable DeliveryFilter deliveryFilter, boolean isDelivery, boolean isPreorder) {
        return NavigationGraphDirections.actionGlobalProductListFragment(toolbarResId, id, product, isFrom, deliveryFilter, isDelivery, isPreorder);
    }

    /**
     * deliverySupportedProductList may be null, and the same array reference is passed on without
     * being copied here.
     */
    @NonNull
    public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
            int productId, @NonNull String title, @NonNull String backTitle,
            boolean isInFavorites, @Nullable int[] deliverySupportedProductList, boolean fromFavorite) {
        return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, title, backTitle, isInFavorites, deliverySupportedProductList, fromFavorite);
    }

    /**
     * The single flag is forwarded as given.
     */
    @NonNull
    public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
            boolean shouldShowProfileMenu) {
        return NavigationGraphDirections.actionGlobalOverflowMenuFragment(shouldShowProfileMenu);
    }

    /**
     * The two leading booleans are matched by position, so their order at the call site matters.
     * deliveryFilter may be null.
     */
    @NonNull
    public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
            boolean userSubmitedAgreement, boolean showAgreementFragment,
            @Nullable DeliveryFilter deliveryFilter) {
        return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(userSubmitedAgreement, showAgreementFragment, deliveryFilter);
    }

    /**
     * Three booleans are forwarded by position, and nothing here tells them apart.
     */
    @NonNull
    public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
            boolean navigateBackToDelivery, boolean menuNavigationOnFinish, boolean deliveryBelow) {
        return NavigationGraphDirections.actionGlobalTakeAwayFragment(navigateBackToDelivery, menuNavigationOnFinish, deliveryBelow);
    }

    /**
     * isFavorite first, then the nullable deliveryFilter.
     */
    @NonNull
    public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean isFavorite,
            @Nullable DeliveryFilter deliveryFilter) {
        return NavigationGraphDirections.actionGlobalPromoListFragment(isFavorite, deliveryFilter);
    }

    @NonNull
    public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
            boolean shouldShowAddCouponDialog) {
        return NavigationGraphDirections.actionGlobalCouponListFragment(shouldShowAddCouponDialog);
    }

    @NonNull
    public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
            @NonNull Coupon coupon) {
        return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
    }

    @NonNull
    public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
            boolean menuNavigationOnFinish) {
        return NavigationGraphDirections.actionGlobalRestaurantMapFragment(menuNavigationOnFinish);
    }

    /**
     * restaurantId comes first, then the two flags in their declared order.
     */
    @NonNull
    public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
            int restaurantId, boolean shouldShowSelectButton, boolean menuNavigationOnFinish) {
        return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, shouldShowSelectButton, menuNavigationOnFinish);
    }

    @NonNull
    public static NavDirections actionGlobalSettingsFragment() {
        return NavigationGraphDirections.actionGlobalSettingsFragment();
    }

    /**
     * pdfUrl comes before pageTitle. Both are strings, so swapping them at a call site compiles
     * but passes the values on reversed.
     */
    @NonNull
    public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String pdfUrl,
            @NonNull String pageTitle) {
        return NavigationGraphDirections.actionGlobalPdfFragment(pdfUrl, pageTitle);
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
    public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
            @NonNull Restaurant restaurant, String paymentMethod, boolean isSelected,
            @NonNull String title) {
        return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, paymentMethod, isSelected, title);
    }

    @NonNull
    public static NavDirections actionGlobalChangeUserNameFragment() {
        return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
    }

    /**
     * The flag is forwarded as given.
     */
    @NonNull
    public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
            boolean backToDeliveryMethod) {
        return NavigationGraphDirections.actionGlobalHistoryListFragment(backToDeliveryMethod);
    }

    /**
     * The orderId string comes first, followed by the flag.
     */
    @NonNull
    public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
            @NonNull String orderId, boolean backToDeliveryMethod) {
        return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, backToDeliveryMethod);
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
     * id comes first, then the two flags in their declared order.
     */
    @NonNull
    public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(int id,
            boolean backToDeliveryMethod, boolean isModifierSet) {
        return NavigationGraphDirections.actionGlobalSubCategoryListFragment(id, backToDeliveryMethod, isModifierSet);
    }

    @NonNull
    public static NavDirections actionGlobalEditAgreementFragment() {
        return NavigationGraphDirections.actionGlobalEditAgreementFragment();
    }

    /**
     * title is the only argument.
     */
    @NonNull
    public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
            @NonNull String title) {
        return NavigationGraphDirections.actionGlobalAllergenFragment(title);
    }

    /**
     * Like the other actions without arguments, this one simply returns the graph-wide
     * NavDirections.
     */
    @NonNull
    public static NavDirections actionGlobalChangePhoneNumberFragment() {
        return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
    }
}
