/*
 * Holds the three navigation arguments of the sub-category list screen in a raw HashMap keyed by
 * name: an int categoryId and the booleans showDefaultMenu and fromMenu. fromBundle reads them
 * from an incoming Bundle and rejects a Bundle that lacks any of them. toBundle writes them back
 * under the same keys. The nested Builder assembles a set on the sending side and copies its map
 * into each new instance, so later setter calls never reach objects already built. equals,
 * hashCode and toString all read through the typed getters.
 */
package pl.evtario.burgerking.ui.menu;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unused")
public class SubCategoryListFragmentArgs implements NavArgs {
  /**
   * Values are boxed Integer and Boolean objects under the literal key strings also used by
   * fromBundle, toBundle and the Builder. A misspelled key in one place splits reads from writes,
   * and the getters' casts assume each key holds the matching boxed type.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills all three keys before returning the instance.
   */
  private SubCategoryListFragmentArgs() {
  }

  /**
   * putAll copies the entries, so the Builder can keep changing its own map without affecting this
   * instance.
   */
  private SubCategoryListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Checks the keys in the order categoryId, showDefaultMenu, fromMenu and throws
   * IllegalArgumentException at the first one missing, so a returned instance always holds all
   * three. A present key of the wrong type reads back as 0 or false, which is what Bundle returns
   * on a type mismatch.
   */
  @SuppressWarnings("unchecked")
  public static SubCategoryListFragmentArgs fromBundle(Bundle bundle) {
    SubCategoryListFragmentArgs __result = new SubCategoryListFragmentArgs();
    // The class loader is set before the first read, so any unparcelling the Bundle does uses this
    // class's loader.
    bundle.setClassLoader(SubCategoryListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("categoryId")) {
      int categoryId;
      categoryId = bundle.getInt("categoryId");
      __result.arguments.put("categoryId", categoryId);
    } else {
      throw new IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu;
      showDefaultMenu = bundle.getBoolean("showDefaultMenu");
      __result.arguments.put("showDefaultMenu", showDefaultMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"showDefaultMenu\" is missing and does not have an android:defaultValue");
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

  /**
   * Unboxes the stored Integer, so the key must be present; fromBundle and both Builder
   * constructors ensure it is.
   */
  public int getCategoryId() {
    return (int) arguments.get("categoryId");
  }

  public boolean getShowDefaultMenu() {
    return (boolean) arguments.get("showDefaultMenu");
  }

  public boolean getFromMenu() {
    return (boolean) arguments.get("fromMenu");
  }

  /**
   * Writes only the keys found in the map. Every shown construction path fills all three, so the
   * result normally carries each of them, and passing it back to fromBundle yields an equal
   * instance.
   */
  @SuppressWarnings("unchecked")
  public Bundle toBundle() {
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SubCategoryListFragmentArgs that = (SubCategoryListFragmentArgs) object;
    // Each argument is compared first by presence and then by value, in the same order fromBundle
    // reads them.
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
    return true;
  }

  @Override
  public int hashCode() {
    // Folds the values with multiplier 31, counting booleans as 1 or 0. For categoryId 5,
    // showDefaultMenu true and fromMenu false: 31*1+5=36, then 31*36+1=1117, then 31*1117+0=34627.
    int result = 1;
    result = 31 * result + getCategoryId();
    result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
    result = 31 * result + (getFromMenu() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SubCategoryListFragmentArgs{"
        + "categoryId=" + getCategoryId()
        + ", showDefaultMenu=" + getShowDefaultMenu()
        + ", fromMenu=" + getFromMenu()
        + "}";
  }

  /**
   * Either start from all three values or copy an existing instance, adjust the values with the
   * chained setters, and then call build.
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(int categoryId, boolean showDefaultMenu, boolean fromMenu) {
      this.arguments.put("categoryId", categoryId);
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      this.arguments.put("fromMenu", fromMenu);
    }

    /**
     * Copies the original's entries, so changes made through this Builder never alter the
     * original.
     */
    public Builder(SubCategoryListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Each call creates a new instance holding its own copy of the current map, so two calls give
     * two equal but separate objects.
     */
    public SubCategoryListFragmentArgs build() {
      SubCategoryListFragmentArgs result = new SubCategoryListFragmentArgs(arguments);
      return result;
    }

    /**
     * Returns this so that setters can be chained before build.
     */
    public Builder setCategoryId(int categoryId) {
      this.arguments.put("categoryId", categoryId);
      return this;
    }

    public Builder setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    public Builder setFromMenu(boolean fromMenu) {
      this.arguments.put("fromMenu", fromMenu);
      return this;
    }

    /**
     * Reads the Builder's current value, which may differ from that of any instance built earlier.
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
  }
}
