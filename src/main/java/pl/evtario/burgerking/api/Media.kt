/*
 * Models one media entry, a role id with its URL, for Moshi JSON binding.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Media(val roleId: String, val url: String)
