/*
 * Carries the two navigation arguments of the promo list screen, a showDefaultMenu flag and a
 * non-null DeliveryFilter, in a HashMap keyed by argument name. fromBundle reads them from a
 * received Bundle and rejects any that is absent or null, toBundle writes them back, and the
 * Builder creates a fresh set or copies an existing one before build returns a new instance. Every
 * way of creating an instance fills both keys or throws, so the getters always find a value.
 */
package pl.evtario.burgerking.ui.promo;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class PromoListFragmentArgs implements NavArgs {
  /**
   * Raw map read by the getters, toBundle, equals and hashCode; it holds a boxed Boolean and the
   * DeliveryFilter.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle, which fills the map before returning the instance.
   */
  private PromoListFragmentArgs() {
  }

  /**
   * Copies the builder's entries into this instance's own map, so later setter calls on the same
   * Builder do not change args already built; the DeliveryFilter object itself is shared.
   */
  private PromoListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static PromoListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PromoListFragmentArgs __result = new PromoListFragmentArgs();
    // Setting the class loader lets the bundle rebuild app classes such as DeliveryFilter when it
    // unpacks stored Parcelable or Serializable values.
    bundle.setClassLoader(PromoListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu = bundle.getBoolean("showDefaultMenu");
      __result.arguments.put("showDefaultMenu", showDefaultMenu);
    } else {
      throw new IllegalArgumentException("Required argument \"showDefaultMenu\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("forceFilter")) {
      DeliveryFilter forceFilter;
      // The check looks at the class, not the value, so it gives the same answer on every call;
      // enums pass because they are Serializable.
      if (Parcelable.class.isAssignableFrom(DeliveryFilter.class) || Serializable.class.isAssignableFrom(DeliveryFilter.class)) {
        // A value of another type stored under this key makes the cast throw ClassCastException.
        forceFilter = (DeliveryFilter) bundle.get("forceFilter");
      } else {
        throw new UnsupportedOperationException(DeliveryFilter.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("forceFilter", forceFilter);
    } else {
      throw new IllegalArgumentException("Required argument \"forceFilter\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getShowDefaultMenu() {
    // Unboxes the stored Boolean; it cannot meet a missing key because every instance holds both
    // arguments.
    return (boolean) arguments.get("showDefaultMenu");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public DeliveryFilter getForceFilter() {
    return (DeliveryFilter) arguments.get("forceFilter");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("showDefaultMenu")) {
      boolean showDefaultMenu = (boolean) arguments.get("showDefaultMenu");
      __result.putBoolean("showDefaultMenu", showDefaultMenu);
    }
    if (arguments.containsKey("forceFilter")) {
      DeliveryFilter forceFilter = (DeliveryFilter) arguments.get("forceFilter");
      // Parcelable is tried first, and a null value also goes through putParcelable; Serializable
      // is used only when the class is not Parcelable.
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
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PromoListFragmentArgs that = (PromoListFragmentArgs) object;
    // Key presence is compared before values, so two instances differ if only one of them holds an
    // argument.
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
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Example: showDefaultMenu true and a filter hash of 5 give 31*(31*1+1)+5 = 997; with false
    // the result is 31*31+5 = 966.
    result = 31 * result + (getShowDefaultMenu() ? 1 : 0);
    result = 31 * result + (getForceFilter() != null ? getForceFilter().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PromoListFragmentArgs{"
        + "showDefaultMenu=" + getShowDefaultMenu()
        + ", forceFilter=" + getForceFilter()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Copies every entry of an existing instance so single arguments can be changed through the
     * setters before build.
     */
    public Builder(PromoListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Both arguments are required here, so a Builder made this way can always build; a null
     * forceFilter is refused at once.
     */
    public Builder(boolean showDefaultMenu, @NonNull DeliveryFilter forceFilter) {
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      this.arguments.put("forceFilter", forceFilter);
    }

    @NonNull
    public PromoListFragmentArgs build() {
      PromoListFragmentArgs result = new PromoListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setShowDefaultMenu(boolean showDefaultMenu) {
      this.arguments.put("showDefaultMenu", showDefaultMenu);
      // Returning the builder lets setter calls be chained.
      return this;
    }

    @NonNull
    public Builder setForceFilter(@NonNull DeliveryFilter forceFilter) {
      if (forceFilter == null) {
        throw new IllegalArgumentException("Argument \"forceFilter\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("forceFilter", forceFilter);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getShowDefaultMenu() {
      // Reads what the builder holds now, including values changed by setters since construction.
      return (boolean) arguments.get("showDefaultMenu");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public DeliveryFilter getForceFilter() {
      return (DeliveryFilter) arguments.get("forceFilter");
    }
  }
}
