/*
 * A reply holding only a success flag, which Moshi reads through SimplerResponseJsonAdapter.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SimplerResponse(val isSuccess: Boolean)
