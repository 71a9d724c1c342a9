/*
 * Gives the overflow menu screen one static factory for each global navigation action, and each
 * factory is a single call to the NavigationGraphDirections method of the same name. Actions that
 * carry arguments return their typed action class, filled from the values the caller passes here.
 * Actions without arguments return a plain NavDirections. The class holds no state and has a
 * private constructor, so it is reached only through its static methods.
 */
package pl.evtario.burgerking.ui.overflowMenu;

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

public class OverflowMenuFragmentDirections {
  /**
   * Private, so no instance can be created; every member is static.
   */
  private OverflowMenuFragmentDirections() {
  }

  /**
   * Builds the action to the category list, with introActivityFlag as its only argument.
   */
  @NonNull
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(introActivityFlag);
  }

  /**
   * There are no arguments, so a plain NavDirections is returned instead of a typed action class.
   */
  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * All seven values are passed on unchanged and in the same order. currentFilter is marked
   * NonNull here, while the promo list action accepts a null filter.
   */
  @NonNull
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int subCategoryId, boolean introActivityFlag, boolean singleRestaurant,
      @NonNull DeliveryFilter currentFilter, boolean fromPromo, boolean fromFavourites) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subCategoryId, introActivityFlag, singleRestaurant, currentFilter, fromPromo, fromFavourites);
  }

  /**
   * Both name strings are marked NonNull, and ids carries no nullness annotation; all six values
   * are passed on as given.
   */
  @NonNull
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int id,
      @NonNull String backToName, @NonNull String navigateToName, boolean singleRestaurant,
      int[] ids, boolean fromFavourites) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(id, backToName, navigateToName, singleRestaurant, ids, fromFavourites);
  }

  /**
   * Carries introActivityFlag, the argument name that OverflowMenuFragmentArgs requires when it
   * reads its bundle.
   */
  @NonNull
  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(introActivityFlag);
  }

  /**
   * deliveryMethod must not be null; the two booleans come first and are passed on in the same
   * order.
   */
  @NonNull
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean resetDeliveryMethod, boolean finishOrderResult,
      @NonNull DeliveryFilter deliveryMethod) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(resetDeliveryMethod, finishOrderResult, deliveryMethod);
  }

  /**
   * All three parameters are booleans, so swapping two of them at a call site still compiles. Keep
   * the order priceFlag, allergenFlag, checkResultFlag.
   */
  @NonNull
  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean priceFlag,
      boolean allergenFlag, boolean checkResultFlag) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(priceFlag, allergenFlag, checkResultFlag);
  }

  /**
   * currentFilter is marked Nullable, so null is an accepted value for this action.
   */
  @NonNull
  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean introActivityFlag, @Nullable DeliveryFilter currentFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(introActivityFlag, currentFilter);
  }

  @NonNull
  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(introActivityFlag);
  }

  /**
   * Hands over the whole Coupon object as the argument rather than an identifier.
   */
  @NonNull
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  @NonNull
  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(introActivityFlag);
  }

  /**
   * restaurantId is a plain int and is not range-checked at this level; it is passed on with the
   * two flags in the same order.
   */
  @NonNull
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean showResultFlag, boolean singleRestaurant) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, showResultFlag, singleRestaurant);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * This method takes title then pdfUrl, but passes them on as pdfUrl then title. Callers must
   * follow this method's order, not the delegate's.
   */
  @NonNull
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String title,
      @NonNull String pdfUrl) {
    return NavigationGraphDirections.actionGlobalPdfFragment(pdfUrl, title);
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

  /**
   * Three of the four arguments are Nullable; only checkAllergensFlag must always be supplied.
   */
  @NonNull
  public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @Nullable Restaurant currentRestaurant, @Nullable String orderLabel,
      boolean checkAllergensFlag, @Nullable String cancelOrderId) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(currentRestaurant, orderLabel, checkAllergensFlag, cancelOrderId);
  }

  @NonNull
  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  /**
   * Carries introActivityFlag to the order history list.
   */
  @NonNull
  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean introActivityFlag) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(introActivityFlag);
  }

  /**
   * orderId may be null; introducer is passed on after it.
   */
  @NonNull
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @Nullable String orderId, boolean introducer) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, introducer);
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
   * categoryId goes first, followed by the two booleans in the same order.
   */
  @NonNull
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean singleRestaurant, boolean fromFavourites) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, singleRestaurant, fromFavourites);
  }

  @NonNull
  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * image is Nullable, so the allergen action can be built without one.
   */
  @NonNull
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(@Nullable String image) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(image);
  }

  /**
   * Takes no arguments and returns a plain NavDirections.
   */
  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
