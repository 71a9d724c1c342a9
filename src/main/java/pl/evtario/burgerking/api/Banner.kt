/*
 * Models a promotional banner and derives from its url and action what tapping it does. actionType
 * tests the product pattern, then the category pattern, then a redirect action. The id getters
 * pull the number in braces from the same patterns.
 */
package pl.evtario.burgerking.api

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Banner(
    val name: String,
    val priority: Int,
    val action: String?,
    val productId: String?,
    val urlType: String?,
    val url: String?,
    val buttonText: String?,
    val message: String?,
    val pictureLink: String?,
    val pictureMobileLink: String?,
    val componentType: String?,
) {
    val actionType: BannerAction
        get() {
            if (url != null && url.matches(PRODUCT_REGEXP)) return BannerAction.PRODUCT
            if (url != null && url.matches(CATEGORY_REGEXP)) return BannerAction.CATEGORY
            return if (action == "REDIRECT_TO_URL" && url != null) BannerAction.WEB else BannerAction.NONE
        }

    val categoryIdFromUrl: Int
        get() {
            return CATEGORY_REGEXP.matchEntire(url ?: "")?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        }

    val productIdFromUrl: Int
        get() {
            return PRODUCT_REGEXP.matchEntire(url ?: "")?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        }

    override fun toString(): String {
        return "Banner(" +
                "name=$name, " +
                "priority=$priority, " +
                "action=$action, " +
                "productId=$productId, " +
                "urlType=$urlType, " +
                "url=$url, " +
                "buttonText=$buttonText, " +
                "message=$message, " +
                "pictureLink=$pictureLink, " +
                "pictureMobileLink=$pictureMobileLink, " +
                "componentType=$componentType" +
                ")"
    }

    companion object {
        val PRODUCT_REGEXP = "^https://product/\\{([0-9]*)\\}$".toRegex()
        val CATEGORY_REGEXP = "^https://category/\\{([0-9]*)\\}$".toRegex()
    }

}
