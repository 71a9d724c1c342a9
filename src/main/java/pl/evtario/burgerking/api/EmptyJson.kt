/*
 * A class with no properties, serialized as an empty JSON object.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EmptyJson
