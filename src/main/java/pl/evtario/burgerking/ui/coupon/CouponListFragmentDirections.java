/*
 * Gives the coupon list screen one static method per global action of the main navigation graph,
 * so code in that screen can get directions through its own class. Every method is a one-line
 * pass-through: its parameters go into the NavigationGraphDirections method of the same name, and
 * that result is returned unchanged, with no fields or shared state here. Methods without
 * parameters return plain NavDirections, while the others return the graph's nested action type so
 * callers keep its typed members. A NavDirections value carries an action id and an argument
 * Bundle, which NavController.navigate consumes.
 */
package pl.evtario.burgerking.ui.coupon;

import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Method names match NavigationGraphDirections one to one, and parameter order matches too except
 * in actionGlobalPdfFragment. A new global action in the main graph is reachable through this
 * class only after a forwarder of the same shape is added here.
 */
public class CouponListFragmentDirections {
  /**
   * Private and empty, so the class cannot be instantiated and is used only through its static
   * methods.
   */
  private CouponListFragmentDirections() {
  }

  /**
   * isFirst is forwarded as is; this layer gives it no meaning and applies no default.
   */
  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean isFirst) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(isFirst);
  }

  /**
   * Returns only the NavDirections interface, so callers get no typed setters for this
   * destination.
   */
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int catId, int subCatId, boolean productIsOnPromo, boolean productIsFavourite,
      @Nullable DeliveryFilter deliveryFilter, boolean isNew, boolean isAvailable) {
    return NavigationGraphDirections.actionGlobalProductListFragment(catId, subCatId,
        productIsOnPromo, productIsFavourite, deliveryFilter, isNew, isAvailable);
  }

  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int productId, String productName, String code, boolean showBackButton,
      @Nullable int[] gToppings, boolean isAvailable) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(productId, productName,
        code, showBackButton, gToppings, isAvailable);
  }

  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean isFirst) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(isFirst);
  }

  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean isFirst, boolean back, DeliveryFilter deliveryFilter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(isFirst, back,
        deliveryFilter);
  }

  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean isFirst, boolean showBack, boolean showMap) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(isFirst, showBack, showMap);
  }

  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean isFirst, DeliveryFilter deliveryFilter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(isFirst, deliveryFilter);
  }

  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean isFirst) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(isFirst);
  }

  /**
   * The Coupon is handed on as received; no null check happens at this layer.
   */
  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean isFirst) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(isFirst);
  }

  /**
   * restaurantId is forwarded without any check, so a zero or negative id is passed on just like a
   * valid one.
   */
  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean showBack, boolean clickable) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, showBack,
        clickable);
  }

  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  /**
   * Takes title before url but calls NavigationGraphDirections with url first, so callers of this
   * class must pass (title, url). For example, actionGlobalPdfFragment("Regulations", link)
   * forwards as (link, "Regulations"). Both are Strings, so a mixed-up order compiles and only
   * shows at runtime.
   */
  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      String title, String url) {
    return NavigationGraphDirections.actionGlobalPdfFragment(url, title);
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
   * restaurant, telephone, lockedTelephone and telephoneText keep their order. telephone and
   * telephoneText are both Strings, so swapping them compiles without error.
   */
  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      Restaurant restaurant, String telephone, boolean lockedTelephone, String telephoneText) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, telephone,
        lockedTelephone, telephoneText);
  }

  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean isFirst) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(isFirst);
  }

  /**
   * orderId is a plain String, so an empty or null id is not rejected here; backButton is passed
   * through untouched.
   */
  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      String orderId, boolean backButton) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, backButton);
  }

  public static NavDirections actionGlobalContactUsFragment() {
    return NavigationGraphDirections.actionGlobalContactUsFragment();
  }

  public static NavDirections actionGlobalFavouritesFragment() {
    return NavigationGraphDirections.actionGlobalFavouritesFragment();
  }

  /**
   * Here the order is catId, isFirst, productIsOnPromo, which differs from
   * actionGlobalProductListFragment, where two ints come before the booleans. Each method's own
   * order must be followed.
   */
  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int catId, boolean isFirst, boolean productIsOnPromo) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(catId, isFirst,
        productIsOnPromo);
  }

  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * contentText is the only argument and is forwarded unchanged.
   */
  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      String contentText) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(contentText);
  }

  /**
   * Like the other argument-free actions, it returns plain NavDirections straight from
   * NavigationGraphDirections.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
