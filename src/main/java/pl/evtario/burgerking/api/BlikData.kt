/*
 * Carries one required register flag, read and written by BlikDataJsonAdapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BlikData(val register: Boolean)
