/*
 * Exposes the global navigation actions of the app's navigation graph under this allergen screen's
 * own class name, so code in that screen can build navigation directions from here. Each static
 * method passes its arguments, in the same order, straight to the matching
 * NavigationGraphDirections factory and returns that result unchanged. No state is kept, nothing
 * is validated here, and calls may happen in any order.
 */
package pl.evtario.burgerking.ui.product.alergen;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class AllergenFragmentDirections {
  /**
   * Private so the class stays a holder of static factories and is never instantiated.
   */
  private AllergenFragmentDirections() {
  }

  /**
   * The prepare flag is handed on untouched; what it changes is decided by the graph-level action,
   * not here.
   */
  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean prepare) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(prepare);
  }

  /**
   * Actions that carry no arguments are typed as plain NavDirections, while those with arguments
   * keep the graph's specific action type.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * Seven positional parameters, with runs of adjacent booleans: swapping two of them still
   * compiles and silently sends the wrong flags, so callers must keep this exact order.
   */
  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoriesId, int groupId, boolean fromAddress, boolean fromAutoSelection,
      DeliveryFilter forceFilter, boolean addressOpened, boolean pluOpened) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoriesId, groupId, fromAddress, fromAutoSelection, forceFilter, addressOpened, pluOpened);
  }

  /**
   * favoriteIds is forwarded as the same array reference without a copy in this method, so
   * changing the array before navigating changes what is passed.
   */
  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int categoryId, String name, String ingredient, boolean available, int[] favoriteIds,
      boolean useGrcal) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(categoryId, name, ingredient, available, favoriteIds, useGrcal);
  }

  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean checkedLogin) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(checkedLogin);
  }

  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean productAdded, boolean addressOpened, DeliveryFilter forceFilter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(productAdded, addressOpened, forceFilter);
  }

  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean productAdded, boolean fromOrderStep1, boolean deliveryConnected) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(productAdded, fromOrderStep1, deliveryConnected);
  }

  /**
   * No null check happens here; PromoListFragmentArgs.fromBundle in this document throws
   * IllegalArgumentException for a missing or null forceFilter, so a null given here is not caught
   * by this method.
   */
  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean showDefaultMenu, DeliveryFilter forceFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(showDefaultMenu, forceFilter);
  }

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
   * The annotations state the contract, url may be null and title may not, but they are not
   * enforced at runtime and this method only forwards both.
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
   * addressId and discountApplied are both Strings, so passing them in swapped order compiles;
   * keep restaurant, addressId, isDelivery, discountApplied in that order.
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
   * categoryId comes first and the two booleans prepare and fromAutoSelection follow; like every
   * method here the values are not checked.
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
   * Like the homepage and settings actions it takes nothing and returns a plain NavDirections.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
