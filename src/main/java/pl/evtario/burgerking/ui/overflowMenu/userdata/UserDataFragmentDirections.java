/*
 * Gives the user data screen a fixed set of static factories, each forwarding its arguments
 * unchanged to the matching global action in NavigationGraphDirections and returning that result.
 * No state is kept, so the methods may be called in any order. Actions that take arguments return
 * the typed action classes nested in NavigationGraphDirections. Argument-free actions return the
 * plain NavDirections interface, which is what the Navigation library's navigate call accepts.
 */
package pl.evtario.burgerking.ui.overflowMenu.userdata;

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

public class UserDataFragmentDirections {
  /**
   * Private so the class is used only through its static factories and is never instantiated.
   */
  private UserDataFragmentDirections() {
  }

  /**
   * Forwards fromHomepage as given and returns the graph's typed action; no argument is checked or
   * altered in this class.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromHomepage);
  }

  /**
   * Takes no arguments, so the plain NavDirections interface is returned instead of a typed action
   * class.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * All seven values go through in the same order. deliveryFilter carries no nullability
   * annotation here, so this method sets no rule about null for it.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int selectedCategory, boolean updateBottonMenu, boolean updateSpecialOnBottomMenu,
      DeliveryFilter deliveryFilter, boolean isDelivery, boolean productWeb) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, selectedCategory, updateBottonMenu, updateSpecialOnBottomMenu, deliveryFilter, isDelivery, productWeb);
  }

  /**
   * deliveryType, sourceForAnalytics and subCategoryId are annotated non-null, but this method
   * checks none of them, so a null reaches the graph-level factory unchanged.
   */
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, @NonNull String deliveryType, @NonNull String sourceForAnalytics,
      boolean showDefaultMenu, @NonNull int[] subCategoryId, boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, deliveryType, sourceForAnalytics, showDefaultMenu, subCategoryId, fromMenu);
  }

  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean fromHomepage) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(fromHomepage);
  }

  /**
   * deliveryFilter is annotated nullable, so callers may pass null; both booleans are forwarded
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
   * coupon is annotated non-null and is handed to the graph factory as the same reference, without
   * copying.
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
   * restaurantId is forwarded as a raw int with no range check here, so zero or negative ids pass
   * through.
   */
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean fromHome, boolean fromCart) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, fromHome, fromCart);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * Both strings are annotated non-null, and neither is checked in this class.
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
   * Order step 1 takes no arguments, whereas step 3 below needs a restaurant, an address, a
   * take-away flag and an order number.
   */
  public static NavDirections actionGlobalOrderStep1Fragment() {
    return NavigationGraphDirections.actionGlobalOrderStep1Fragment();
  }

  /**
   * Three of the four arguments are nullable, so a call with only the takeAway flag meaningful and
   * the rest null is accepted here.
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
   * orderId is a nullable String, so null is accepted here alongside the fromPush flag.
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
   * selectedCategory is a plain int with no range check in this class.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int selectedCategory, boolean updateBottomMenu, boolean isDelivery) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(selectedCategory, updateBottomMenu, isDelivery);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * allergy may be null per its annotation and is forwarded as is.
   */
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @Nullable String allergy) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergy);
  }

  /**
   * The last of the argument-free actions; like the others, it returns the plain NavDirections
   * from the graph.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
