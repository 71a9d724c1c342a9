/*
 * Hands out the global navigation actions available from a menu screen as static factory methods.
 * Each one forwards its arguments unchanged, in the same order, to the like-named method of
 * NavigationGraphDirections and returns what that gives. Nothing is stored and nothing is checked
 * here, so argument meaning, defaults and null handling are those of the delegate. Actions whose
 * destination takes arguments return a typed action class. Those that take none return plain
 * NavDirections, the type Jetpack Navigation's NavController.navigate accepts.
 */
package pl.evtario.burgerking.ui.menu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Each signature mirrors its delegate. Adding, removing or reordering an argument of a global
 * action in NavigationGraphDirections needs the same change here, or this class stops compiling.
 */
public class FavouritesFragmentDirections {
  /**
   * Private and empty, so the class is never instantiated and only its static methods are used.
   */
  private FavouritesFragmentDirections() {
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromPromo) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromPromo);
  }

  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    // Takes no arguments, so the plain NavDirections interface is enough as the return type.
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoryId, int subCategoryId, boolean showDefaultMenu, boolean showFilters,
      @NonNull DeliveryFilter forceFilter, boolean fromMenu, boolean showInBothMenus) {
    // The seven values go in the order of ProductListFragmentArgs.Builder's constructor. Because
    // two ints and four booleans sit side by side, swapping them still compiles but passes wrong
    // values. forceFilter is marked @NonNull, yet this method does not test it.
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subCategoryId, showDefaultMenu, showFilters, forceFilter, fromMenu, showInBothMenus);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, @Nullable String urlToIcon, @Nullable String imageUrl, boolean fallbackIcon,
      @NonNull int[] productIds, boolean showNeedLoginInfo) {
    // urlToIcon and imageUrl may be null per their annotations, while productIds may not. This
    // method passes the array on as the same reference without copying it.
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, urlToIcon, imageUrl, fallbackIcon, productIds, showNeedLoginInfo);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isOrderInProgress) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isOrderInProgress);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean fromUser, boolean addNewAddress, @Nullable DeliveryFilter forceFilter) {
    // Here forceFilter is @Nullable, unlike in the product list and promo list actions, so null is
    // an accepted value for this destination.
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(fromUser, addNewAddress, forceFilter);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean atTable, boolean takeAway, boolean atRestaurant) {
    // These are three adjacent booleans. The order atTable, takeAway, atRestaurant must match the
    // delegate, because the compiler cannot catch a swap.
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(atTable, takeAway, atRestaurant);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean directAdd, @NonNull DeliveryFilter forceFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(directAdd, forceFilter);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean directAdd) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(directAdd);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    // The Coupon object itself is forwarded, and this method builds no Bundle from it.
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean addDelivery) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(addDelivery);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean isFromRestaurantMap, boolean fromOrder) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, isFromRestaurantMap, fromOrder);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      @NonNull String code, @NonNull String title) {
    // Both strings are @NonNull, and code comes before title. Swapping them still compiles, since
    // both are String.
    return NavigationGraphDirections.actionGlobalPdfFragment(code, title);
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
  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @NonNull Restaurant restaurantDefault, @NonNull String cityDefault, boolean fromUser,
      @Nullable String restaurantFacility) {
    // Only restaurantFacility may be null; the Restaurant and city defaults are required by their
    // annotations.
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurantDefault, cityDefault, fromUser, restaurantFacility);
  }

  @NonNull
  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean isOrderInProgress) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(isOrderInProgress);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderNumber, boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderNumber, fromMenu);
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
  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean showDefaultMenu, boolean fromPromo) {
    // categoryId comes first, then showDefaultMenu and fromPromo, two booleans whose order the
    // compiler cannot check.
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, showDefaultMenu, fromPromo);
  }

  @NonNull
  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @NonNull String url) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(url);
  }

  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    // This is the last of the argument-less actions, all of which return plain NavDirections and
    // forward with no parameters.
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
