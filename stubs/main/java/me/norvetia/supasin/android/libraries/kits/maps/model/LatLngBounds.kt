// Stand-in for the maps kit's bounding box (me.norvetia.supasin.android.libraries.kits.maps.model.LatLngBounds).
package me.norvetia.supasin.android.libraries.kits.maps.model

data class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {

    val center: LatLng
        get() = LatLng(
            (southwest.latitude + northeast.latitude) / 2,
            (southwest.longitude + northeast.longitude) / 2
        )

    /** Grows a box to hold every included point. */
    class Builder {
        private var south = Double.NaN
        private var north = Double.NaN
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder = apply {
            if (south.isNaN()) {
                south = point.latitude; north = point.latitude
                west = point.longitude; east = point.longitude
            } else {
                south = minOf(south, point.latitude); north = maxOf(north, point.latitude)
                west = minOf(west, point.longitude); east = maxOf(east, point.longitude)
            }
        }

        fun build(): LatLngBounds {
            check(!south.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }
}
