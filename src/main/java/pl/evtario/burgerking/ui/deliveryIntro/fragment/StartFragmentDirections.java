/*
 * Provides the start screen with a static method for each global action of the intro navigation
 * graph. Each method calls the IntroNavigationGraphDirections method of the same name with its own
 * parameters and returns that result unchanged, without keeping any state. Parameterless actions
 * return plain NavDirections. The rest return the intro graph's nested action type, which keeps
 * typed access to its arguments. The only reordering of arguments happens in
 * actionGlobalPdfFragment.
 */
package pl.evtario.burgerking.ui.deliveryIntro.fragment;

import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.IntroNavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Exposes only static forwarders bound to IntroNavigationGraphDirections, so every action id comes
 * from the intro graph.
 */
public class StartFragmentDirections {
  /**
   * Private and empty, which keeps the class from being instantiated.
   */
  private StartFragmentDirections() {
  }

  /**
   * Delivery destination action; takes no arguments and returns plain NavDirections.
   */
  public static NavDirections actionGlobalDeliveryFragment() {
    return IntroNavigationGraphDirections.actionGlobalDeliveryFragment();
  }

  /**
   * isFirst, showBack and showMap are passed positionally. All three are booleans, so only their
   * order distinguishes them.
   */
  public static IntroNavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean isFirst, boolean showBack, boolean showMap) {
    return IntroNavigationGraphDirections.actionGlobalTakeAwayFragment(isFirst, showBack, showMap);
  }

  /**
   * restaurantId is forwarded with no bounds check, together with the showBack and clickable
   * flags.
   */
  public static IntroNavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean showBack, boolean clickable) {
    return IntroNavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId,
        showBack, clickable);
  }

  public static IntroNavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean isFirst) {
    return IntroNavigationGraphDirections.actionGlobalHistoryListFragment(isFirst);
  }

  /**
   * orderId goes through unchanged, so null or empty values are not filtered here.
   */
  public static IntroNavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      String orderId, boolean backButton) {
    return IntroNavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, backButton);
  }

  public static IntroNavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean isFirst) {
    return IntroNavigationGraphDirections.actionGlobalRestaurantMapFragment(isFirst);
  }

  public static IntroNavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean isFirst) {
    return IntroNavigationGraphDirections.actionGlobalCouponListFragment(isFirst);
  }

  /**
   * No null check is made on coupon before forwarding.
   */
  public static IntroNavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      Coupon coupon) {
    return IntroNavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static IntroNavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean isFirst) {
    return IntroNavigationGraphDirections.actionGlobalCategoryListFragment(isFirst);
  }

  public static IntroNavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int catId, int subCatId, boolean productIsOnPromo, boolean productIsFavourite,
      @Nullable DeliveryFilter deliveryFilter, boolean isNew, boolean isAvailable) {
    return IntroNavigationGraphDirections.actionGlobalProductListFragment(catId, subCatId,
        productIsOnPromo, productIsFavourite, deliveryFilter, isNew, isAvailable);
  }

  /**
   * catId, isFirst, productIsOnPromo is a different order from actionGlobalProductListFragment, so
   * each method's own signature must be followed.
   */
  public static IntroNavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int catId, boolean isFirst, boolean productIsOnPromo) {
    return IntroNavigationGraphDirections.actionGlobalSubCategoryListFragment(catId, isFirst,
        productIsOnPromo);
  }

  public static IntroNavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, String productName, String code, boolean showBackButton,
      @Nullable int[] gToppings, boolean isAvailable) {
    return IntroNavigationGraphDirections.actionGlobalProductDetailsFragment(productId, productName,
        code, showBackButton, gToppings, isAvailable);
  }

  public static IntroNavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean isFirst, DeliveryFilter deliveryFilter) {
    return IntroNavigationGraphDirections.actionGlobalPromoListFragment(isFirst, deliveryFilter);
  }

  /**
   * Receives (title, url) and forwards (url, title). For example, ("Rules", link) becomes (link,
   * "Rules"), so callers must use this class's order.
   */
  public static IntroNavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      String title, String url) {
    return IntroNavigationGraphDirections.actionGlobalPdfFragment(url, title);
  }

  public static IntroNavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isFirst) {
    return IntroNavigationGraphDirections.actionGlobalOverflowMenuFragment(isFirst);
  }

  /**
   * Argument-free forwarders follow, each returning plain NavDirections without typed setters.
   */
  public static NavDirections actionGlobalFavouritesFragment() {
    return IntroNavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return IntroNavigationGraphDirections.actionGlobalSettingsFragment();
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return IntroNavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  public static NavDirections actionGlobalUserDataFragment() {
    return IntroNavigationGraphDirections.actionGlobalUserDataFragment();
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return IntroNavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return IntroNavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return IntroNavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }

  public static NavDirections actionGlobalChangePasswordFragment() {
    return IntroNavigationGraphDirections.actionGlobalChangePasswordFragment();
  }

  public static IntroNavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean isFirst, boolean back, DeliveryFilter deliveryFilter) {
    return IntroNavigationGraphDirections.actionGlobalDeliveryMethodFragment(isFirst, back,
        deliveryFilter);
  }

  /**
   * Bottom sheet action with no arguments, returned as plain NavDirections from the intro graph.
   */
  public static NavDirections actionGlobalDeliveryIntroBottomSheetFragment() {
    return IntroNavigationGraphDirections.actionGlobalDeliveryIntroBottomSheetFragment();
  }
}
