/*
 * Carries the six arguments of the product details destination in a HashMap keyed by argument
 * name, implementing the Navigation library's NavArgs. Values enter through fromBundle, which
 * requires every key and throws IllegalArgumentException for any missing one, or through the
 * Builder, whose main constructor takes all six at once. toBundle writes them back under the same
 * keys, so fromBundle(args.toBundle()) rebuilds an equal object. Getters cast map entries back to
 * their types, and equals and hashCode compare the stored values, using Arrays for the int array.
 */
package pl.evtario.burgerking.ui.product;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.Arrays;
import java.util.HashMap;

public class ProductDetailsFragmentArgs implements NavArgs {
  /**
   * Holds every argument under its name. Every instance built through fromBundle or Builder.build
   * has all six keys: fromBundle throws before returning if one is missing, and the main Builder
   * constructor puts all six.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Only fromBundle uses this empty constructor, and it fills the map itself before returning.
   */
  private ProductDetailsFragmentArgs() {
  }

  /**
   * Copies the Builder's entries into this instance's own map, so later setter calls on that
   * Builder do not change an already built object. The int array itself is shared, because putAll
   * copies only the reference.
   */
  private ProductDetailsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  public static ProductDetailsFragmentArgs fromBundle(Bundle bundle) {
    ProductDetailsFragmentArgs __result = new ProductDetailsFragmentArgs();
    // Set before any read so the Bundle unparcels its values with this app's class loader.
    bundle.setClassLoader(ProductDetailsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("productId")) {
      int productId;
      // containsKey has passed, so a value of another type under this key yields getInt's default
      // 0 rather than an exception.
      productId = bundle.getInt("productId");
      __result.arguments.put("productId", productId);
    } else {
      throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("deliveryType")) {
      String deliveryType;
      // Unlike subCategoryId, the strings get no null check: a key that is present but mapped to
      // null is stored as null.
      deliveryType = bundle.getString("deliveryType");
      __result.arguments.put("deliveryType", deliveryType);
    } else {
      throw new IllegalArgumentException("Required argument \"deliveryType\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("sourceForAnalytics")) {
      String sourceForAnalytics;
      sourceForAnalytics = bundle.getString("sourceForAnalytics");
      __result.arguments.put("sourceForAnalytics", sourceForAnalytics);
    } else {
      throw new IllegalArgumentException("Required argument \"sourceForAnalytics\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu;
      showDefaultMenu = bundle.getBoolean("showDefaultMenu");
      __result.arguments.put("showDefaultMenu", showDefaultMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"showDefaultMenu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("subCategoryId")) {
      int[] subCategoryId;
      subCategoryId = bundle.getIntArray("subCategoryId");
      // containsKey only proves that the key exists. A key mapped to null still fails here,
      // because the array is declared non-null.
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("subCategoryId", subCategoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"subCategoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fromMenu")) {
      boolean fromMenu;
      fromMenu = bundle.getBoolean("fromMenu");
      __result.arguments.put("fromMenu", fromMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"fromMenu\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public int getProductId() {
    // Unboxes the stored Integer. Every built instance has this key with a boxed primitive, so the
    // cast never sees null.
    return (int) arguments.get("productId");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @NonNull
  public String getDeliveryType() {
    return (String) arguments.get("deliveryType");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @NonNull
  public String getSourceForAnalytics() {
    return (String) arguments.get("sourceForAnalytics");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public boolean getShowDefaultMenu() {
    return (boolean) arguments.get("showDefaultMenu");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  @NonNull
  public int[] getSubCategoryId() {
    // Returns the stored array itself, not a copy, so changing its elements changes this object's
    // state and its hash code.
    return (int[]) arguments.get("subCategoryId");
  }

  @SuppressWarnings({"unchecked","GrazieInspection"})
  public boolean getFromMenu() {
    return (boolean) arguments.get("fromMenu");
  }

  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
    // Each key is written only if present. Since built instances hold all six, the result has all
    // six keys, which fromBundle requires.
    Bundle __result = new Bundle();
    if (arguments.containsKey("productId")) {
      int productId = (int) arguments.get("productId");
      __result.putInt("productId", productId);
    }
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
  @SuppressWarnings({"unchecked","GrazieInspection"})
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // getClass rather than instanceof means that an instance of a subclass never equals an
    // instance of this class.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ProductDetailsFragmentArgs that = (ProductDetailsFragmentArgs) object;
    // Each field compares key presence first and then the value, so two objects are equal only
    // when they hold the same keys and the same values.
    if (arguments.containsKey("productId") != that.arguments.containsKey("productId")) {
      return false;
    }
    if (getProductId() != that.getProductId()) {
      return false;
    }
    if (arguments.containsKey("deliveryType") != that.arguments.containsKey("deliveryType")) {
      return false;
    }
    // Null-safe string comparison: two nulls are equal, and a null against a non-null string is
    // not.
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
    // Compares elements, not references, so {3, 7} equals a separate array {3, 7}.
    if (!Arrays.equals(getSubCategoryId(), that.getSubCategoryId())) {
      return false;
    }
    if (arguments.containsKey("fromMenu") != that.arguments.containsKey("fromMenu")) {
      return false;
    }
    if (getFromMenu() != that.getFromMenu()) {
      return false;
    }
    return true;
  }

  @Override
  @SuppressWarnings({"unchecked","GrazieInspection"})
  public int hashCode() {
    // Folds each field in with the 31 multiplier, in the same order equals checks them, so equal
    // objects get equal hashes; int overflow wraps silently. Example: productId 5, both strings
    // null, showDefaultMenu true, an empty subCategoryId (Arrays.hashCode gives 1) and fromMenu
    // false give 36, 1116, 34596, 1072477, 33246788, then 1030650428.
    int result = 1;
    result = 31 * result + getProductId();
    result = 31 * result + (getDeliveryType() != null ? getDeliveryType().hashCode() : 0);
    result = 31 * result + (getSourceForAnalytics() != null ? getSourceForAnalytics().hashCode() : 0);
    result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
    result = 31 * result + Arrays.hashCode(getSubCategoryId());
    result = 31 * result + (getFromMenu() ? 1 : 0);
    return result;
  }

  @Override
  @SuppressWarnings({"unchecked","GrazieInspection"})
  public String toString() {
    return "ProductDetailsFragmentArgs{"
        + "productId=" + getProductId()
        + ", deliveryType=" + getDeliveryType()
        + ", sourceForAnalytics=" + getSourceForAnalytics()
        + ", showDefaultMenu=" + getShowDefaultMenu()
        + ", subCategoryId=" + getSubCategoryId()
        + ", fromMenu=" + getFromMenu()
        + "}";
  }

  /**
   * Assembles a ProductDetailsFragmentArgs either from all six values or from an existing
   * instance, and lets single values be replaced before build. build may be called repeatedly,
   * each time copying the current map into a new object.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public Builder(int productId, @NonNull String deliveryType, @NonNull String sourceForAnalytics,
        boolean showDefaultMenu, @NonNull int[] subCategoryId, boolean fromMenu) {
      this.arguments.put("productId", productId);
      this.arguments.put("deliveryType", deliveryType);
      this.arguments.put("sourceForAnalytics", sourceForAnalytics);
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      // Only subCategoryId is null-checked, and only after the other four values are already in
      // the map. The exception discards the Builder anyway, so that order has no lasting effect.
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCategoryId", subCategoryId);
      this.arguments.put("fromMenu", fromMenu);
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public Builder(ProductDetailsFragmentArgs original) {
      // Copies the map entries, so setters on this Builder never alter original, though both share
      // the same int array.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public ProductDetailsFragmentArgs build() {
      ProductDetailsFragmentArgs result = new ProductDetailsFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setProductId(int productId) {
      this.arguments.put("productId", productId);
      return this;
    }

    @NonNull
    public Builder setDeliveryType(@NonNull String deliveryType) {
      this.arguments.put("deliveryType", deliveryType);
      return this;
    }

    @NonNull
    public Builder setSourceForAnalytics(@NonNull String sourceForAnalytics) {
      this.arguments.put("sourceForAnalytics", sourceForAnalytics);
      return this;
    }

    @NonNull
    public Builder setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    @NonNull
    public Builder setSubCategoryId(@NonNull int[] subCategoryId) {
      // Rejects null with IllegalArgumentException and leaves the previous array in place.
      if (subCategoryId == null) {
        throw new IllegalArgumentException("Argument \"subCategoryId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("subCategoryId", subCategoryId);
      return this;
    }

    @NonNull
    public Builder setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public int getProductId() {
      return (int) arguments.get("productId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public String getDeliveryType() {
      return (String) arguments.get("deliveryType");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public String getSourceForAnalytics() {
      return (String) arguments.get("sourceForAnalytics");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    @NonNull
    public int[] getSubCategoryId() {
      return (int[]) arguments.get("subCategoryId");
    }

    @SuppressWarnings({"unchecked","GrazieInspection"})
    public boolean getFromMenu() {
      return (boolean) arguments.get("fromMenu");
    }
  }
}
