/*
 * Offers the global navigation actions of the main navigation graph to the coupon detail screen.
 * Each method passes its arguments unchanged to the matching NavigationGraphDirections factory and
 * returns that result. No checks, defaults or state live here, so validation and action ids come
 * from NavigationGraphDirections. Callers hand the returned NavDirections to a NavController.
 */
package pl.evtario.burgerking.ui.coupon;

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

public class CouponDetailFragmentDirections {
  private CouponDetailFragmentDirections() {
  }

  /**
   * Returns the specific ActionGlobalCategoryListFragment type rather than plain NavDirections, so
   * callers keep that type's own methods; the flag is passed through as given.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(introActivityFlag);
  }

  /**
   * Actions without arguments are exposed as plain NavDirections.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * All seven values are passed by position in the same order. searchFilter is marked non-null,
   * but this method does not check it and only forwards it.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int id, boolean searchFlag, boolean keepFilters, @NonNull DeliveryFilter searchFilter,
      boolean isAdad, boolean deliveryFlag) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, id, searchFlag, keepFilters, searchFilter, isAdad, deliveryFlag);
  }

  /**
   * searchProductsIds may be null; this method passes the same array reference on without copying
   * it.
   */
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int id,
      @NonNull String categoryName, @NonNull String subCategoryName, boolean searchFlag,
      @Nullable int[] searchProductsIds, boolean isAdad) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(id, categoryName, subCategoryName, searchFlag, searchProductsIds, isAdad);
  }

  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean deliveryFlag) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(deliveryFlag);
  }

  /**
   * filter is nullable here, unlike searchFilter in the product list action.
   */
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean introActivityFlag, boolean changeDeliveryType, @Nullable DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(introActivityFlag, changeDeliveryType, filter);
  }

  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean existingOrderFlag, boolean pickTypeDelivery, boolean fromRestList) {
    // The three booleans are passed by position, so reordering these parameters would still
    // compile but would silently swap the flags.
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(existingOrderFlag, pickTypeDelivery, fromRestList);
  }

  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean promoHeader,
      @Nullable DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(promoHeader, filter);
  }

  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(introActivityFlag);
  }

  /**
   * coupon is marked non-null and forwarded unchanged. CouponDetailFragmentArgs.fromBundle, which
   * reads the coupon argument, rejects a missing or null value.
   */
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean deliveryFlag) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(deliveryFlag);
  }

  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(int id,
      boolean existingOrderFlag, boolean deliveryFlag) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(id, existingOrderFlag, deliveryFlag);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * pdfFilename is marked nullable while title has no nullness annotation; both are forwarded as
   * given.
   */
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@Nullable String pdfFilename,
      String title) {
    return NavigationGraphDirections.actionGlobalPdfFragment(pdfFilename, title);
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
   * Three of the four values are nullable references; deliveryFlag is the only primitive, and all
   * four keep their order.
   */
  public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @Nullable Restaurant restaurant, @Nullable String street, boolean deliveryFlag,
      @Nullable String promoCode) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, street, deliveryFlag, promoCode);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(introActivityFlag);
  }

  /**
   * orderId is marked non-null; it and fromList are forwarded in order.
   */
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean fromList) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, fromList);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  /**
   * categoryId and the two flags are passed by position, so the two booleans must keep their
   * order.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean hideForKidsFlag, boolean deliveryFlag) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, hideForKidsFlag, deliveryFlag);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * allergen may be null and is passed on as is.
   */
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @Nullable String allergen) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergen);
  }

  /**
   * LoginNavigationGraphDirections has a method with the same name, but this one delegates to
   * NavigationGraphDirections, so its action comes from that class.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
