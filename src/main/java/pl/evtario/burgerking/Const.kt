/*
 * Holds app-wide settings in a companion object: string keys, cache duration, map defaults,
 * display limits, cooking times, cash amounts, validation regexes and a currency label. All values
 * are fixed when the class loads, except CURRENCY, which is worked out again from the default
 * locale each time it is read.
 */
package pl.evtario.burgerking

import java.math.BigDecimal
import java.util.Locale
import me.norvetia.supasin.android.libraries.kits.maps.MapKit
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLng
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLngBounds

class Const {
    companion object {
        const val FIRST_START_KEY = "FIRST_START_KEY"
        const val DEEPLINK_REGISTER_KEY = "confirm-register"
        const val DEEPLINK_PASSWORD_RECOVERY_KEY = "set-new-password"

        /**
         * 15 * 60 * 1000 = 900,000 ms, which is fifteen minutes; the product fits in Int before it
         * widens to Long.
         */
        const val CACHE_TIME_MS: Long = 15 * 60 * 1000

        /**
         * Midpoint of the DEFAULT_BOUNDING_BOX corners: latitude (48.979766 + 54.85) / 2 =
         * 51.914883, longitude (14.088764 + 24.174213) / 2 = 19.1314885.
         */
        val DEFAULT_POSITION: LatLng = MapKit.newLatLng((48.979766 + 54.850000) / 2, (14.088764 + 24.174213) / 2)
        val DEFAULT_RESTAURANT_ZOOM = 15.0f

        const val CURRENCY_FIREBASE = "PLN"

        val SHOW_INVOICE_ON_CHECKOUT = true


        const val TOP_BANNERS_MAX_QTY = 3
        const val QUTY_OF_ITEMS_IN_HOMEPAGE_BANNER = 3
        const val NUMBER_OF_ITEMS_IN_VERTICAL_HOMEPAGE_CATEGORY = 3

        const val COUPONS_MAX_QTY = 6
        const val PRODUCTS_MAX_QTY = 6

        const val LANGUAGE="pl"


        val ONLY_ONLINE_PAYMENT_IN_DELIVERY = false

        const val HOME_PAGE_PRIORITY = 10
        const val PROMO_CATEGORY = 45


        const val MINUTES_TO_CLOSE_ORDER = 15L

        val ICON_IN_BASKET_VIEW = true


        const val PARKING_COOKING_TIME = 5L
        const val IN_RESTAURNT_COOKING_TIME = 4L

        val cash50Value = BigDecimal(50)
        val cash100Value = BigDecimal(100)
        val cash200Value = BigDecimal(200)


        //region Regex
        val PHONE_REGEX = "^\\+?([0-9]){9,11}$".toRegex()
        /**
         * Local part and domain labels accept lowercase only, and the match is case-sensitive. The
         * final label is either any two letters or one of the listed names, and \b requires the
         * match to end at a word boundary.
         */
        val EMAIL_REGEX = "[a-z0-9!#\$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#\$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+(?:[a-zA-Z]{2}|com|org|net|gov|mil|biz|info|mobi|name|aero|jobs|museum|edu|pro|cat|coop|travel|cash|design|arpa|root|post|tel|geo|berlin|london|nyc|paris|lat|africa|bzh|cym|eng|eus|gal|ker|lli|quebec|sco|sic|eco|kid|kids|mail|med|safe|shop|sport|web|wine|xxx|nato)\\b".toRegex()

        //endregion

        val DEFAULT_BOUNDING_BOX: LatLngBounds = MapKit.newLatLngBounds(
            MapKit.newLatLng(48.979766, 14.088764),
                MapKit.newLatLng(54.850000, 24.174213)
        )

        val CURRENCY: String
        get() {
            // A Polish default locale gives "zł"; every other language falls back to the "PLN"
            // code.
            val isPL = Locale.getDefault().language == "pl"
            var currency = "zł"
            if (!isPL)
            {
                currency = CURRENCY_FIREBASE
            }

            return currency

        }




    }
}
