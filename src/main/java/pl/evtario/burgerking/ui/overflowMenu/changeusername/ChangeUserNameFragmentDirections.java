/*
 * Exposes, for the change-user-name screen, the app graph's global navigation actions as static
 * factories. Each method passes its arguments unchanged and in the same order to the like-named
 * method of NavigationGraphDirections, and returns that result. Callers here can therefore build
 * directions without naming the graph-wide class. No state is kept and no call order is required.
 * The returned objects implement NavDirections, which the Navigation library's
 * NavController.navigate accepts.
 */
package pl.evtario.burgerking.ui.overflowMenu.changeusername;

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
 * Static-only holder whose method names, parameter lists and return types match the methods they
 * forward to. A global action added to the graph is reachable through this class only if a
 * matching forwarder is added here too.
 */
public class ChangeUserNameFragmentDirections {
  /**
   * The private constructor stops instantiation; every member is static and nothing here holds
   * state.
   */
  private ChangeUserNameFragmentDirections() {
  }

  /**
   * Builds the category-list action, handing isFastFood on untouched; no value is checked or
   * defaulted in this method.
   */
  @NonNull
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(isFastFood);
  }

  /**
   * Takes no arguments and is typed as the plain NavDirections interface rather than a dedicated
   * action class, unlike the forwarders that take parameters.
   */
  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * All seven arguments are positional. The four booleans (isCoupon, isChangingAddress,
   * promoOrder, isFastFood) can be swapped without a compile error, so calls must follow this
   * exact order. filter has no nullability annotation here and is passed through whatever it
   * holds.
   */
  @NonNull
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int restaurantId, boolean isCoupon, boolean isChangingAddress, DeliveryFilter filter,
      boolean promoOrder, boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, restaurantId,
        isCoupon, isChangingAddress, filter, promoOrder, isFastFood);
  }

  @NonNull
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int productId,
      @NonNull String parameters, @NonNull String days, boolean oneFavourOneDrink,
      @NonNull int[] productIds, boolean promo) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, parameters, days,
        oneFavourOneDrink, productIds, promo);
  }

  @NonNull
  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isFastFood);
  }

  @NonNull
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean fromTooltip, boolean restaurantResetNeeded, @NonNull DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(fromTooltip,
        restaurantResetNeeded, filter);
  }

  /**
   * Three booleans in a row (opinion, cleanBack, deliveryEnabled); swapping them still compiles,
   * so keep the order.
   */
  @NonNull
  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(boolean opinion,
      boolean cleanBack, boolean deliveryEnabled) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(opinion, cleanBack,
        deliveryEnabled);
  }

  @NonNull
  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean isFastFood,
      @NonNull DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(isFastFood, filter);
  }

  @NonNull
  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(isFastFood);
  }

  /**
   * coupon carries no nullability annotation and is forwarded as the same object reference.
   */
  @NonNull
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  @NonNull
  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(isFastFood);
  }

  /**
   * restaurantId is an int passed as is; no range or existence check happens here.
   */
  @NonNull
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean isDirectPayment, boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId,
        isDirectPayment, isFastFood);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String url,
      @NonNull String name) {
    return NavigationGraphDirections.actionGlobalPdfFragment(url, name);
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

  @NonNull
  public static ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @NonNull Restaurant restaurant, @NonNull String serviceType, boolean igniteAnimation,
      @Nullable String amount) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, serviceType,
        igniteAnimation, amount);
  }

  /**
   * The action leading to this same screen is included too, because the class mirrors the graph's
   * global actions rather than only the exits from this screen.
   */
  @NonNull
  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  @NonNull
  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(boolean itemClick) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(itemClick);
  }

  /**
   * orderId is a String, not a number, forwarded unchanged along with the repeatOrderDisable flag.
   */
  @NonNull
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean repeatOrderDisable) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId,
        repeatOrderDisable);
  }

  @NonNull
  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  @NonNull
  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  @NonNull
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean isCoupon, boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, isCoupon,
        isFastFood);
  }

  @NonNull
  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * allergenIds arrives as a single String and is forwarded without parsing or splitting.
   */
  @NonNull
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @NonNull String allergenIds) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergenIds);
  }

  /**
   * Final forwarder; like the other argument-free actions, it returns the plain NavDirections
   * type.
   */
  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
