/*
 * Holds a subcategory whose img is the URL of the first IMG-role media, falling back to the first
 * ICON-role media, or else null.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubCategory(val id: Int, val name: String, val priority: Int, val type: String?, val media: List<Media>?) {

    val isBlock: Boolean
    get() {
        return "BLOCK" == type
    }

    val img: String?
    get() {
        return (media?.find{it.roleId == "IMG"} ?: media?.find{it.roleId == "ICON"})?.url
    }
}
