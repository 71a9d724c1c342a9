/*
 * Collects the navigation actions available from the first order step as static factory methods.
 * The method for the local action to the second order step builds its result directly from the
 * action's resource id and carries no arguments. Every other method forwards its arguments
 * unchanged to the same-named method of NavigationGraphDirections and returns that result. The
 * class keeps no state and cannot be instantiated.
 */
package pl.evtario.burgerking.ui.order;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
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
import pl.evtario.burgerking.R;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Apart from the local step-2 action, the methods here mirror the global set offered by the other
 * screens' direction classes, including the global action to order step 1 itself.
 */
public class OrderStep1FragmentDirections {
  /**
   * The private constructor keeps the class a holder of static methods only.
   */
  private OrderStep1FragmentDirections() {
  }

  /**
   * ActionOnlyNavDirections wraps just the action id from R, so the destination receives no
   * arguments. It is the only method here that does not go through NavigationGraphDirections.
   */
  public static NavDirections actionOrderStep1FragmentToOrderStep2Fragment() {
    return new ActionOnlyNavDirections(R.id.action_orderStep1Fragment_to_orderStep2Fragment);
  }

  /**
   * showOffers is handed on unchanged.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean showOffers) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(showOffers);
  }

  /**
   * Argument-free global actions are typed as plain NavDirections, while the others return their
   * own classes nested in NavigationGraphDirections.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * Arguments are positional: two ints first, then booleans, a nullable filter and two more
   * booleans. A swap between same-typed neighbours still compiles, so keep call sites in
   * declaration order.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int parentCategoryId, boolean showDefaultMenu, boolean fromMenu,
      @Nullable DeliveryFilter deliveryFilter, boolean showOffers, boolean showFavourites) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, parentCategoryId, showDefaultMenu, fromMenu, deliveryFilter, showOffers, showFavourites);
  }

  /**
   * productId and packId are nullable strings in that order. The unannotated categoryIds array is
   * forwarded by reference.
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
   * filter may be null here, whereas the promo-list action below requires one. Neither annotation
   * is enforced at run time.
   */
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean checkUser, boolean clearCouponOnly, @Nullable DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(checkUser, clearCouponOnly, filter);
  }

  /**
   * checkUser, clearCouponOnly and takeAway are all booleans, so only their position tells them
   * apart.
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
   * A null coupon is allowed and is passed through as is.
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
   * The int restaurantId precedes the two booleans restaurantSelected and agreementCheck.
   */
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean restaurantSelected, boolean agreementCheck) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, restaurantSelected, agreementCheck);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * pdfUrl and pdfTitle are both required Strings, so swapping them at a call site compiles
   * silently.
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
   * restaurant and discountPayedBy are nullable, deliveryMethod is not, and largeOrderDisabled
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
   * orderId is required. showAddToBasketButton follows it.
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
   * The three values match, in order, what SubCategoryListFragmentArgs reads: categoryId,
   * showDefaultMenu, fromMenu.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean showDefaultMenu, boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, showDefaultMenu, fromMenu);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * jsonAllergens is the only String parameter here without a nullability annotation.
   */
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(String jsonAllergens) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(jsonAllergens);
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
