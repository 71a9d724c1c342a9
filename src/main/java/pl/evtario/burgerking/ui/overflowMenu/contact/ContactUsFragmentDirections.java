/*
 * Gives the contact-us screen static factories for the app graph's global navigation actions.
 * Every method relays its arguments, in order and unmodified, to the same-named method of
 * NavigationGraphDirections and returns what that call produces. Code in this screen can thus
 * build directions through its own class name. Nothing is stored, and calls may happen in any
 * order. Each result implements NavDirections, the type NavController.navigate takes in the
 * Navigation library.
 */
package pl.evtario.burgerking.ui.overflowMenu.contact;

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
 * Holds only static relays. Their names, parameter lists and return types are the same as in
 * NavigationGraphDirections, so the two stay interchangeable for callers.
 */
public class ContactUsFragmentDirections {
  /**
   * Private so the class cannot be instantiated; it has no fields and no instance members.
   */
  private ContactUsFragmentDirections() {
  }

  /**
   * isFastFood is relayed as given; nothing is validated or defaulted before the call.
   */
  @NonNull
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean isFastFood) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(isFastFood);
  }

  /**
   * Argument-free actions like this one are typed as NavDirections itself, not as a specific
   * action class.
   */
  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * Arguments are positional: two ints (categoryId, restaurantId), then booleans and a filter.
   * Booleans or ints swapped by mistake still compile, so callers must keep this order. filter is
   * not annotated for nullability in this signature.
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
   * Three consecutive booleans (opinion, cleanBack, deliveryEnabled) that the compiler will not
   * tell apart if reordered.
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
   * coupon has no nullability annotation and is relayed as the same object reference.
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
   * Neither restaurantId nor the two flags are checked here; they go straight through.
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
   * Offers the change-user-name action as well, since this class carries the graph's global
   * actions rather than just routes specific to the contact screen.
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
   * orderId is a String forwarded together with repeatOrderDisable, both unchanged.
   */
  @NonNull
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean repeatOrderDisable) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId,
        repeatOrderDisable);
  }

  /**
   * The action to this very screen is also present, for the same reason: the list matches the
   * global actions, not only outgoing routes.
   */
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
   * allergenIds is one String, relayed as is, with no splitting or parsing done here.
   */
  @NonNull
  public static ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @NonNull String allergenIds) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergenIds);
  }

  /**
   * Final relay; returns plain NavDirections, as the other argument-free actions do.
   */
  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
