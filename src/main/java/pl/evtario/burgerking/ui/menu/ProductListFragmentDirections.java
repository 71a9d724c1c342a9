/*
 * Offers the product list screen every global navigation action of the graph as static methods.
 * Each passes its arguments straight through, in order, to the same-named method of
 * NavigationGraphDirections and returns the result. The class keeps no state and validates
 * nothing, leaving defaults and null handling to the delegate. A method returns a typed action
 * class when its destination has arguments and plain NavDirections when it has none;
 * NavController.navigate takes either.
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
 * Signatures track NavigationGraphDirections one to one. Any change to a global action's
 * parameters there must be repeated here for this class to compile.
 */
public class ProductListFragmentDirections {
  /**
   * Empty private constructor: the class only groups static methods and cannot be instantiated.
   */
  private ProductListFragmentDirections() {
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromPromo) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromPromo);
  }

  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoryId, int subCategoryId, boolean showDefaultMenu, boolean showFilters,
      @NonNull DeliveryFilter forceFilter, boolean fromMenu, boolean showInBothMenus) {
    // The arguments follow ProductListFragmentArgs.Builder's constructor order. Because
    // neighbouring ints and booleans share types, a swapped pair compiles yet sends the wrong
    // values. The @NonNull on forceFilter is not enforced in this method.
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subCategoryId, showDefaultMenu, showFilters, forceFilter, fromMenu, showInBothMenus);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, @Nullable String urlToIcon, @Nullable String imageUrl, boolean fallbackIcon,
      @NonNull int[] productIds, boolean showNeedLoginInfo) {
    // productIds is required and is passed on as the same array reference, while the two URL
    // strings may be null.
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
    // forceFilter may be null here, unlike the product and promo list actions, where it is
    // @NonNull.
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(fromUser, addNewAddress, forceFilter);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean atTable, boolean takeAway, boolean atRestaurant) {
    // atTable, takeAway and atRestaurant are all booleans, so only their order tells them apart.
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
    // Forwards the Coupon object as is; this method builds no Bundle itself.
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
    // restaurantId is followed by two booleans, isFromRestaurantMap then fromOrder. A swap of
    // those two would not be caught at compile time.
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, isFromRestaurantMap, fromOrder);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      @NonNull String code, @NonNull String title) {
    // code precedes title. Both are non-null Strings, so their order matters but is not
    // type-checked.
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
    // restaurantDefault and cityDefault are required, while restaurantFacility may be null.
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
    // orderNumber is a String rather than a number, and must not be null.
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
    // The category id comes first, then showDefaultMenu, then fromPromo.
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
    // Takes nothing and returns plain NavDirections, as do the other argument-less actions here.
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
