// Stand-in for Google Maps' coordinate (com.google.android.gms.maps.model.LatLng); play-services-maps
// is not served.
package com.google.android.gms.maps.model

data class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double)
