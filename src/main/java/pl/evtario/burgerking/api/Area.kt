/*
 * Describes an area record read from JSON. Its text form is the Polish name1 under a Polish
 * default locale, otherwise name2.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass
import java.util.Locale

@JsonClass(generateAdapter = true)
data class Area(
    val id: Int,
    val key: String,
    val name1: String,
    val name2: String,
    val country: String,
    val brand: String,
    val updatedAt: String,
) {
    override fun toString(): String {
        // The locale is read on every call, so a locale change alters the text without rebuilding
        // the object.
        return if (Locale.getDefault().language == "pl") {
            name1
        } else {
            name2
        }
    }
}
