/*
 * Favourite product entry; isOK holds only for a status of exactly OK.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouritesData(val productId: Int, val status: String) {
    val isOK get() = "OK" == status
}
