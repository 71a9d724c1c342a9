// Stand-in for the maps kit's entry point (me.norvetia.supasin.android.libraries.kits.maps.MapKit):
// makes coordinates, bounds, marker options, icons and camera moves for the stand-in map.
package me.norvetia.supasin.android.libraries.kits.maps

import me.norvetia.supasin.android.libraries.kits.maps.model.BitmapDescriptorFactory
import me.norvetia.supasin.android.libraries.kits.maps.model.CameraUpdateFactory
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLng
import me.norvetia.supasin.android.libraries.kits.maps.model.LatLngBounds
import me.norvetia.supasin.android.libraries.kits.maps.model.MapClient
import me.norvetia.supasin.android.libraries.kits.maps.model.MarkerOptions

object MapKit {

    fun interface OnMapReadyCallback {
        fun onMapReady(map: MapClient)
    }

    private val cameraUpdateFactory = CameraUpdateFactory()
    private val bitmapDescriptorFactory = BitmapDescriptorFactory()

    fun newLatLng(latitude: Double, longitude: Double) = LatLng(latitude, longitude)

    fun newLatLngBounds(southwest: LatLng, northeast: LatLng) = LatLngBounds(southwest, northeast)

    fun newLatLngBoundsBuilder() = LatLngBounds.Builder()

    fun newMarkerOptions() = MarkerOptions()

    fun getCameraUpdateFactory() = cameraUpdateFactory

    fun getBitmapDescriptorFactory() = bitmapDescriptorFactory
}
