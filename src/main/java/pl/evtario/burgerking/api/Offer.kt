package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

// ✅ Modele danych dla ofert
@JsonClass(generateAdapter = true)
data class Offer(
    val id: Int,
    val name: String,
    val nameEN: String,
    val brand: String,
    val redirectUrl: String,
    val redirectUrlEN: String,
    val pictureLink: String?,
    val pictureLinkEN: String,
    val priority: Int,
    val isActive: Boolean
)
