/*
 * Marker type with no fields, whose JSON form is an empty object.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChoosenModification
