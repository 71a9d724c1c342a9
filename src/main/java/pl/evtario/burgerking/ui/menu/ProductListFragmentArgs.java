/*
 * Holds the seven arguments of the product list screen in one untyped map keyed by argument name,
 * and converts them to and from an Android Bundle. fromBundle reads each key in a fixed order and
 * throws on the first one that is missing, so any instance it returns has all seven. The Builder
 * fills its own map with the same keys, from its constructor arguments or from an existing
 * instance, and build copies that map into a new object. Typed getters unbox from the map; equals,
 * hashCode and toString all read through them, and toBundle writes the keys back under the same
 * names.
 */
package pl.evtario.burgerking.ui.menu;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

import pl.evtario.burgerking.ui.promo.DeliveryFilter;

/**
 * Implements the NavArgs marker from Jetpack Navigation. The values live only in the arguments
 * map, not in typed fields.
 */
public class ProductListFragmentArgs implements NavArgs {
  /**
   * Raw map from argument name to boxed value. Each getter casts out of it, so a missing key would
   * make the int and boolean getters throw NullPointerException when unboxing.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which then puts every key or throws.
   */
  private ProductListFragmentArgs() {
  }

  private ProductListFragmentArgs(HashMap argumentsMap) {
    // putAll copies the Builder's entries, so later setter calls on that Builder leave this
    // instance unchanged.
    arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProductListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProductListFragmentArgs __result = new ProductListFragmentArgs();
    // Set before any read so that a Parcelable or Serializable DeliveryFilter stored in the bundle
    // can be rebuilt with this app's classes.
    bundle.setClassLoader(ProductListFragmentArgs.class.getClassLoader());
    // Keys are checked in a fixed order, and the first missing one throws IllegalArgumentException
    // naming it. No key has a fallback value.
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      // If the key holds a value that is not an int, Bundle.getInt returns 0 instead of throwing.
      // A wrongly typed entry therefore becomes categoryId 0.
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("subCategoryId")) {
      int subCategoryId;
      subCategoryId = bundle.getInt("subCategoryId");
      __result.arguments.put("subCategoryId", subCategoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"subCategoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu;
      showDefaultMenu = bundle.getBoolean("showDefaultMenu");
      __result.arguments.put("showDefaultMenu", showDefaultMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"showDefaultMenu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showFilters")) {
      boolean showFilters;
      showFilters = bundle.getBoolean("showFilters");
      __result.arguments.put("showFilters", showFilters);
    } else {
      throw new IllegalArgumentException("Required argument \"showFilters\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("forceFilter")) {
      // The check runs at run time on DeliveryFilter itself. An enum passes because every Java
      // enum is Serializable, while a type that is neither throws UnsupportedOperationException
      // even with the key present.
      if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
        // The cast throws ClassCastException if the key holds some other type.
        DeliveryFilter forceFilter = (DeliveryFilter) bundle.get("forceFilter");
        // A key that is present with a null value is rejected, so getForceFilter never returns
        // null for an instance made here.
        if (forceFilter == null) {
          throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
        }
        __result.arguments.put("forceFilter", forceFilter);
      } else {
        throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    } else {
      throw new IllegalArgumentException("Required argument \"forceFilter\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fromMenu")) {
      boolean fromMenu;
      fromMenu = bundle.getBoolean("fromMenu");
      __result.arguments.put("fromMenu", fromMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"fromMenu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showInBothMenus")) {
      boolean showInBothMenus;
      showInBothMenus = bundle.getBoolean("showInBothMenus");
      __result.arguments.put("showInBothMenus", showInBothMenus);
    } else {
      throw new IllegalArgumentException("Required argument \"showInBothMenus\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getCategoryId() {
    // Every instance from fromBundle or the Builder carries this key, so the unboxing cast never
    // meets null.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public DeliveryFilter getForceFilter() {
    // Non-null by the checks in fromBundle, the Builder constructor and setForceFilter.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // Writes only keys present in the map, under the names fromBundle reads. For example,
    // categoryId 5 goes out through putInt and comes back as 5.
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
      // A Parcelable DeliveryFilter is written with putParcelable; otherwise a Serializable one,
      // such as an enum, goes through putSerializable. Either way, fromBundle reads it back with
      // bundle.get.
      if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || forceFilter == null) {
        __result.putParcelable("forceFilter", (Parcelable) Parcelable.class.cast(forceFilter));
      } else if (Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
        __result.putSerializable("forceFilter", (Serializable) Serializable.class.cast(forceFilter));
      } else {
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
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    ProductListFragmentArgs that = (ProductListFragmentArgs) object;
    // Each key is compared first by presence, then by value. Since every instance holds all seven
    // keys, equality comes down to the values.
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
    // Null-aware comparison using DeliveryFilter.equals; for an enum this is identity.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and folds in each value as 31 * result + value, with booleans as 1 or 0, in the
    // same order equals uses, so equal objects get equal hashes. For example, categoryId 1 gives
    // 32 after the first step. Seven multiplications by 31 exceed int range and wrap silently.
    int result = 1;
    result = 31 * result + getCategoryId();
    result = 31 * result + getSubCategoryId();
    result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
    result = 31 * result + (getShowFilters() ? 1 : 0);
    result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
    result = 31 * result + (getFromMenu() ? 1 : 0);
    result = 31 * result + (getShowInBothMenus() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Built through the getters, so it needs every key present, as all instances made here have.
    return "ProductListFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", subCategoryId=" + getSubCategoryId()
        + ", showDefaultMenu=" + getShowDefaultMenu()
        + ", showFilters=" + getShowFilters()
        + ", forceFilter=" + getForceFilter()
        + ", fromMenu=" + getFromMenu()
        + ", showInBothMenus=" + getShowInBothMenus()
        + "}";
  }

  /**
   * Mutable builder over its own map with the same seven keys. It can start from all values or
   * from a copy of an existing instance, and its setters return this for chaining.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int categoryId, int subCategoryId, boolean showDefaultMenu, boolean showFilters, @NonNull DeliveryFilter forceFilter, boolean fromMenu, boolean showInBothMenus) {
      arguments.put("categoryId", categoryId);
      arguments.put("subCategoryId", subCategoryId);
      arguments.put("showDefaultMenu", showDefaultMenu);
      arguments.put("showFilters", showFilters);
      // The null check comes after the first four puts, but a throw here discards the whole
      // Builder, so no half-filled one escapes.
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      arguments.put("forceFilter", forceFilter);
      arguments.put("fromMenu", fromMenu);
      arguments.put("showInBothMenus", showInBothMenus);
    }

    public Builder(@NonNull ProductListFragmentArgs original) {
      // Copies the entries, so setters on this Builder do not alter original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ProductListFragmentArgs build() {
      // The private constructor copies the map, so one Builder can build several independent
      // instances, each with the values set up to that call.
      ProductListFragmentArgs result = new ProductListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    @NonNull
    public Builder setSubCategoryId(int subCategoryId) {
      this.arguments.put("subCategoryId", subCategoryId);
      return this;
    }

    @NonNull
    public Builder setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    @NonNull
    public Builder setShowFilters(boolean showFilters) {
      this.arguments.put("showFilters", showFilters);
      return this;
    }

    @NonNull
    public Builder setForceFilter(@NonNull DeliveryFilter forceFilter) {
      // Rejects null so every built instance keeps a non-null forceFilter, matching fromBundle.
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      return this;
    }

    @NonNull
    public Builder setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    @NonNull
    public Builder setShowInBothMenus(boolean showInBothMenus) {
      this.arguments.put("showInBothMenus", showInBothMenus);
      return this;
    }

    @SuppressWarnings("unchecked")
    public int getCategoryId() {
      // Builder getters read its current map, so they reflect setters already called.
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
  }
}
