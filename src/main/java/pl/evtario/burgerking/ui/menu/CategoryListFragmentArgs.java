/*
 * Wraps the one required boolean argument, showDefaultMenu, and converts it between a Bundle and a
 * typed getter. fromBundle and the Builder store it boxed in a private HashMap. toBundle writes it
 * back under the same key, and equals, hashCode and toString read it through getShowDefaultMenu.
 */
package pl.evtario.burgerking.ui.menu;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class CategoryListFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CategoryListFragmentArgs() {
  }

  private CategoryListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  public static CategoryListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CategoryListFragmentArgs __result = new CategoryListFragmentArgs();
    bundle.setClassLoader(CategoryListFragmentArgs.class.getClassLoader());
    // The argument has no default, so a bundle without the key throws IllegalArgumentException. If
    // the key holds a value of another type, Bundle.getBoolean returns false.
    if (bundle.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu;
      showDefaultMenu = bundle.getBoolean("showDefaultMenu");
      __result.arguments.put("showDefaultMenu", showDefaultMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"showDefaultMenu\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  public boolean getShowDefaultMenu() {
    // Unboxes the stored Boolean. The cast relies on the key being present, which holds for every
    // instance made by fromBundle or a Builder; unboxing a missing value would throw
    // NullPointerException.
    return (boolean) arguments.get("showDefaultMenu");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
      __result.putBoolean("showDefaultMenu", showDefaultMenu);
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
    CategoryListFragmentArgs that = (CategoryListFragmentArgs) object;
    // Key presence is compared first, then the unboxed values.
    if (arguments.containsKey("showDefaultMenu") != that.arguments.containsKey("showDefaultMenu")) {
      return false;
    }
    if (getShowDefaultMenu() != that.getShowDefaultMenu()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The result is 32 for true (31*1+1) and 31 for false.
    result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CategoryListFragmentArgs{"
        + "showDefaultMenu=" + getShowDefaultMenu()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull CategoryListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * A primitive boolean cannot be null, so it is stored without a check.
     */
    public Builder(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
    }

    @NonNull
    public CategoryListFragmentArgs build() {
      // The private constructor copies the map, so later setShowDefaultMenu calls do not change
      // args that were already built.
      CategoryListFragmentArgs result = new CategoryListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      return this;
    }

    public boolean getShowDefaultMenu() {
      return (boolean) arguments.get("showDefaultMenu");
    }
  }
}
