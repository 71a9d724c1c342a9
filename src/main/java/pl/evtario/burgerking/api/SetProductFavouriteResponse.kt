/*
 * Reply to the favourite request, reporting only whether it succeeded.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetProductFavouriteResponse (
    val isSuccess: Boolean
)
