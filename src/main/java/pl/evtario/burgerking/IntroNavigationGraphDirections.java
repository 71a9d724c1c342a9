/*
 * Builds the NavDirections objects that a NavController consumes to follow the global actions of a
 * navigation graph, with one static factory per action. Actions without arguments return an
 * ActionOnlyNavDirections that holds only the action id. Actions with arguments return a nested
 * class that keeps its values in a private map and lets callers change them through chained
 * setters. That class turns the values into a Bundle in getArguments when navigation asks for
 * them. Each nested class fixes its own action id, rejects null for required object arguments both
 * at construction and in setters, and builds equality, hashing and text from the same map, so two
 * directions with equal values and the same action id compare equal.
 */
package pl.evtario.burgerking;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import pl.evtario.burgerking.api.Coupon;
import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Holds static factories only, and the private constructor below stops it from being instantiated.
 * The suppression silences lint warnings such as those for the raw HashMap types and unchecked
 * casts in the nested classes.
 */
@SuppressWarnings("ALL")
public class IntroNavigationGraphDirections {
  /**
   * Never called, because every member is static and no instance is needed.
   */
  private IntroNavigationGraphDirections() {
  }

  /**
   * Takes no arguments, so the returned directions carry only the action id and an empty argument
   * Bundle, and the destination has nothing to read from them.
   */
  public static NavDirections actionGlobalDeliveryFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deliveryFragment);
  }

  /**
   * All three flags are required and have no defaults here, so every caller must choose each one.
   * The returned object can still be adjusted with its setters before it is passed to navigate.
   */
  public static ActionGlobalTakeAwayFragment actionGlobalTakeAwayFragment(
      boolean introActivityFlag, boolean openMenuAfterChoose, boolean showInBottomContainer) {
    return new ActionGlobalTakeAwayFragment(introActivityFlag, openMenuAfterChoose, showInBottomContainer);
  }

  /**
   * restaurantId is stored as a boxed Integer and later written with putInt. Any int, including
   * zero or a negative value, passes through unchanged, because no range check happens on this
   * side.
   */
  public static ActionGlobalRestaurantDetailsFragment actionGlobalRestaurantDetailsFragment(
      int restaurantId, boolean introActivityFlag, boolean openMenuAfterChoose) {
    return new ActionGlobalRestaurantDetailsFragment(restaurantId, introActivityFlag, openMenuAfterChoose);
  }

  /**
   * Returns a fresh mutable object on each call, so two callers never share state even when they
   * pass the same flag.
   */
  public static ActionGlobalHistoryListFragment actionGlobalHistoryListFragment(
      boolean introActivityFlag) {
    return new ActionGlobalHistoryListFragment(introActivityFlag);
  }

  /**
   * orderId must be non-null. The constructor throws IllegalArgumentException before anything is
   * stored, so the failure shows at the call site rather than at the destination.
   */
  public static ActionGlobalHistoryDetailsFragment actionGlobalHistoryDetailsFragment(
      @NonNull String orderId, boolean introActivityFlag) {
    return new ActionGlobalHistoryDetailsFragment(orderId, introActivityFlag);
  }

  /**
   * Same shape as the history list factory: one flag and a new object per call. The two differ
   * only in the action id their directions report.
   */
  public static ActionGlobalRestaurantMapFragment actionGlobalRestaurantMapFragment(
      boolean introActivityFlag) {
    return new ActionGlobalRestaurantMapFragment(introActivityFlag);
  }

  /**
   * One flag, no validation needed, because a primitive boolean cannot be null.
   */
  public static ActionGlobalCouponListFragment actionGlobalCouponListFragment(
      boolean introActivityFlag) {
    return new ActionGlobalCouponListFragment(introActivityFlag);
  }

  /**
   * The Coupon reference is handed through as is. A null coupon makes the constructor throw
   * IllegalArgumentException.
   */
  public static ActionGlobalCouponDetailFragment actionGlobalCouponDetailFragment(
      @NonNull Coupon coupon) {
    return new ActionGlobalCouponDetailFragment(coupon);
  }

  /**
   * Only showDefaultMenu is passed, and it is required, so there is no way to leave it unset.
   */
  public static ActionGlobalCategoryListFragment actionGlobalCategoryListFragment(
      boolean showDefaultMenu) {
    return new ActionGlobalCategoryListFragment(showDefaultMenu);
  }

  /**
   * Seven arguments in a fixed positional order. Because categoryId and subCategoryId are both
   * int, swapping them still compiles, so check the order at each call site.
   */
  public static ActionGlobalProductListFragment actionGlobalProductListFragment(int categoryId,
      int subCategoryId, boolean showDefaultMenu, boolean showFilters,
      @NonNull DeliveryFilter forceFilter, boolean fromMenu, boolean showInBothMenus) {
    return new ActionGlobalProductListFragment(categoryId, subCategoryId, showDefaultMenu, showFilters, forceFilter, fromMenu, showInBothMenus);
  }

  /**
   * Three arguments, and none of them can be null. The directions always hold all three.
   */
  public static ActionGlobalSubCategoryListFragment actionGlobalSubCategoryListFragment(
      int categoryId, boolean showDefaultMenu, boolean fromMenu) {
    return new ActionGlobalSubCategoryListFragment(categoryId, showDefaultMenu, fromMenu);
  }

  /**
   * deliveryType and sourceForAnalytics may be null, while subCategoryId must be a non-null int
   * array. An empty array is allowed.
   */
  public static ActionGlobalProductDetailsFragment actionGlobalProductDetailsFragment(int productId,
      String deliveryType, String sourceForAnalytics, boolean showDefaultMenu,
      @NonNull int[] subCategoryId, boolean fromMenu) {
    return new ActionGlobalProductDetailsFragment(productId, deliveryType, sourceForAnalytics, showDefaultMenu, subCategoryId, fromMenu);
  }

  /**
   * forceFilter is required and checked for null by the constructor. showDefaultMenu is a plain
   * flag.
   */
  public static ActionGlobalPromoListFragment actionGlobalPromoListFragment(boolean showDefaultMenu,
      @NonNull DeliveryFilter forceFilter) {
    return new ActionGlobalPromoListFragment(showDefaultMenu, forceFilter);
  }

  /**
   * Both strings are required, and the constructor checks pdfUrl first, then pageTitle.
   */
  public static ActionGlobalPdfFragment actionGlobalPdfFragment(@NonNull String pdfUrl,
      @NonNull String pageTitle) {
    return new ActionGlobalPdfFragment(pdfUrl, pageTitle);
  }

  /**
   * Single-flag directions, built the same way as the history list and map factories.
   */
  public static ActionGlobalOverflowMenuFragment actionGlobalOverflowMenuFragment(
      boolean introActivityFlag) {
    return new ActionGlobalOverflowMenuFragment(introActivityFlag);
  }

  /**
   * Argument-free action, so it reuses the library ActionOnlyNavDirections instead of a nested
   * class.
   */
  public static NavDirections actionGlobalFavouritesFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_favouritesFragment);
  }

  /**
   * Argument-free, so equality of the returned object depends only on the action id and its empty
   * arguments.
   */
  public static NavDirections actionGlobalSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_settingsFragment);
  }

  /**
   * Argument-free action, and each call creates a new ActionOnlyNavDirections.
   */
  public static NavDirections actionGlobalEditAgreementFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_editAgreementFragment);
  }

  /**
   * Argument-free action, with no values to set before navigating.
   */
  public static NavDirections actionGlobalUserDataFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_userDataFragment);
  }

  /**
   * Argument-free action. Any data the destination needs must come from somewhere other than this
   * Bundle.
   */
  public static NavDirections actionGlobalChangeUserNameFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_changeUserNameFragment);
  }

  /**
   * Argument-free action built on the library class.
   */
  public static NavDirections actionGlobalContactUsFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_contactUsFragment);
  }

  /**
   * Argument-free action, and the directions carry only the action id.
   */
  public static NavDirections actionGlobalChangePhoneNumberFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_changePhoneNumberFragment);
  }

  /**
   * Argument-free action, handled the same way as the other settings-related actions above.
   */
  public static NavDirections actionGlobalChangePasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_changePasswordFragment);
  }

  /**
   * Two flags plus a required DeliveryFilter. A null filter is rejected by the constructor with
   * IllegalArgumentException.
   */
  public static ActionGlobalDeliveryMethodFragment actionGlobalDeliveryMethodFragment(
      boolean introActivityFlag, boolean openMenuAfterChoose, @NonNull DeliveryFilter forceFilter) {
    return new ActionGlobalDeliveryMethodFragment(introActivityFlag, openMenuAfterChoose, forceFilter);
  }

  /**
   * Argument-free action, which, like the other argument-free factories, returns NavDirections
   * rather than a named type.
   */
  public static NavDirections actionGlobalDeliveryIntroBottomSheetFragment() {
    return new ActionOnlyNavDirections(R.id.action_global_deliveryIntroBottomSheetFragment);
  }

  /**
   * Directions for the take-away action, carrying three booleans. The map is filled entirely in
   * the constructor, so every key the getters read is present from the start.
   */
  public static class ActionGlobalTakeAwayFragment implements NavDirections {
    /**
     * Raw map from argument name to boxed value. getArguments, the getters, equals, hashCode and
     * toString all read it, and each setter overwrites one entry in place.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances only come from the outer factory. It puts all three keys, which is
     * what lets the getters unbox without ever meeting a missing entry.
     */
    private ActionGlobalTakeAwayFragment(boolean introActivityFlag, boolean openMenuAfterChoose,
        boolean showInBottomContainer) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
      this.arguments.put("showInBottomContainer", showInBottomContainer);
    }

    /**
     * Returns this so calls can be chained. Changing a value after the object is used as a key
     * changes hashCode, which would strand the object in a HashMap or HashSet.
     */
    public ActionGlobalTakeAwayFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Replaces the stored value. The key already exists, so the map still holds exactly three
     * entries.
     */
    public ActionGlobalTakeAwayFragment setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
      return this;
    }

    /**
     * Chained setter like the others. When the same setter is called twice, the last call wins.
     */
    public ActionGlobalTakeAwayFragment setShowInBottomContainer(boolean showInBottomContainer) {
      this.arguments.put("showInBottomContainer", showInBottomContainer);
      return this;
    }

    /**
     * Copies each present map entry into a new Bundle under the same key, using putBoolean for the
     * flags. Because each call builds a fresh Bundle, a caller editing the result does not change
     * this object.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The containsKey guard skips absent keys. Here the constructor always sets all three, so
      // every branch runs and the Bundle ends with three entries.
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      if (arguments.containsKey("openMenuAfterChoose")) {
        boolean openMenuAfterChoose = (boolean) arguments.get("openMenuAfterChoose");
        __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
      }
      if (arguments.containsKey("showInBottomContainer")) {
        boolean showInBottomContainer = (boolean) arguments.get("showInBottomContainer");
        __result.putBoolean("showInBottomContainer", showInBottomContainer);
      }
      return __result;
    }

    /**
     * Fixed for the class, so no setter can change which action these directions follow. The id
     * also takes part in equals and hashCode.
     */
    @Override
    public int getActionId() {
      return R.id.action_global_takeAwayFragment;
    }

    /**
     * Unboxes the stored Boolean. It could throw NullPointerException only if the key held null,
     * and the boolean-only constructor and setter never store null.
     */
    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenMenuAfterChoose() {
      return (boolean) arguments.get("openMenuAfterChoose");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowInBottomContainer() {
      return (boolean) arguments.get("showInBottomContainer");
    }

    /**
     * Two instances match when each key is present in both or in neither, each value is equal, and
     * the action ids agree. The getClass comparison keeps every other NavDirections type from
     * matching.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalTakeAwayFragment that = (ActionGlobalTakeAwayFragment) object;
      // Presence is compared before value, so a key missing on one side is not mistaken for an
      // equal value. For this class both sides always hold every key.
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
        return false;
      }
      if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
        return false;
      }
      if (arguments.containsKey("showInBottomContainer") != that.arguments.containsKey("showInBottomContainer")) {
        return false;
      }
      if (getShowInBottomContainer() != that.getShowInBottomContainer()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Folds the values in a fixed order with multiplier 31, counting each boolean as 1 or 0, then
     * adds the action id. Example with true, false, true: 1 becomes 32, then 992, then 30753, then
     * 953343 plus the action id. The int arithmetic wraps silently on overflow.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
      result = 31 * result + (getShowInBottomContainer() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Reads the same getters as equals. The action id appears as the raw integer resource id, not
     * as a name.
     */
    @Override
    public String toString() {
      return "ActionGlobalTakeAwayFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + ", openMenuAfterChoose=" + getOpenMenuAfterChoose() + ", showInBottomContainer=" + getShowInBottomContainer() + "}";
    }
  }

  /**
   * Directions for the restaurant details action: an int id plus two flags, all set in the
   * constructor.
   */
  public static class ActionGlobalRestaurantDetailsFragment implements NavDirections {
    /**
     * Plays the same role as in the other direction classes. The id is held as a boxed Integer.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Stores the id first, then the flags. Insertion order does not matter to HashMap, and
     * getArguments uses its own fixed order.
     */
    private ActionGlobalRestaurantDetailsFragment(int restaurantId, boolean introActivityFlag,
        boolean openMenuAfterChoose) {
      this.arguments.put("restaurantId", restaurantId);
      this.arguments.put("introActivityFlag", introActivityFlag);
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
    }

    /**
     * Overwrites the id in place and returns this for chaining. There is no validation, so zero or
     * negative ids are accepted.
     */
    public ActionGlobalRestaurantDetailsFragment setRestaurantId(int restaurantId) {
      this.arguments.put("restaurantId", restaurantId);
      return this;
    }

    /**
     * Chained flag setter. The new value replaces the existing entry.
     */
    public ActionGlobalRestaurantDetailsFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Chained flag setter, with no effect on the other two entries.
     */
    public ActionGlobalRestaurantDetailsFragment setOpenMenuAfterChoose(
        boolean openMenuAfterChoose) {
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
      return this;
    }

    /**
     * Writes restaurantId with putInt and the flags with putBoolean. The destination must read
     * each key with the matching typed getter, because a Bundle getter of another type does not
     * return the stored value.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Always true here, because the constructor stores the id, so the Bundle always contains
      // restaurantId.
      if (arguments.containsKey("restaurantId")) {
        int restaurantId = (int) arguments.get("restaurantId");
        __result.putInt("restaurantId", restaurantId);
      }
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      if (arguments.containsKey("openMenuAfterChoose")) {
        boolean openMenuAfterChoose = (boolean) arguments.get("openMenuAfterChoose");
        __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_restaurantDetailsFragment;
    }

    /**
     * Unboxes the stored Integer. The constructor guarantees the key exists, so no default value
     * is needed.
     */
    @SuppressWarnings("unchecked")
    public int getRestaurantId() {
      return (int) arguments.get("restaurantId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenMenuAfterChoose() {
      return (boolean) arguments.get("openMenuAfterChoose");
    }

    /**
     * Compares the id, then each flag, then the action id, and returns false at the first
     * difference.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalRestaurantDetailsFragment that = (ActionGlobalRestaurantDetailsFragment) object;
      if (arguments.containsKey("restaurantId") != that.arguments.containsKey("restaurantId")) {
        return false;
      }
      // Compares primitives after unboxing, so two equal ids held in distinct Integer objects
      // still count as equal.
      if (getRestaurantId() != that.getRestaurantId()) {
        return false;
      }
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
        return false;
      }
      if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with restaurantId 5, introActivityFlag true and openMenuAfterChoose false: 31 + 5 =
     * 36, then 31·36 + 1 = 1117, then 31·1117 = 34627, then 31·34627 = 1073437, plus the action
     * id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getRestaurantId();
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the id and flags in the same order as the constructor.
     */
    @Override
    public String toString() {
      return "ActionGlobalRestaurantDetailsFragment(actionId=" + getActionId() + "){restaurantId=" + getRestaurantId() + ", introActivityFlag=" + getIntroActivityFlag() + ", openMenuAfterChoose=" + getOpenMenuAfterChoose() + "}";
    }
  }

  /**
   * Directions for the history list action, with a single flag.
   */
  public static class ActionGlobalHistoryListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The only key is introActivityFlag, so the map holds exactly one entry for the object's whole
     * life.
     */
    private ActionGlobalHistoryListFragment(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    /**
     * Overwrites the single entry and returns this.
     */
    public ActionGlobalHistoryListFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Produces a one-entry Bundle. The guard is always true because the constructor stores the
     * key.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_historyListFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    /**
     * With one argument, the comparison reduces to the flag and the action id.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalHistoryListFragment that = (ActionGlobalHistoryListFragment) object;
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example: flag true gives 31·1 + 1 = 32, then 31·32 = 992 plus the action id. Flag false
     * gives 961 plus the action id, so the two states never hash alike for the same action.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalHistoryListFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + "}";
    }
  }

  /**
   * Directions for the history details action: a required order id string and a flag.
   */
  public static class ActionGlobalHistoryDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Checks orderId before storing anything, so a null leaves no half-built object. An empty
     * string is accepted, because only null is rejected.
     */
    private ActionGlobalHistoryDetailsFragment(@NonNull String orderId,
        boolean introActivityFlag) {
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderId", orderId);
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    public ActionGlobalHistoryDetailsFragment setOrderId(@NonNull String orderId) {
      if (orderId == null) {
        throw new IllegalArgumentException("Argument \"orderId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("orderId", orderId);
      return this;
    }

    public ActionGlobalHistoryDetailsFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Writes the order id with putString and the flag with putBoolean.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("orderId")) {
        String orderId = (String) arguments.get("orderId");
        __result.putString("orderId", orderId);
      }
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_historyDetailsFragment;
    }

    /**
     * Casts the stored String without copying it. Strings are immutable, so the caller cannot
     * alter the stored value through the returned reference.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getOrderId() {
      return (String) arguments.get("orderId");
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    /**
     * Checks presence and value for the id, then for the flag, then compares the action ids.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalHistoryDetailsFragment that = (ActionGlobalHistoryDetailsFragment) object;
      if (arguments.containsKey("orderId") != that.arguments.containsKey("orderId")) {
        return false;
      }
      // Compares the strings by content, with null handled. The null branch cannot be reached for
      // values set through this class, because the constructor and setter both reject null.
      if (getOrderId() != null ? !getOrderId().equals(that.getOrderId()) : that.getOrderId() != null) {
        return false;
      }
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * The order id contributes its String.hashCode, so equal ids held in different String objects
     * hash alike, which matches equals.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getOrderId() != null ? getOrderId().hashCode() : 0);
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalHistoryDetailsFragment(actionId=" + getActionId() + "){orderId=" + getOrderId() + ", introActivityFlag=" + getIntroActivityFlag() + "}";
    }
  }

  /**
   * Directions for the restaurant map action with one flag. Its structure matches the history list
   * directions except for the action id.
   */
  public static class ActionGlobalRestaurantMapFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the only argument, so the map size is fixed at one.
     */
    private ActionGlobalRestaurantMapFragment(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    public ActionGlobalRestaurantMapFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Builds a new Bundle with a single boolean entry on each call.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // This id is all that separates the class from the other single-flag directions. Because
      // equals checks getClass first, instances of different classes never compare equal, even
      // with the same flag.
      return R.id.action_global_restaurantMapFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast is sound because getClass equality was checked just above.
      ActionGlobalRestaurantMapFragment that = (ActionGlobalRestaurantMapFragment) object;
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Same two-term fold as the other single-flag classes: 992 or 961, plus this class's action
     * id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalRestaurantMapFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + "}";
    }
  }

  /**
   * Directions for the coupon list action, with one flag.
   */
  public static class ActionGlobalCouponListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Sets the flag at construction, so getIntroActivityFlag never meets a missing key.
     */
    private ActionGlobalCouponListFragment(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    /**
     * Chained setter that mutates this object rather than returning a copy.
     */
    public ActionGlobalCouponListFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * One guarded putBoolean, mirroring the constructor's single key.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_couponListFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    /**
     * Equality needs the same class, the same flag presence and value, and the same action id.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCouponListFragment that = (ActionGlobalCouponListFragment) object;
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Flag as 1 or 0, then the action id, with multiplier 31.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCouponListFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + "}";
    }
  }

  /**
   * Directions for the coupon detail action, carrying one Coupon object.
   */
  public static class ActionGlobalCouponDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Rejects null. The stored value is the caller's Coupon reference, so later changes to that
     * object show through getCoupon and in any Bundle built afterwards.
     */
    private ActionGlobalCouponDetailFragment(@NonNull Coupon coupon) {
      if (coupon == null) {
        throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("coupon", coupon);
    }

    /**
     * Same null rule as the constructor. It replaces the reference and returns this.
     */
    public ActionGlobalCouponDetailFragment setCoupon(@NonNull Coupon coupon) {
      if (coupon == null) {
        throw new IllegalArgumentException("Argument \"coupon\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("coupon", coupon);
      return this;
    }

    /**
     * Chooses how to put the Coupon into the Bundle from its class. A Parcelable Coupon goes
     * through putParcelable; otherwise a Serializable one goes through putSerializable; otherwise
     * the method throws UnsupportedOperationException.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("coupon")) {
        Coupon coupon = (Coupon) arguments.get("coupon");
        // The test checks Coupon.class, not the instance, so every call takes the same branch. The
        // null clause only routes a null value to putParcelable, and the constructor keeps null
        // out.
        if (Parcelable.class.isAssignableFrom(Coupon.class) || coupon == null) {
          __result.putParcelable("coupon", (Parcelable) Parcelable.class.cast(coupon));
        } else if (Serializable.class.isAssignableFrom(Coupon.class)) {
          __result.putSerializable("coupon", (Serializable) Serializable.class.cast(coupon));
        } else {
          // Reached only if Coupon implements neither interface. In that case every attempt to
          // read the arguments fails here, not when the object is constructed.
          throw new UnsupportedOperationException(Coupon.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_couponDetailFragment;
    }

    /**
     * Returns the stored reference, which is never null because the constructor and setter reject
     * null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Coupon getCoupon() {
      return (Coupon) arguments.get("coupon");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCouponDetailFragment that = (ActionGlobalCouponDetailFragment) object;
      if (arguments.containsKey("coupon") != that.arguments.containsKey("coupon")) {
        return false;
      }
      // Delegates to Coupon.equals, so two directions match only as far as Coupon defines value
      // equality. With the default Object.equals, that means the same instance.
      if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Uses Coupon.hashCode, which keeps hashing consistent with the equals above.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Embeds Coupon.toString unchanged.
     */
    @Override
    public String toString() {
      return "ActionGlobalCouponDetailFragment(actionId=" + getActionId() + "){coupon=" + getCoupon() + "}";
    }
  }

  /**
   * Directions for the category list action, carrying one showDefaultMenu flag.
   */
  public static class ActionGlobalCategoryListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the flag, so the map holds one entry from here on.
     */
    private ActionGlobalCategoryListFragment(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
    }

    /**
     * Chained setter that replaces the single entry.
     */
    public ActionGlobalCategoryListFragment setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    /**
     * Copies the flag with putBoolean into a new Bundle.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showDefaultMenu")) {
        boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
        __result.putBoolean("showDefaultMenu", showDefaultMenu);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_categoryListFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    /**
     * Same class, same flag and same action id make two instances equal.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalCategoryListFragment that = (ActionGlobalCategoryListFragment) object;
      if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
        return false;
      }
      if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with the flag false: 31·1 + 0 = 31, then 31·31 = 961 plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalCategoryListFragment(actionId=" + getActionId() + "){showDefaultMenu=" + getShowDefaultMenu() + "}";
    }
  }

  /**
   * Directions for the product list action: two ints, four booleans and a DeliveryFilter, seven
   * arguments in all.
   */
  public static class ActionGlobalProductListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The four values before forceFilter are stored before the null check runs. A thrown exception
     * discards the whole object, though, so no caller sees a partly filled map.
     */
    private ActionGlobalProductListFragment(int categoryId, int subCategoryId,
        boolean showDefaultMenu, boolean showFilters, @NonNull DeliveryFilter forceFilter,
        boolean fromMenu, boolean showInBothMenus) {
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("subCategoryId", subCategoryId);
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      this.arguments.put("showFilters", showFilters);
      // forceFilter is the only argument here that needs a null check, because the others are
      // primitives.
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      this.arguments.put("fromMenu", fromMenu);
      this.arguments.put("showInBothMenus", showInBothMenus);
    }

    /**
     * Replaces the category id with no range check and returns this.
     */
    public ActionGlobalProductListFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    /**
     * Replaces the sub-category id independently of categoryId. Nothing here keeps the two
     * consistent with each other.
     */
    public ActionGlobalProductListFragment setSubCategoryId(int subCategoryId) {
      this.arguments.put("subCategoryId", subCategoryId);
      return this;
    }

    public ActionGlobalProductListFragment setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    public ActionGlobalProductListFragment setShowFilters(boolean showFilters) {
      this.arguments.put("showFilters", showFilters);
      return this;
    }

    /**
     * Uses the same null rule as the constructor, so getForceFilter stays non-null.
     */
    public ActionGlobalProductListFragment setForceFilter(@NonNull DeliveryFilter forceFilter) {
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      return this;
    }

    public ActionGlobalProductListFragment setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    public ActionGlobalProductListFragment setShowInBothMenus(boolean showInBothMenus) {
      this.arguments.put("showInBothMenus", showInBothMenus);
      return this;
    }

    /**
     * Makes seven guarded copies in the constructor's order. forceFilter makes the same
     * Parcelable-or-Serializable choice as the Coupon directions, based on the declared
     * DeliveryFilter class.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryId")) {
        int categoryId = (int) arguments.get("categoryId");
        __result.putInt("categoryId", categoryId);
      }
      if (arguments.containsKey("subCategoryId")) {
        int subCategoryId = (int) arguments.get("subCategoryId");
        __result.putInt("subCategoryId", subCategoryId);
      }
      if (arguments.containsKey("showDefaultMenu")) {
        boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
        __result.putBoolean("showDefaultMenu", showDefaultMenu);
      }
      if (arguments.containsKey("showFilters")) {
        boolean showFilters = (boolean) arguments.get("showFilters");
        __result.putBoolean("showFilters", showFilters);
      }
      if (arguments.containsKey("forceFilter")) {
        DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
        // If DeliveryFilter is a Java enum and not Parcelable, the Serializable branch handles it,
        // since every enum implements Serializable.
        if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
          __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
        } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
          __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
        } else {
          // Reached only when DeliveryFilter is neither Parcelable nor Serializable, which makes
          // every read of these arguments fail.
          throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fromMenu")) {
        boolean fromMenu = (boolean) arguments.get("fromMenu");
        __result.putBoolean("fromMenu", fromMenu);
      }
      if (arguments.containsKey("showInBothMenus")) {
        boolean showInBothMenus = (boolean) arguments.get("showInBothMenus");
        __result.putBoolean("showInBothMenus", showInBothMenus);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_productListFragment;
    }

    /**
     * Unboxes the stored Integer. The key is always present because the constructor sets it.
     */
    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    public int getSubCategoryId() {
      return (int) arguments.get("subCategoryId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowFilters() {
      return (boolean) arguments.get("showFilters");
    }

    /**
     * Never null, because both the constructor and the setter reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryFilter getForceFilter() {
      return (DeliveryFilter) arguments.get("forceFilter");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMenu() {
      return (boolean) arguments.get("fromMenu");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowInBothMenus() {
      return (boolean) arguments.get("showInBothMenus");
    }

    /**
     * Walks the seven arguments in constructor order, checking presence and then value for each,
     * and compares the action ids last.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalProductListFragment that = (ActionGlobalProductListFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (arguments.containsKey("subCategoryId") != that.arguments.containsKey("subCategoryId")) {
        return false;
      }
      if (getSubCategoryId() != that.getSubCategoryId()) {
        return false;
      }
      if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
        return false;
      }
      if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
        return false;
      }
      if (arguments.containsKey("showFilters") != that.arguments.containsKey("showFilters")) {
        return false;
      }
      if (getShowFilters() != that.getShowFilters()) {
        return false;
      }
      if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
        return false;
      }
      // Equality of DeliveryFilter is delegated to its equals method. For an enum, that means the
      // same constant.
      if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
        return false;
      }
      if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
        return false;
      }
      if (getFromMenu() != that.getFromMenu()) {
        return false;
      }
      if (arguments.containsKey("showInBothMenus") != that.arguments.containsKey("showInBothMenus")) {
        return false;
      }
      if (getShowInBothMenus() != that.getShowInBothMenus()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Eight terms folded in constructor order. With categoryId 2 and subCategoryId 3 the first
     * steps give 31 + 2 = 33 and 31·33 + 3 = 1026. Six more multiplications by 31 push the value
     * past Integer.MAX_VALUE, and the int wraps, as hash arithmetic permits.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getCategoryId();
      result = 31 * result + getSubCategoryId();
      result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
      result = 31 * result + (getShowFilters() ? 1 : 0);
      result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
      result = 31 * result + (getFromMenu() ? 1 : 0);
      result = 31 * result + (getShowInBothMenus() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints every argument in constructor order. forceFilter uses its own toString.
     */
    @Override
    public String toString() {
      return "ActionGlobalProductListFragment(actionId=" + getActionId() + "){categoryId=" + getCategoryId() + ", subCategoryId=" + getSubCategoryId() + ", showDefaultMenu=" + getShowDefaultMenu() + ", showFilters=" + getShowFilters() + ", forceFilter=" + getForceFilter() + ", fromMenu=" + getFromMenu() + ", showInBothMenus=" + getShowInBothMenus() + "}";
    }
  }

  /**
   * Directions for the sub-category list action: a category id and two flags.
   */
  public static class ActionGlobalSubCategoryListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores all three keys, so the getters and getArguments always find them.
     */
    private ActionGlobalSubCategoryListFragment(int categoryId, boolean showDefaultMenu,
        boolean fromMenu) {
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      this.arguments.put("fromMenu", fromMenu);
    }

    /**
     * Replaces the id and returns this. Any int is accepted.
     */
    public ActionGlobalSubCategoryListFragment setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    /**
     * Chained flag setter.
     */
    public ActionGlobalSubCategoryListFragment setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    /**
     * Chained flag setter that leaves the other entries untouched.
     */
    public ActionGlobalSubCategoryListFragment setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    /**
     * Writes one int and two booleans under their argument names.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("categoryId")) {
        int categoryId = (int) arguments.get("categoryId");
        __result.putInt("categoryId", categoryId);
      }
      if (arguments.containsKey("showDefaultMenu")) {
        boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
        __result.putBoolean("showDefaultMenu", showDefaultMenu);
      }
      if (arguments.containsKey("fromMenu")) {
        boolean fromMenu = (boolean) arguments.get("fromMenu");
        __result.putBoolean("fromMenu", fromMenu);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_subCategoryListFragment;
    }

    /**
     * Unboxes the id that the constructor always stores.
     */
    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      return (int) arguments.get("categoryId");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMenu() {
      return (boolean) arguments.get("fromMenu");
    }

    /**
     * Compares the id, each flag and the action id, stopping at the first mismatch.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalSubCategoryListFragment that = (ActionGlobalSubCategoryListFragment) object;
      if (arguments.containsKey("categoryId") != that.arguments.containsKey("categoryId")) {
        return false;
      }
      if (getCategoryId() != that.getCategoryId()) {
        return false;
      }
      if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
        return false;
      }
      if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
        return false;
      }
      if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
        return false;
      }
      if (getFromMenu() != that.getFromMenu()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with categoryId 7, showDefaultMenu true and fromMenu false: 31 + 7 = 38, then 31·38
     * + 1 = 1179, then 31·1179 = 36549, then 31·36549 = 1133019, plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getCategoryId();
      result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
      result = 31 * result + (getFromMenu() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionGlobalSubCategoryListFragment(actionId=" + getActionId() + "){categoryId=" + getCategoryId() + ", showDefaultMenu=" + getShowDefaultMenu() + ", fromMenu=" + getFromMenu() + "}";
    }
  }

  /**
   * Directions for the product details action: an int, two nullable strings, a flag, an int array
   * and another flag.
   */
  public static class ActionGlobalProductDetailsFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * deliveryType and sourceForAnalytics have no null check, so null can be stored as a map
     * value. containsKey still reports the key, and getArguments writes null for it.
     */
    private ActionGlobalProductDetailsFragment(int productId, String deliveryType,
        String sourceForAnalytics, boolean showDefaultMenu, @NonNull int[] subCategoryId,
        boolean fromMenu) {
      this.arguments.put("productId", productId);
      this.arguments.put("deliveryType", deliveryType);
      this.arguments.put("sourceForAnalytics", sourceForAnalytics);
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      // Only the array is checked for null, and an empty array passes.
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      // Stores the caller's array itself. Later writes into that array change what this object
      // returns, compares and hashes.
      this.arguments.put("subCategoryId", subCategoryId);
      this.arguments.put("fromMenu", fromMenu);
    }

    public ActionGlobalProductDetailsFragment setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    /**
     * Accepts null, as the constructor does.
     */
    public ActionGlobalProductDetailsFragment setDeliveryType(String deliveryType) {
      this.arguments.put("deliveryType", deliveryType);
      return this;
    }

    /**
     * Accepts null. The value is passed on under its own key with putString.
     */
    public ActionGlobalProductDetailsFragment setSourceForAnalytics(String sourceForAnalytics) {
      this.arguments.put("sourceForAnalytics", sourceForAnalytics);
      return this;
    }

    public ActionGlobalProductDetailsFragment setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    /**
     * Rejects null and stores the given array by reference.
     */
    public ActionGlobalProductDetailsFragment setSubCategoryId(@NonNull int[] subCategoryId) {
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCategoryId", subCategoryId);
      return this;
    }

    public ActionGlobalProductDetailsFragment setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    /**
     * Writes the six arguments in constructor order: int, two strings, boolean, int array,
     * boolean.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("productId")) {
        int productId = (int) arguments.get("productId");
        __result.putInt("productId", productId);
      }
      // The key exists even when the value is null, so putString still runs and the Bundle holds
      // the key with a null value.
      if (arguments.containsKey("deliveryType")) {
        String deliveryType = (String) arguments.get("deliveryType");
        __result.putString("deliveryType", deliveryType);
      }
      if (arguments.containsKey("sourceForAnalytics")) {
        String sourceForAnalytics = (String) arguments.get("sourceForAnalytics");
        __result.putString("sourceForAnalytics", sourceForAnalytics);
      }
      if (arguments.containsKey("showDefaultMenu")) {
        boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
        __result.putBoolean("showDefaultMenu", showDefaultMenu);
      }
      if (arguments.containsKey("subCategoryId")) {
        // Written with putIntArray, so the destination must read it back as an int array.
        int[] subCategoryId = (int[]) arguments.get("subCategoryId");
        __result.putIntArray("subCategoryId", subCategoryId);
      }
      if (arguments.containsKey("fromMenu")) {
        boolean fromMenu = (boolean) arguments.get("fromMenu");
        __result.putBoolean("fromMenu", fromMenu);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_productDetailsFragment;
    }

    @SuppressWarnings("unchecked")
    public int getProductId() {
      return (int) arguments.get("productId");
    }

    @SuppressWarnings("unchecked")
    public String getDeliveryType() {
      return (String) arguments.get("deliveryType");
    }

    @SuppressWarnings("unchecked")
    public String getSourceForAnalytics() {
      return (String) arguments.get("sourceForAnalytics");
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    /**
     * Returns the stored array reference, not a copy, so changes made by the caller reach this
     * object.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public int[] getSubCategoryId() {
      return (int[]) arguments.get("subCategoryId");
    }

    @SuppressWarnings("unchecked")
    public boolean getFromMenu() {
      return (boolean) arguments.get("fromMenu");
    }

    /**
     * Compares the two nullable strings with a null-aware check and the array by content.
     * Everything else is compared by primitive value.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalProductDetailsFragment that = (ActionGlobalProductDetailsFragment) object;
      if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
        return false;
      }
      if (getProductId() != that.getProductId()) {
        return false;
      }
      if (arguments.containsKey("deliveryType") != that.arguments.containsKey("deliveryType")) {
        return false;
      }
      // Treats two nulls as equal and a single null as different.
      if (getDeliveryType() != null ? !getDeliveryType().equals(that.getDeliveryType()) : that.getDeliveryType() != null) {
        return false;
      }
      if (arguments.containsKey("sourceForAnalytics") != that.arguments.containsKey("sourceForAnalytics")) {
        return false;
      }
      if (getSourceForAnalytics() != null ? !getSourceForAnalytics().equals(that.getSourceForAnalytics()) : that.getSourceForAnalytics() != null) {
        return false;
      }
      if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
        return false;
      }
      if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
        return false;
      }
      if (arguments.containsKey("subCategoryId") != that.arguments.containsKey("subCategoryId")) {
        return false;
      }
      // Arrays.equals compares length and elements, so two distinct arrays holding {1, 2} are
      // equal here, where a reference comparison would say they differ.
      if (!Arrays.equals(getSubCategoryId(), that.getSubCategoryId())) {
        return false;
      }
      if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
        return false;
      }
      if (getFromMenu() != that.getFromMenu()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Arrays.hashCode matches the content-based equals above, and null strings contribute 0. For
     * the array term alone, {1, 2} hashes to 31·(31·1 + 1) + 2 = 994.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + getProductId();
      result = 31 * result + (getDeliveryType() != null ? getDeliveryType().hashCode() : 0);
      result = 31 * result + (getSourceForAnalytics() != null ? getSourceForAnalytics().hashCode() : 0);
      result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
      result = 31 * result + Arrays.hashCode(getSubCategoryId());
      result = 31 * result + (getFromMenu() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The array is joined with its default Object.toString, so this text shows a type tag and
      // identity hash instead of the element values.
      return "ActionGlobalProductDetailsFragment(actionId=" + getActionId() + "){productId=" + getProductId() + ", deliveryType=" + getDeliveryType() + ", sourceForAnalytics=" + getSourceForAnalytics() + ", showDefaultMenu=" + getShowDefaultMenu() + ", subCategoryId=" + getSubCategoryId() + ", fromMenu=" + getFromMenu() + "}";
    }
  }

  /**
   * Directions for the promo list action: a flag and a required DeliveryFilter.
   */
  public static class ActionGlobalPromoListFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * The flag is stored before forceFilter is checked. If the filter is null, the exception
     * discards the object.
     */
    private ActionGlobalPromoListFragment(boolean showDefaultMenu,
        @NonNull DeliveryFilter forceFilter) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
    }

    /**
     * Chained flag setter.
     */
    public ActionGlobalPromoListFragment setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    public ActionGlobalPromoListFragment setForceFilter(@NonNull DeliveryFilter forceFilter) {
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      return this;
    }

    /**
     * Writes the flag with putBoolean and the filter through the Parcelable-or-Serializable
     * choice.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("showDefaultMenu")) {
        boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
        __result.putBoolean("showDefaultMenu", showDefaultMenu);
      }
      if (arguments.containsKey("forceFilter")) {
        DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
        // The branch depends only on the declared DeliveryFilter class, so it is the same on every
        // call.
        if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
          __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
        } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
          __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
        } else {
          throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_promoListFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    /**
     * Returns the stored filter, which the null checks keep non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryFilter getForceFilter() {
      return (DeliveryFilter) arguments.get("forceFilter");
    }

    /**
     * Matches on the flag, the filter by equals, and the action id.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalPromoListFragment that = (ActionGlobalPromoListFragment) object;
      if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
        return false;
      }
      if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
        return false;
      }
      if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
        return false;
      }
      if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with showDefaultMenu true and a filter hash h: 31·1 + 1 = 32, then 31·32 + h = 992 +
     * h, then 31·(992 + h) plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
      result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Prints the flag, the filter's toString and the action id.
     */
    @Override
    public String toString() {
      return "ActionGlobalPromoListFragment(actionId=" + getActionId() + "){showDefaultMenu=" + getShowDefaultMenu() + ", forceFilter=" + getForceFilter() + "}";
    }
  }

  /**
   * Directions for the PDF action, with two required strings.
   */
  public static class ActionGlobalPdfFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * pdfUrl is checked and stored before pageTitle is checked. If pageTitle is null the
     * constructor throws and the object is discarded anyway.
     */
    private ActionGlobalPdfFragment(@NonNull String pdfUrl, @NonNull String pageTitle) {
      if (pdfUrl == null) {
        throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pdfUrl", pdfUrl);
      if (pageTitle == null) {
        throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageTitle", pageTitle);
    }

    /**
     * Rejects null and replaces the stored URL, returning this.
     */
    public ActionGlobalPdfFragment setPdfUrl(@NonNull String pdfUrl) {
      if (pdfUrl == null) {
        throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pdfUrl", pdfUrl);
      return this;
    }

    /**
     * Rejects null and replaces the stored title, returning this.
     */
    public ActionGlobalPdfFragment setPageTitle(@NonNull String pageTitle) {
      if (pageTitle == null) {
        throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("pageTitle", pageTitle);
      return this;
    }

    /**
     * Both strings go through putString. Neither is parsed or checked for format, so any non-null
     * text, including an empty string, is passed on.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("pdfUrl")) {
        String pdfUrl = (String) arguments.get("pdfUrl");
        __result.putString("pdfUrl", pdfUrl);
      }
      if (arguments.containsKey("pageTitle")) {
        String pageTitle = (String) arguments.get("pageTitle");
        __result.putString("pageTitle", pageTitle);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_pdfFragment;
    }

    /**
     * Never null, because both entry points reject null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getPdfUrl() {
      return (String) arguments.get("pdfUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageTitle() {
      return (String) arguments.get("pageTitle");
    }

    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      // The cast follows the getClass check above.
      ActionGlobalPdfFragment that = (ActionGlobalPdfFragment) object;
      if (arguments.containsKey("pdfUrl") != that.arguments.containsKey("pdfUrl")) {
        return false;
      }
      // Compares the URL by content, so two equal strings held in separate objects match.
      if (getPdfUrl() != null ? !getPdfUrl().equals(that.getPdfUrl()) : that.getPdfUrl() != null) {
        return false;
      }
      if (arguments.containsKey("pageTitle") != that.arguments.containsKey("pageTitle")) {
        return false;
      }
      if (getPageTitle() != null ? !getPageTitle().equals(that.getPageTitle()) : that.getPageTitle() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Both terms use String.hashCode. The fallbacks to 0 never trigger, because the setters and
     * constructor reject null.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getPdfUrl() != null ? getPdfUrl().hashCode() : 0);
      result = 31 * result + (getPageTitle() != null ? getPageTitle().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Shows both strings verbatim next to the action id.
     */
    @Override
    public String toString() {
      return "ActionGlobalPdfFragment(actionId=" + getActionId() + "){pdfUrl=" + getPdfUrl() + ", pageTitle=" + getPageTitle() + "}";
    }
  }

  /**
   * Directions for the overflow menu action, with one flag.
   */
  public static class ActionGlobalOverflowMenuFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Stores the single flag, so the map holds one entry.
     */
    private ActionGlobalOverflowMenuFragment(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
    }

    /**
     * Replaces the flag and returns this for chaining.
     */
    public ActionGlobalOverflowMenuFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Produces a one-entry Bundle holding the flag.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_overflowMenuFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    /**
     * Same single-flag comparison as the other one-argument classes, restricted to this exact
     * class by getClass.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalOverflowMenuFragment that = (ActionGlobalOverflowMenuFragment) object;
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Either 992 or 961 plus this action id, depending on the flag.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Text form holding the action id and the flag.
     */
    @Override
    public String toString() {
      return "ActionGlobalOverflowMenuFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + "}";
    }
  }

  /**
   * Directions for the delivery method action: two flags and a required DeliveryFilter.
   */
  public static class ActionGlobalDeliveryMethodFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Both flags are stored before the filter is checked. A null filter throws and the object is
     * never returned.
     */
    private ActionGlobalDeliveryMethodFragment(boolean introActivityFlag,
        boolean openMenuAfterChoose, @NonNull DeliveryFilter forceFilter) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
    }

    /**
     * Chained setter for the first flag.
     */
    public ActionGlobalDeliveryMethodFragment setIntroActivityFlag(boolean introActivityFlag) {
      this.arguments.put("introActivityFlag", introActivityFlag);
      return this;
    }

    /**
     * Chained setter for the second flag.
     */
    public ActionGlobalDeliveryMethodFragment setOpenMenuAfterChoose(boolean openMenuAfterChoose) {
      this.arguments.put("openMenuAfterChoose", openMenuAfterChoose);
      return this;
    }

    /**
     * Uses the same null rule as the constructor, so the filter can be replaced but never cleared.
     */
    public ActionGlobalDeliveryMethodFragment setForceFilter(@NonNull DeliveryFilter forceFilter) {
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      return this;
    }

    /**
     * Writes both flags with putBoolean, then the filter through the Parcelable-or-Serializable
     * choice.
     */
    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("introActivityFlag")) {
        boolean introActivityFlag = (boolean) arguments.get("introActivityFlag");
        __result.putBoolean("introActivityFlag", introActivityFlag);
      }
      if (arguments.containsKey("openMenuAfterChoose")) {
        boolean openMenuAfterChoose = (boolean) arguments.get("openMenuAfterChoose");
        __result.putBoolean("openMenuAfterChoose", openMenuAfterChoose);
      }
      if (arguments.containsKey("forceFilter")) {
        DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
        // Parcelable is checked before Serializable, so a DeliveryFilter implementing both is
        // always written as a Parcelable.
        if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
          __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
        } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
          __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
        } else {
          // Reached only when DeliveryFilter implements neither interface, which makes every call
          // here fail.
          throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_global_deliveryMethodFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean getIntroActivityFlag() {
      return (boolean) arguments.get("introActivityFlag");
    }

    @SuppressWarnings("unchecked")
    public boolean getOpenMenuAfterChoose() {
      return (boolean) arguments.get("openMenuAfterChoose");
    }

    /**
     * Returns the stored filter, which the constructor and setter keep non-null.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryFilter getForceFilter() {
      return (DeliveryFilter) arguments.get("forceFilter");
    }

    /**
     * Checks both flags, then the filter by equals, then the action id.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionGlobalDeliveryMethodFragment that = (ActionGlobalDeliveryMethodFragment) object;
      if (arguments.containsKey("introActivityFlag") != that.arguments.containsKey("introActivityFlag")) {
        return false;
      }
      if (getIntroActivityFlag() != that.getIntroActivityFlag()) {
        return false;
      }
      if (arguments.containsKey("openMenuAfterChoose") != that.arguments.containsKey("openMenuAfterChoose")) {
        return false;
      }
      if (getOpenMenuAfterChoose() != that.getOpenMenuAfterChoose()) {
        return false;
      }
      if (arguments.containsKey("forceFilter") != that.arguments.containsKey("forceFilter")) {
        return false;
      }
      if (getForceFilter() != null ? !getForceFilter().equals(that.getForceFilter()) : that.getForceFilter() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    /**
     * Example with both flags true and a filter hash h: 32, then 31·32 + 1 = 993, then 31·993 + h
     * = 30783 + h, then 31·(30783 + h) plus the action id.
     */
    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getIntroActivityFlag() ? 1 : 0);
      result = 31 * result + (getOpenMenuAfterChoose() ? 1 : 0);
      result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    /**
     * Lists the flags, then the filter's toString, after the action id.
     */
    @Override
    public String toString() {
      return "ActionGlobalDeliveryMethodFragment(actionId=" + getActionId() + "){introActivityFlag=" + getIntroActivityFlag() + ", openMenuAfterChoose=" + getOpenMenuAfterChoose() + ", forceFilter=" + getForceFilter() + "}";
    }
  }
}
