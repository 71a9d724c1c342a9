/*
 * Menu holds a parsed menu split into six nullable category lists, and most lookups treat them as
 * one sequence in a fixed order: categories, deals, upsell, extras, condiments, then checkbox
 * condiments, skipping any null list. Each such lookup flattens that sequence and returns the
 * first match, so when an id occurs in several lists the earlier list wins. Products are read from
 * each category's products map values, and subcategory membership from a product's subCategoryId
 * collection. Nothing is cached; every call rebuilds the combined list.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import timber.log.Timber

/**
 * The emptyList defaults apply when a key is absent, but an explicit JSON null still gives null,
 * which is why every list is read through ?. or listOfNotNull; lastmod has no default and so must
 * be present.
 */
@JsonClass(generateAdapter = true)
data class Menu(
    val categories: List<Category>? = emptyList(),
    val dealsCategories: List<Category>? = emptyList(),
    val upsellCategories: List<Category>? = emptyList(),
    val extrasCategories: List<Category>? = emptyList(),
    val condimentsCategories: List<Category>? = emptyList(),
    val checkboxCondimentsCategories: List<Category>? = emptyList(),
    val lastmod: Long,
    val restaurantId: Int? = 0
) {

    fun getFeeProduct(): ProductObject? {
        // Only extrasCategories is searched, across all products of each extras category; null
        // when extras is null or no product has isFeeDelivery set.
        return extrasCategories?.flatMap { it.products.values }?.firstOrNull { it.isFeeDelivery }
    }

    /**
     * Only PRODUCT_BASKET upsells with no product key already a basket product id are considered,
     * and the first one whose basket-content rules list productId wins.
     */
    fun getUpsellForProduct(productId: Int, currentBasketLines: List<BasketPosition>): Category? {
        // Product ids already in the basket; an upsell category whose product keys include any of
        // them is dropped, e.g. a basket holding product 5 removes a category keyed {5, 9}.
        val basketProductIds = currentBasketLines.map { it.product.id }
        return upsellCategories
            ?.filter { it.upsellType == UpsellType.PRODUCT_BASKET }
            ?.filter { it.products.keys.intersect(basketProductIds).isEmpty() }
            ?.firstOrNull { it.upsellRules.any { it.parameterName == UpsellParameterName.BASKET_CONTENT && it.upsellRuleIds().contains(productId) } }
    }

    fun subCategoryHasItems(subCategoryId: Int): Boolean {

        // A product with a null subCategoryId never matches, so a subcategory counts as having
        // items only if some product names it explicitly.
        return listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
            .flatten()
            .any { it.products.values.any { it.subCategoryId?.contains(subCategoryId) == true } }
    }

    fun getPromoProducts(promoCategoryId: Int): List<ProductObject>? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        // Returns the products of the first category with this id, unfiltered, or null when no
        // category has that id.
        return allCategories
            .flatten()
            .firstOrNull { it.id == promoCategoryId }?.products?.values?.toList()
    }

    fun getCategoryById(categoryId: Int): Category? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        return allCategories.flatten().firstOrNull { it.id == categoryId }
    }

    fun getSubCategoryById(subcategoryId: Int): SubCategory? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        // Subcategories are searched through their parent categories in menu order, and the first
        // id match is returned.
        return allCategories
            .flatten()
            .flatMap { it.subCategories }
            .firstOrNull { it.id == subcategoryId }
    }

    fun getSubCategoryProductsById(subcategoryId: Int): List<ProductObject> {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        // Unlike the single-result lookups, this collects every match across all lists, so a
        // product listed in two categories appears twice; no match gives an empty list.
        return allCategories
            .flatten()
            .flatMap { it.products.values }
            .filter { it.subCategoryId?.contains(subcategoryId) == true }
    }

    fun getIngridientsCategoryById(categoryId: Int): Category? {
        // Same search as getCategoryById but without upsellCategories, so an id found only among
        // upsell categories gives null here.
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        return allCategories.flatten().firstOrNull { it.id == categoryId }
    }

    /**
     * The first product in menu order whose id equals the given one; a null id matches none.
     */
    fun findProduct(id: Int?): ProductObject? {
        return listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
            .flatten()
            .flatMap { it.products.values }
            .firstOrNull { it.id == id }
    }

    fun getCategoryByIds(categoryId: List<Int>): Category? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        // The first category in menu order whose id is anywhere in categoryId wins, whatever the
        // order of ids in that list; an empty list gives null.
        return allCategories.flatten().firstOrNull { categoryId.contains(it.id) }
    }

    fun getSubCategoryByIds(subCategoryId: List<Int>): SubCategory? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        )
        return allCategories
            .flatten()
            .flatMap { it.subCategories }
            .firstOrNull { subCategoryId.contains(it.id) }
    }

    fun getCategoryIdWithProduct(productId: Int): Int? {
        val allCategories = listOfNotNull(
            categories,
            dealsCategories,
            upsellCategories,
            extrasCategories,
            condimentsCategories,
            checkboxCondimentsCategories
        ).flatten()

        // Logs at error level, for every category on every call, whether its product keys contain
        // productId and the names of its products.
        allCategories.forEach {
            Timber.e("${it.name} contains ${it.products.keys.contains(productId)} prodkeys ${it.products.values.map { it.name }}")
        }
        // Matches on the products map keys rather than on product id fields, and returns the
        // owning category's id.
        return allCategories.firstOrNull { it.products.keys.contains(productId) }?.id
    }
}
