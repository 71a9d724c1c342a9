/*
 * Models a basket of discount entries and order lines for Moshi JSON; the promo-code accessors
 * read the first PROMOCODE discount and replace every such entry.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Basket(
    var discounts: List<Discount> = emptyList(),
    var basketLines: MutableList<BasketPosition> = arrayListOf()
) {
    val firstPromoCodeDiscount
        get() = discounts.firstOrNull { it.type == DiscountType.PROMOCODE }

    fun setFirstPromoCode(value: String) {
        val promoCodes = discounts.filter { it.type != DiscountType.PROMOCODE }.toMutableList()
        // An empty value only removes existing promo codes, so no PROMOCODE discount remains.
        if (value.isNotEmpty())
            promoCodes.add(Discount(DiscountType.PROMOCODE, value))
        discounts = promoCodes
    }
}
