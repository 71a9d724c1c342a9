/*
 * Wraps a list of Offer entries and reads configuration values by looking up entries with fixed
 * names. The link getters choose pictureLink or pictureLinkEN based on the default locale
 * language.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class OfferResponse(
    val offers: List<Offer>
) {
    fun getAllergensLink(): String? {
        return offers.find { it.name == "ALLERGENS_PDF" }?.let { offer ->
            if (Locale.getDefault().language == "pl") offer.pictureLink else offer.pictureLinkEN
        }
    }

    fun getDefaultMenuWarningLink(): String? {
        return offers.find { it.name == "ONLY_TAKEAWAY_RESTAURANT_LIST" }?.let { offer ->
            if (Locale.getDefault().language == "pl") offer.pictureLink else offer.pictureLinkEN
        }
    }

    /**
     * This returns null if no entry matches, if pictureLink is null, or if the text is not an
     * integer, such as "12a".
     */
    fun getLikeCategoryId(): Int? {
        return offers.find { it.name == "LIKE_CATEGORY_ID" }?.pictureLink?.toIntOrNull()
    }

    fun getCouponsCategoryId(): Int? {
        return offers.find { it.name == "COUPONS_CATEGORY_ID" }?.pictureLink?.toIntOrNull()
    }
}
