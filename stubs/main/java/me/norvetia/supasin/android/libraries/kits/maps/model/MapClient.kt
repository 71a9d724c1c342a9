// Stand-in for the maps kit's map handle (me.norvetia.supasin.android.libraries.kits.maps.model.MapClient):
// no tiles are drawn; it keeps the markers and the camera, and reports marker taps to the
// listener the app set (tapMarker is what a tap on a marker's view, or a test, calls).
package me.norvetia.supasin.android.libraries.kits.maps.model

class MapClient internal constructor(private val onChanged: () -> Unit) {

    private val placed = mutableListOf<Marker>()
    private var markerClickListener: ((Marker) -> Boolean)? = null

    /** The markers on the map, in the order they were added. */
    val markers: List<Marker>
        get() = placed.toList()

    /** Where the camera looks now, and the zoom it was given (null when framed by bounds). */
    var cameraTarget: LatLng? = null
        private set
    var cameraZoom: Float? = null
        private set
    /** The box the camera was last framed on (null when moved to a point and zoom). */
    var cameraBounds: LatLngBounds? = null
        private set

    var isMyLocationEnabled: Boolean = false

    fun addMarker(options: MarkerOptions): Marker {
        val position = requireNotNull(options.position) { "marker options need a position" }
        val marker = Marker(this, position, options.title, options.anchorU, options.anchorV, options.icon)
        placed.add(marker)
        onChanged()
        return marker
    }

    internal fun removeMarker(marker: Marker) {
        if (placed.remove(marker)) onChanged()
    }

    fun moveCamera(update: CameraUpdate) {
        cameraTarget = update.target
        cameraZoom = update.zoom
        cameraBounds = update.bounds
        onChanged()
    }

    fun setOnMarkerClickListener(listener: ((Marker) -> Boolean)?) {
        markerClickListener = listener
    }

    /**
     * A tap on a placed marker: goes to the app's listener. Returns whether the listener consumed it.
     */
    fun tapMarker(marker: Marker): Boolean {
        if (marker !in placed) return false
        return markerClickListener?.invoke(marker) ?: false
    }
}

/** Where to move the camera: a box with padding, or a point with zoom. */
class CameraUpdate internal constructor(
    val target: LatLng,
    val zoom: Float?,
    val bounds: LatLngBounds?,
    val paddingPx: Int
)

class CameraUpdateFactory internal constructor() {
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) =
        CameraUpdate(bounds.center, null, bounds, padding)

    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom, null, 0)
}
