package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both coordinates are required.
 */
@JsonClass(generateAdapter = true)
data class Location(
    val latitude: Double,
    val longitude: Double
) : Serializable
