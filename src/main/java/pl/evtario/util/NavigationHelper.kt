/*
 * Computes the straight-line distance in meters between two latitude/longitude points using
 * Android's Location.
 */
package pl.evtario.util

import android.location.Location

class NavigationHelper {
    companion object {
        fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
            val tmpResult = FloatArray(1)
            Location.distanceBetween(lat1, lon1, lat2, lon2, tmpResult)
            return tmpResult[0]
        }
    }
}
