/*
 * Gives the second order step the app-wide navigation actions as static factory methods. It
 * defines no local action of its own. Every method hands its arguments, unchanged and in order, to
 * the same-named method of NavigationGraphDirections and returns what that method returns. The
 * class holds no state, and its private constructor prevents instances.
 */
package pl.evtario.burgerking.ui.order;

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
 * Because each method only forwards, changes to a global action's arguments must be made in
 * NavigationGraphDirections, and the matching signature here must follow.
 */
public class OrderStep2FragmentDirections {
  /**
   * Private, so the class serves only as a container for static methods.
   */
  private OrderStep2FragmentDirections() {
  }

  /**
   * The showOffers flag passes straight through, with no default supplied here.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean showOffers) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(showOffers);
  }

  /**
   * Global actions without arguments come back as plain NavDirections, while those with arguments
   * use their own nested classes from NavigationGraphDirections.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * Seven positional values: categoryId, parentCategoryId, two booleans, a nullable deliveryFilter
   * and two more booleans. Neighbouring values of the same type can be swapped without a compile
   * error.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int parentCategoryId, boolean showDefaultMenu, boolean fromMenu,
      @Nullable DeliveryFilter deliveryFilter, boolean showOffers, boolean showFavourites) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, parentCategoryId, showDefaultMenu, fromMenu, deliveryFilter, showOffers, showFavourites);
  }

  /**
   * Either of productId or packId may be null. categoryIds is unannotated and its reference is
   * forwarded.
   */
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int categoryId, @Nullable String productId, @Nullable String packId,
      boolean showOverflowMenu, int[] categoryIds, boolean comesFromMeal) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(categoryId, productId, packId, showOverflowMenu, categoryIds, comesFromMeal);
  }

  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean showLoginButton) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(showLoginButton);
  }

  /**
   * Here the filter may be null, while the promo-list action requires a non-null filter. The
   * annotations are not enforced when the code runs.
   */
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean checkUser, boolean clearCouponOnly, @Nullable DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(checkUser, clearCouponOnly, filter);
  }

  /**
   * All three parameters are booleans, so callers must keep the order checkUser, clearCouponOnly,
   * takeAway.
   */
  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean checkUser,
      boolean clearCouponOnly, boolean takeAway) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(checkUser, clearCouponOnly, takeAway);
  }

  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean clearCouponOnly,
      @NonNull DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(clearCouponOnly, filter);
  }

  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean clearCouponOnly) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(clearCouponOnly);
  }

  /**
   * coupon is nullable and is forwarded unchanged.
   */
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @Nullable Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean restaurantSelected) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(restaurantSelected);
  }

  /**
   * restaurantId is first, then restaurantSelected and agreementCheck.
   */
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean restaurantSelected, boolean agreementCheck) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, restaurantSelected, agreementCheck);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * Both Strings are required, and since they share a type, the URL must precede the title.
   */
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String pdfUrl,
      @NonNull String pdfTitle) {
    return NavigationGraphDirections.actionGlobalPdfFragment(pdfUrl, pdfTitle);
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
   * Only deliveryMethod is required among the object parameters, and the largeOrderDisabled flag
   * sits between the two strings.
   */
  public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @Nullable Restaurant restaurant, @NonNull String deliveryMethod,
      boolean largeOrderDisabled, @Nullable String discountPayedBy) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, deliveryMethod, largeOrderDisabled, discountPayedBy);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean clearCouponOnly) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(clearCouponOnly);
  }

  /**
   * orderId is required and precedes the basket flag.
   */
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean showAddToBasketButton) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, showAddToBasketButton);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  /**
   * The same categoryId, showDefaultMenu, fromMenu trio that SubCategoryListFragmentArgs later
   * reads, in the same order.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean showDefaultMenu, boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, showDefaultMenu, fromMenu);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * jsonAllergens has no nullability annotation, unlike the other String parameters in this class.
   */
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(String jsonAllergens) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(jsonAllergens);
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
