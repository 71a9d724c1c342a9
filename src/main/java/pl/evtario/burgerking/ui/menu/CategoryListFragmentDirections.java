/*
 * Gives the menu category list screen static access to every global action of the main navigation
 * graph. Each method passes its parameters to the method of the same name on
 * NavigationGraphDirections and returns that result; nothing is stored between calls. Methods
 * without parameters return plain NavDirections. Methods with parameters return nested action
 * types of NavigationGraphDirections that carry those values to the destination.
 */
package pl.evtario.burgerking.ui.menu;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import pl.evtario.burgerking.NavigationGraphDirections;
import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.api.Restaurant;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

public class CategoryListFragmentDirections {
  /**
   * The constructor is private, so the class is used only through its static methods.
   */
  private CategoryListFragmentDirections() {
  }

  /**
   * Takes the same showDefaultMenu flag that CategoryListFragmentArgs requires, and passes it on
   * unchanged.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean showDefaultMenu) {
    return NavigationGraphDirections.actionGlobalCategoryListFragment(showDefaultMenu);
  }

  @NonNull
  public static NavDirections actionGlobalHomepageFragment() {
    return NavigationGraphDirections.actionGlobalHomepageFragment();
  }

  /**
   * Forwards seven values in the order given. Only filter is an object and it is marked non-null;
   * the ints and booleans are primitives and cannot be null.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductListFragment actionGlobalProductListFragment(
      int categoryId, int subCategoryId, boolean showPrices, boolean showDescriptions,
      @NonNull DeliveryFilter filter, boolean showImage, boolean showAllergen) {
    return NavigationGraphDirections.actionGlobalProductListFragment(categoryId, subCategoryId, showPrices, showDescriptions, filter, showImage, showAllergen);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(
      int Id, String name, String description, boolean showDescription, int[] allergens,
      boolean availability) {
    return NavigationGraphDirections.actionGlobalProductDetailsFragment(Id, name, description, showDescription, allergens, availability);
  }

  /**
   * Like the category list action, this takes a single showDefaultMenu flag and forwards it
   * unchanged.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean showDefaultMenu) {
    return NavigationGraphDirections.actionGlobalOverflowMenuFragment(showDefaultMenu);
  }

  /**
   * Two display flags plus a non-null DeliveryFilter, passed on in the same order.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean showPrices, boolean showDescriptions, @NonNull DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalDeliveryMethodFragment(showPrices, showDescriptions, filter);
  }

  /**
   * Takes only three display flags; no filter goes with this action.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean showPrices, boolean showDescription, boolean showImage) {
    return NavigationGraphDirections.actionGlobalTakeAwayFragment(showPrices, showDescription, showImage);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalPromoListFragment actionGlobalPromoListFragment(
      boolean showPrices, @NonNull DeliveryFilter filter) {
    return NavigationGraphDirections.actionGlobalPromoListFragment(showPrices, filter);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean showDescription) {
    return NavigationGraphDirections.actionGlobalCouponListFragment(showDescription);
  }

  /**
   * Passes the whole Coupon object to the action, not an id.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    return NavigationGraphDirections.actionGlobalCouponDetailFragment(coupon);
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean showPrices) {
    return NavigationGraphDirections.actionGlobalRestaurantMapFragment(showPrices);
  }

  /**
   * Pairs an int restaurantId with two display flags, all forwarded as given.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean showPrices, boolean showDescription) {
    return NavigationGraphDirections.actionGlobalRestaurantDetailsFragment(restaurantId, showPrices, showDescription);
  }

  @NonNull
  public static NavDirections actionGlobalSettingsFragment() {
    return NavigationGraphDirections.actionGlobalSettingsFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalPdfFragment actionGlobalPdfFragment(
      @NonNull String title, @NonNull String url) {
    return NavigationGraphDirections.actionGlobalPdfFragment(url, title);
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
   * Needs four values: three non-null objects (the Restaurant, an address string and a street
   * string) and the takeAway flag.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalOrderStep3Fragment actionGlobalOrderStep3Fragment(
      @NonNull Restaurant restaurant, @NonNull String address, boolean takeAway,
      @NonNull String street) {
    return NavigationGraphDirections.actionGlobalOrderStep3Fragment(restaurant, address, takeAway, street);
  }

  @NonNull
  public static NavDirections actionGlobalChangeUserNameFragment() {
    return NavigationGraphDirections.actionGlobalChangeUserNameFragment();
  }

  @NonNull
  public static NavigationGraphDirections.ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean showPrices) {
    return NavigationGraphDirections.actionGlobalHistoryListFragment(showPrices);
  }

  /**
   * orderId is a String here, unlike the int ids that the other actions in this class take.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean showPrices) {
    return NavigationGraphDirections.actionGlobalHistoryDetailsFragment(orderId, showPrices);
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
   * menuCategoryId is forwarded together with the price and description flags.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int menuCategoryId, boolean showPrices, boolean showDescriptions) {
    return NavigationGraphDirections.actionGlobalSubCategoryListFragment(menuCategoryId, showPrices, showDescriptions);
  }

  @NonNull
  public static NavDirections actionGlobalEditAgreementFragment() {
    return NavigationGraphDirections.actionGlobalEditAgreementFragment();
  }

  /**
   * The allergen is identified by a non-null string code rather than a number.
   */
  @NonNull
  public static NavigationGraphDirections.ActionGlobalAllergenFragment actionGlobalAllergenFragment(
      @NonNull String allergenCode) {
    return NavigationGraphDirections.actionGlobalAllergenFragment(allergenCode);
  }

  @NonNull
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    // Reaches the phone-number change screen through the main graph.
    // LoginNavigationGraphDirections has its own action of the same name for the login graph.
    return NavigationGraphDirections.actionGlobalChangePhoneNumberFragment();
  }
}
