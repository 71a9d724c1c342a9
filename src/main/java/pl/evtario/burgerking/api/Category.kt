/*
 * Holds one menu category, with its products keyed by Int and its subcategories.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

/**
 * statId falls back to name; id and priority have no defaults.
 */
@JsonClass(generateAdapter = true)
data class Category(
    val id: Int,
    val name: String = "",
    val img: String? = null,
    val statId: String = name,
    val products: Map<Int, ProductObject> = emptyMap(),
    val description: String = "",
    val upsellType: UpsellType = UpsellType.UNKNOWN,
    val upsellRules: List<UpsellRuleDto> = emptyList(),
    val subCategories: List<SubCategory> = emptyList(),
    val priority: Int
)
