/*
 * Holds the two string arguments of the PDF screen, pdfUrl and pageTitle, in a private map keyed
 * by those names. An instance comes from one of two places: fromBundle, which rejects a missing or
 * null value, or Builder, whose constructor requires both values. toBundle writes the map back out
 * under the same keys. equals, hashCode and toString read only through the two getters, so two
 * instances are equal exactly when both strings match.
 */
package pl.evtario.burgerking.ui.overflowMenu.pdf;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PdfFragmentArgs implements NavArgs {
    /**
     * This raw map has the same shape as Builder.arguments. The key strings "pdfUrl" and
     * "pageTitle" must stay identical across fromBundle, toBundle, the getters and Builder, or a
     * value silently comes back as null.
     */
    private final HashMap arguments = new HashMap<>();

    /**
     * Only fromBundle uses this constructor, and it fills the map itself after checking each
     * value.
     */
    private PdfFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    private PdfFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static PdfFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PdfFragmentArgs __result = new PdfFragmentArgs();
        // The class loader is set before any read, so the bundle unparcels its values with this
        // class's loader.
        bundle.setClassLoader(PdfFragmentArgs.class.getClassLoader());
        // Each key is checked first for presence and then for a null value. A bundle that maps
        // "pdfUrl" to null therefore fails with the non-null message, not the missing-key message.
        if (bundle.containsKey("pdfUrl")) {
            String pdfUrl;
            pdfUrl = bundle.getString("pdfUrl");
            if (pdfUrl == null) {
                throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pdfUrl", pdfUrl);
        } else {
            // Neither argument has a fallback, so a bundle lacking either key throws
            // IllegalArgumentException before any object is returned.
            throw new IllegalArgumentException("Required argument \"pdfUrl\" is missing and does not have an android:defaultValue");
        }
        // This check runs only after pdfUrl has passed, so a bundle missing both keys reports
        // pdfUrl.
        if (bundle.containsKey("pageTitle")) {
            String pageTitle;
            pageTitle = bundle.getString("pageTitle");
            if (pageTitle == null) {
                throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("pageTitle", pageTitle);
        } else {
            throw new IllegalArgumentException("Required argument \"pageTitle\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPdfUrl() {
        // Casts the raw map value. fromBundle and both Builder constructors store both keys, so an
        // instance they produce holds a non-null string here.
        return (String) arguments.get("pdfUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPageTitle() {
        return (String) arguments.get("pageTitle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        // The containsKey guards skip absent entries rather than writing a null string.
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
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PdfFragmentArgs that = (PdfFragmentArgs) object;
        // Key presence is compared before the value. The value test then treats two nulls as equal
        // and otherwise uses String.equals.
        if (arguments.containsKey("pdfUrl") != that.arguments.containsKey("pdfUrl")) {
            return false;
        }
        if (getPdfUrl() != null ? !getPdfUrl().equals(that.getPdfUrl()) : that.getPdfUrl() != null) {
            return false;
        }
        if (arguments.containsKey("pageTitle") != that.arguments.containsKey("pageTitle")) {
            return false;
        }
        if (getPageTitle() != null ? !getPageTitle().equals(that.getPageTitle()) : that.getPageTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Uses the usual multiply-by-31 combination. With a pdfUrl hash a and a pageTitle hash b,
        // the result is 31*(31*1+a)+b = 961+31a+b, and int overflow wraps. A null value adds 0.
        // This agrees with equals because both read the same two getters.
        result = 31 * result + (getPdfUrl() != null ? getPdfUrl().hashCode() : 0);
        result = 31 * result + (getPageTitle() != null ? getPageTitle().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PdfFragmentArgs{"
                + "pdfUrl=" + getPdfUrl()
                + ", pageTitle=" + getPageTitle()
                + "}";
    }

    /**
     * The builder's map starts with both values, so build() returns a complete argument set, and
     * each setter replaces a single entry.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap<>();

        @SuppressWarnings("unchecked")
        public Builder(@NonNull String pdfUrl, @NonNull String pageTitle) {
            // Each parameter is checked at runtime because @NonNull is only an annotation, and
            // Java callers can still pass null.
            if (pdfUrl == null) {
                throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pdfUrl", pdfUrl);
            if (pageTitle == null) {
                throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageTitle", pageTitle);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull PdfFragmentArgs original) {
            // Copy constructor: it copies original's entries, so later setters change only this
            // builder and leave original alone.
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public PdfFragmentArgs build() {
            // Each call passes the current map to a new instance, which copies it. One builder can
            // therefore produce several independent instances.
            PdfFragmentArgs result = new PdfFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setPdfUrl(@NonNull String pdfUrl) {
            if (pdfUrl == null) {
                throw new IllegalArgumentException("Argument \"pdfUrl\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pdfUrl", pdfUrl);
            return this;
        }

        @NonNull
        public Builder setPageTitle(@NonNull String pageTitle) {
            if (pageTitle == null) {
                throw new IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("pageTitle", pageTitle);
            return this;
        }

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
    }
}
