/*
 * Offers the product details screen the same global navigation actions as
 * UserDataFragmentDirections, each a static method that forwards its arguments unchanged to the
 * matching factory in NavigationGraphDirections. Nothing is stored between calls, so the methods
 * can be called in any order, and each returns whatever the graph-level factory returns. Actions
 * with arguments give back typed action classes, and the others give back the plain NavDirections
 * interface.
 */
package pl.evtario.burgerking.ui.product;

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

public class ProductDetailsFragmentDirections {
  /**
   * Private so this holder of static factories cannot be instantiated.
   */
  private ProductDetailsFragmentDirections() {
  }

  /**
   * Forwards fromHomepage as given; nothing in this class checks or changes arguments.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromHomepage);
  }

  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * The seven values pass through in order. deliveryFilter has no nullability annotation, so this
   * method sets no rule about null for it.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int selectedCategory, boolean updateBottonMenu, boolean updateSpecialOnBottomMenu,
      DeliveryFilter deliveryFilter, boolean isDelivery, boolean productWeb) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, selectedCategory, updateBottonMenu, updateSpecialOnBottomMenu, deliveryFilter, isDelivery, productWeb);
  }

  /**
   * Available here too, so this screen can target the product details destination again. The
   * parameter list matches the six values held by ProductDetailsFragmentArgs, and subCategoryId is
   * annotated non-null but is not checked here.
   */
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, @Nullable String deliveryType, @NonNull String sourceForAnalytics,
      boolean showDefaultMenu, @NonNull int[] subCategoryId, boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, deliveryType, sourceForAnalytics, showDefaultMenu, subCategoryId, fromMenu);
  }

  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(fromHomepage);
  }

  /**
   * deliveryFilter is annotated nullable and may be passed as null; the two flags are forwarded
   * unchanged.
   */
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean updateBottomMenu, boolean refreshHomeAndNavigateToHome,
      @Nullable DeliveryFilter deliveryFilter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(updateBottomMenu, refreshHomeAndNavigateToHome, deliveryFilter);
  }

  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean updateBottomMenu, boolean isDelivery, boolean productWeb) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(updateBottomMenu, isDelivery, productWeb);
  }

  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean isDelivery,
      @Nullable DeliveryFilter deliveryFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(isDelivery, deliveryFilter);
  }

  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(fromHomepage);
  }

  /**
   * The coupon reference goes to the graph factory as is, with no copy and no null check.
   */
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean showMyLocation) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(showMyLocation);
  }

  /**
   * restaurantId has no range check here, and fromHome and fromCart are forwarded as separate
   * flags.
   */
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean fromHome, boolean fromCart) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, fromHome, fromCart);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * Both strings are annotated non-null, but this method does not check them.
   */
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String pdfName,
      @NonNull String pdfLink) {
    return NavigationGraphDirections.actionGlobalPdfFragment(pdfLink, pdfName);
  }

  public static NavDirections actionGlobalUserDataFragment() {
    return NavigationGraphDirections.actionGlobalUserDataFragment();
  }

  public static NavDirections actionGlobalChangePasswordFragment() {
    return NavigationGraphDirections.actionGlobalChangePasswordFragment();
  }

  /**
   * Step 1 takes no arguments, so it returns the plain NavDirections.
   */
  public static NavDirections actionGlobalOrderStep1Fragment() {
    return NavigationGraphDirections.actionGlobalOrderStep1Fragment();
  }

  /**
   * Restaurant, address and order number are all nullable; only takeAway is a required primitive.
   */
  public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @Nullable Restaurant selectedRestaurant, @Nullable String deliveryAddress,
      boolean takeAway, @Nullable String orderNumber) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(selectedRestaurant, deliveryAddress, takeAway, orderNumber);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(fromHomepage);
  }

  /**
   * A null orderId is accepted here and forwarded with fromPush.
   */
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @Nullable String orderId, boolean fromPush) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, fromPush);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  /**
   * selectedCategory is forwarded without any range check.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int selectedCategory, boolean updateBottomMenu, boolean isDelivery) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(selectedCategory, updateBottomMenu, isDelivery);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * allergy may be null per its annotation.
   */
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @Nullable String allergy) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergy);
  }

  /**
   * Like every argument-free action here, this returns the plain NavDirections from the graph.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
