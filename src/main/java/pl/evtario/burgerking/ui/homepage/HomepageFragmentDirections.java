/*
 * Offers navigation-graph actions as static factories under the homepage package. Each method
 * hands its arguments, in unchanged order, to the like-named static method on
 * NavigationGraphDirections and returns that result directly. With no fields, the calls share no
 * state and may happen in any order. Parameterless actions return the plain NavDirections type,
 * and actions with arguments return the nested action class of NavigationGraphDirections.
 */
package pl.evtario.burgerking.ui.homepage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class HomepageFragmentDirections {
  /**
   * The private constructor blocks instantiation; the class is used only through its static
   * methods.
   */
  private HomepageFragmentDirections() {
  }

  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean fromFavourites) {
    // fromFavourites is passed through unchanged; no default is supplied here.
    return NavigationGraphDirections.actionGlobalCategoryListFragment(fromFavourites);
  }

  public static NavDirections actionGlobalHomepageFragment() {
    // With no arguments to carry, this action is returned as the NavDirections interface.
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoryID, int restaurantId, boolean isCouponList, boolean fromFavourites,
      DeliveryFilter deliveryFilterArg, boolean takeAway, boolean fromOrderStep3) {
    // There are seven positional arguments: two ints, then four booleans split into two pairs by
    // deliveryFilterArg. A wrong order among same-typed ones still compiles, so match the callee
    // exactly.
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryID, restaurantId, isCouponList, fromFavourites, deliveryFilterArg, takeAway, fromOrderStep3);
  }

  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, String productName, String productSize, boolean fromFavourite,
      @Nullable int[] comboProducts, boolean isCouponList) {
    // Only comboProducts is @Nullable; a null array is accepted, and the reference is forwarded
    // without being copied here.
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, productName, productSize, fromFavourite, comboProducts, isCouponList);
  }

  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isReport) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isReport);
  }

  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean takeAway, boolean goBack, @Nullable DeliveryFilter deliveryFilterArg) {
    // deliveryFilterArg may be null per its annotation; takeAway and goBack are primitives and
    // cannot be.
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(takeAway, goBack, deliveryFilterArg);
  }

  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean takeAway, boolean delivery, boolean expressDelivery) {
    // Any mix of the three flags, all true or all false included, is forwarded exactly as given.
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(takeAway, delivery, expressDelivery);
  }

  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean fromMenu, DeliveryFilter deliveryFilterArg) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(fromMenu, deliveryFilterArg);
  }

  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean fromMenu) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(fromMenu);
  }

  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon couponArg) {
    // The @NonNull mark is advice for tools; nothing here rejects a null couponArg at runtime.
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(couponArg);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean ordering) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(ordering);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean ordering, boolean takeAway) {
    // ordering and takeAway are both booleans, so keep their order aligned with the callee;
    // restaurantId is the only int.
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, ordering, takeAway);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      String urlArg, String nameArg) {
    // urlArg comes before nameArg; both are unannotated Strings forwarded without checks.
    return NavigationGraphDirections.actionGlobalPdfFragment(urlArg, nameArg);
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

  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @NonNull Restaurant restaurant, @NonNull String orderNumber, boolean clearStack,
      String orderStatus) {
    // orderStatus lacks the @NonNull mark that restaurant and orderNumber carry, so under these
    // annotations it is the only argument that may be null.
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, orderNumber, clearStack, orderStatus);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean goBack) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(goBack);
  }

  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      String orderNumber, boolean goBack) {
    // The order is identified here by a String number, followed by the goBack flag.
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderNumber, goBack);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean takeAway, boolean goBack) {
    // The arguments go in the order categoryId, takeAway, goBack, matching the callee's parameter
    // order.
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(categoryId, takeAway, goBack);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      String url) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(url);
  }

  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    // Returns the NavDirections built by the graph method, with no argument to pass.
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
