/*
 * Item identified by an id, with an optional isDouble flag that defaults to false.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Items(
    val id: Int,
    val isDouble: Boolean? = false
)
