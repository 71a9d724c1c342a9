/*
 * Exposes navigation-graph actions as static factories. Each method passes its arguments,
 * unchanged and in the same order, to the static method of the same name on
 * NavigationGraphDirections and returns that method's result. The class holds no fields, so calls
 * share no state and can be made in any order. Actions without arguments are typed as plain
 * NavDirections, while actions with arguments return the matching nested action class of
 * NavigationGraphDirections.
 */
package pl.evtario.burgerking.ui.deliveryMethod;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class DeliveryMethodFragmentDirections {
  /**
   * Private and empty so that no instance can be made; every member is static.
   */
  private DeliveryMethodFragmentDirections() {
  }

  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromFavourites) {
    // The flag is handed over as given; no default or check is applied here.
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromFavourites);
  }

  public static NavDirections actionGlobalHomepageFragment() {
    // Actions with no arguments are typed as plain NavDirections rather than a nested action
    // class, so callers of these get only that interface.
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoryID, int restaurantId, boolean isCouponList, boolean fromFavourites,
      DeliveryFilter deliveryFilterArg, boolean takeAway, boolean fromOrderStep3) {
    // Arguments are positional and mostly int or boolean, so swapping categoryID with
    // restaurantId, or swapping two of the flags, still compiles; keep this order matched to the
    // callee's. deliveryFilterArg carries no nullness annotation here.
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryID, restaurantId, isCouponList, fromFavourites, deliveryFilterArg, takeAway, fromOrderStep3);
  }

  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, String productName, String productSize, boolean fromFavourite,
      @Nullable int[] comboProducts, boolean isCouponList) {
    // comboProducts is marked @Nullable, so callers may pass null instead of an array; the same
    // reference goes on, with no copy made in this method.
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, productName, productSize, fromFavourite, comboProducts, isCouponList);
  }

  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isReport) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isReport);
  }

  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean takeAway, boolean goBack, @Nullable DeliveryFilter deliveryFilterArg) {
    // Of the three arguments only deliveryFilterArg is marked @Nullable; the two booleans are
    // primitives and always hold a value.
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(takeAway, goBack, deliveryFilterArg);
  }

  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean takeAway, boolean delivery, boolean expressDelivery) {
    // Each of the three flags is forwarded as given, so every combination, including all false,
    // reaches the callee unchanged.
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(takeAway, delivery, expressDelivery);
  }

  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean fromMenu, DeliveryFilter deliveryFilterArg) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(fromMenu, deliveryFilterArg);
  }

  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(fromMenu);
  }

  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon couponArg) {
    // @NonNull only informs tools and lint; this method adds no runtime null check, so a null
    // couponArg would pass straight through.
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(couponArg);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean ordering) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(ordering);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean ordering, boolean takeAway) {
    // restaurantId comes first, then ordering, then takeAway; the two booleans can be swapped by
    // mistake without a compile error.
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, ordering, takeAway);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      String urlArg, String nameArg) {
    // Neither string is annotated or checked, so empty or null values reach the callee as given.
    return NavigationGraphDirections.actionGlobalPdfFragment(urlArg, nameArg);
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

  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @NonNull Restaurant restaurant, @NonNull String orderNumber, boolean clearStack,
      String orderStatus) {
    // restaurant and orderNumber are marked @NonNull while orderStatus is not, so orderStatus is
    // the argument callers may leave null.
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, orderNumber, clearStack, orderStatus);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean goBack) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(goBack);
  }

  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      String orderNumber, boolean goBack) {
    // orderNumber is a String here, unlike the int identifiers used by the product and restaurant
    // actions.
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderNumber, goBack);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean takeAway, boolean goBack) {
    // categoryId precedes the two flags, takeAway then goBack, in the same order the callee
    // expects.
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, takeAway, goBack);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      String url) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(url);
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    // Like the other no-argument actions, this returns whatever NavDirections the graph method
    // builds.
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
