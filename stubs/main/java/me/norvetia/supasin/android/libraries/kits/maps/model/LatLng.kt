// Stand-in for the maps kit's coordinate (me.norvetia.supasin.android.libraries.kits.maps.model.LatLng).
package me.norvetia.supasin.android.libraries.kits.maps.model

data class LatLng(val latitude: Double, val longitude: Double)
