/*
 * Holds one menu product as parsed by Moshi, with helpers that read its media, flags and
 * configuration. The two clearing methods change the object in place and trim the per-option
 * choices down to the default items. canAddQuantityToCurrent decides whether two products can be
 * merged into one entry.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.math.BigDecimal

/**
 * Moshi generates the adapter for this class, and fields with defaults take those values when the
 * JSON omits them.
 */
@JsonClass(generateAdapter = true)
data class ProductObject(
        val id: Int,
        val name: String = "",
        var price: BigDecimal = BigDecimal.ZERO,
        val isProductAvailable: Boolean?,
        val oldPrice: String?,
        var img: String?,
        var description: String?,
        var plainDescription: String?,
        val productType: Int,
        val priority: Int = 0,
        val extrasCategoryId: Int?,
        val condimentsCategoryId: Int?,
        val requiredCondimentsCategoryId: Int?,
        val checkboxCondimentsCategoryId: Int?,
        val subCategoryId: List<Int>?,
        var productConfig: List<ProductOptionOptions> = emptyList(),
        var additionalProperties: Map<String, String> = emptyMap(),

        val promoCodeProduct: Boolean = false,
        var favouriteProduct: Boolean = false,
        var addInContext: String? = null,
        val tags: List<String> = emptyList(),
        var upsellId: Int? = null,
        val statId: String?,
        val media: List<Media> = listOf(),
        val originalPrice: Int?,
        val priceBehaviour: String?,
        val maxNumberOfModifiers: Int?
) {
    /**
     * productType is compared against these values, and only PRODUCT_NORMAL items can be merged by
     * quantity.
     */
    companion object {
        val PRODUCT_NORMAL = 1
        val PRODUCT_COMPLEX = 2

        val ADD_IN_CONTEXT_EXTRAS_CHECKBOX = "EXTRAS_CHECKBOX"
    }

    fun clearUnusedNestedProducts() {
        productConfig.forEach { options ->
            options.availableItems.forEach { item ->
                if (!item.isDefault)
                    item.nestedProduct = null
            }
        }
    }

    val isFeeDelivery: Boolean get() {
        // Only the exact string "true" counts, so a missing key or "TRUE" gives false.
        return additionalProperties["DELIVERY_FEE_PRODUCT"] == "true"
    }

    fun getDetailImageUrl() = getImage("DETAIL_IMG")
    fun getImageUrl() = getImage("IMG")

    /**
     * Takes the first media entry whose role matches and whose url is not blank, and otherwise
     * falls back to img, which may itself be null.
     */
    fun getImage(roleId: String) =
            this.media.firstOrNull {
                it.roleId == roleId && it.url.isNotBlank()
            }?.url
                    ?: img

    fun clearUnnecessaryData() {
        img = ""
        description = ""

        this.productConfig.forEach { options ->
            options.img = ""
            options.description = ""
            // The list is filtered before the loop below, so only default items survive to be
            // blanked and recursed into.
            options.availableItems = options.availableItems.filter { it.isDefault }
            options.availableItems.forEach { item ->
                item.img = ""
                item.description = ""
                item.nestedProduct?.clearUnnecessaryData()
            }
        }
    }

    // true when both are plain products with the same id, name and price and no configuration
    fun canAddQuantityToCurrent(other: ProductObject): Boolean {
        // BigDecimal equality also checks scale, so a price of 1.0 does not match 1.00.
        return this.id == other.id &&
                this.name == other.name &&
                this.price == other.price &&
                this.productConfig.isEmpty() && other.productConfig.isEmpty() &&
                this.productType == ProductObject.PRODUCT_NORMAL && other.productType == ProductObject.PRODUCT_NORMAL
    }

}
