/*
 * Holds one selectable product option read from JSON through its generated Moshi adapter. Several
 * properties have defaults for when their keys are absent.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductOptionOptions(
    val optionId: Int,
    val optionNum: Int = 0,
    val optionTitle: String?,
    var img: String?,
    val price: String?,
    var isDefault: Boolean = false,
    var description: String?,
    val singleChoice: Boolean?,
    val isVolatile: Boolean = false,
    var additionalProperties: Map<String, String>?,
    var availableItems: List<OptionProductItem> = emptyList(),
    val bucketGroupName: String?,
    val bucketGroupPriority: Int?,
) {
    /**
     * Returns true only when both have the same optionId and equally long availableItems lists
     * whose items match pairwise by isDefault. All other fields are ignored. For example, items
     * flagged [true, false] against [false, true] give false.
     */
    fun compare(productOptionOptions: ProductOptionOptions): Boolean {
        if (productOptionOptions.optionId != optionId) {
            return false
        }
        if (availableItems.size != productOptionOptions.availableItems.size) {
            return false
        }
        availableItems.forEachIndexed { index, productItem ->
            if (productItem.isDefault != productOptionOptions.availableItems[index].isDefault) {
                return false
            }
        }
        return true
    }
}
