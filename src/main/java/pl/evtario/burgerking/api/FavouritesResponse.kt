/*
 * Response body carrying the list of favourite product entries.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FavouritesResponse(val favProducts: List<FavouritesData>)
