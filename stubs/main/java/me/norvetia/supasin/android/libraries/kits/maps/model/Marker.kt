// Stand-in for the maps kit's marker (me.norvetia.supasin.android.libraries.kits.maps.model.Marker):
// a placed marker, kept by its MapClient until removed.
package me.norvetia.supasin.android.libraries.kits.maps.model

import android.graphics.Bitmap

class Marker internal constructor(
    private val client: MapClient,
    val position: LatLng,
    val title: String?,
    val anchorU: Float,
    val anchorV: Float,
    val icon: Bitmap?
) {
    fun remove() = client.removeMarker(this)
}

/** What the app sets on a marker before adding it (the kit's marker options). */
class MarkerOptions {
    var position: LatLng? = null; private set
    var title: String? = null; private set
    var anchorU = 0.5f; private set
    var anchorV = 1f; private set
    var icon: Bitmap? = null; private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun title(title: String?) = apply { this.title = title }
    fun anchor(u: Float, v: Float) = apply { anchorU = u; anchorV = v }
    fun icon(descriptor: BitmapDescriptor?) = apply { icon = descriptor?.bitmap }
}

/** A marker icon. */
class BitmapDescriptor internal constructor(val bitmap: Bitmap)

class BitmapDescriptorFactory internal constructor() {
    fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(image)
}
