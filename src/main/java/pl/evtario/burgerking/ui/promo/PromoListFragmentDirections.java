/*
 * Offers code in the promo list screen the same global navigation actions as the allergen screen's
 * directions class, each a static method forwarding its arguments in order to the identically
 * named NavigationGraphDirections factory. Nothing is stored and no argument is checked, so calls
 * may come in any order and any validation happens only where the receiving side reads its
 * arguments. DeliveryFilter needs no import because it lives in this package.
 */
package pl.evtario.burgerking.ui.promo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;

public class PromoListFragmentDirections {
  /**
   * No instances are made; every member is static.
   */
  private PromoListFragmentDirections() {
  }

  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean prepare) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(prepare);
  }

  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * forceFilter sits between the booleans fromAutoSelection and addressOpened; positional order is
   * the only guard, as several neighbours share a type.
   */
  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoriesId, int groupId, boolean fromAddress, boolean fromAutoSelection,
      DeliveryFilter forceFilter, boolean addressOpened, boolean pluOpened) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoriesId, groupId, fromAddress, fromAutoSelection, forceFilter, addressOpened, pluOpened);
  }

  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int categoryId, String name, String ingredient, boolean available, int[] favoriteIds,
      boolean useGrcal) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(categoryId, name, ingredient, available, favoriteIds, useGrcal);
  }

  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean checkedLogin) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(checkedLogin);
  }

  /**
   * The DeliveryFilter is handed on to the delivery method action with no null check here.
   */
  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean productAdded, boolean addressOpened, DeliveryFilter forceFilter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(productAdded, addressOpened, forceFilter);
  }

  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean productAdded, boolean fromOrderStep1, boolean deliveryConnected) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(productAdded, fromOrderStep1, deliveryConnected);
  }

  /**
   * This method does not check forceFilter; if the arguments are later read by
   * PromoListFragmentArgs.fromBundle, a null or missing value throws IllegalArgumentException
   * there instead.
   */
  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean showDefaultMenu, DeliveryFilter forceFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(showDefaultMenu, forceFilter);
  }

  /**
   * Unlike the promo list action, the coupon list action takes only showDefaultMenu and no filter.
   */
  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean showDefaultMenu) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(showDefaultMenu);
  }

  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean filterSelected) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(filterSelected);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean isFood, boolean deliveryAvailable) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, isFood, deliveryAvailable);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * Only the annotations say that url may be null and title may not; nothing here checks either
   * before forwarding.
   */
  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      @Nullable String url, @NonNull String title) {
    return NavigationGraphDirections.actionGlobalPdfFragment(url, title);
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
   * Two String arguments share a type, so the compiler does not catch addressId and
   * discountApplied being swapped.
   */
  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      Restaurant restaurant, String addressId, boolean isDelivery, String discountApplied) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, addressId, isDelivery, discountApplied);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean prepare) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(prepare);
  }

  /**
   * History details take a String id, unlike the int ids used by the product and restaurant
   * actions.
   */
  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      String id, boolean canShowReportLink) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(id, canShowReportLink);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  /**
   * An int and two booleans are passed on unchanged in their given order.
   */
  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean prepare, boolean fromAutoSelection) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, prepare, fromAutoSelection);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      String ingredients) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(ingredients);
  }

  /**
   * With nothing to pass, this action is typed only as NavDirections.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
