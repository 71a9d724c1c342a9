// Stand-in for the maps kit's map fragment (me.norvetia.supasin.android.libraries.kits.maps.MapFragment).
// A renderer can't be had here: the fragment draws no map; it shows each marker as a tappable
// icon in a plain strip (content description = the marker's title), keeps markers and camera in
// its MapClient, and hands that client to getMapAsync callers once its view exists.
package me.norvetia.supasin.android.libraries.kits.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import me.norvetia.supasin.android.libraries.kits.maps.model.MapClient

open class MapFragment : Fragment() {

    private var markerStrip: LinearLayout? = null
    private val pending = mutableListOf<MapKit.OnMapReadyCallback>()

    /** The map of this fragment: its markers, camera and marker-tap listener. */
    val mapClient: MapClient = MapClient { render() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host fragment forwards its own onCreate here by hand; the fragment manager has
        // created this fragment already by then, so that second call is not run again.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LinearLayout(inflater.context).apply {
        orientation = LinearLayout.HORIZONTAL
        setBackgroundColor(Color.rgb(0xCF, 0xE3, 0xC8))
        minimumHeight = (48 * resources.displayMetrics.density).toInt()
        markerStrip = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        render()
        deliverWhenReady()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        markerStrip = null
    }

    /** Hands the map to the callback on the main thread, once this fragment's view exists. */
    fun getMapAsync(callback: MapKit.OnMapReadyCallback) {
        pending.add(callback)
        deliverWhenReady()
    }

    private fun deliverWhenReady() {
        if (markerStrip == null || pending.isEmpty()) return
        Handler(Looper.getMainLooper()).post {
            val ready = pending.toList()
            pending.clear()
            ready.forEach { it.onMapReady(mapClient) }
        }
    }

    private fun render() {
        val strip = markerStrip ?: return
        strip.removeAllViews()
        val size = (40 * strip.resources.displayMetrics.density).toInt()
        mapClient.markers.forEach { marker ->
            strip.addView(ImageView(strip.context).apply {
                layoutParams = LinearLayout.LayoutParams(size, size)
                marker.icon?.let { setImageBitmap(it) } ?: setBackgroundColor(Color.RED)
                contentDescription = marker.title
                setOnClickListener { mapClient.tapMarker(marker) }
            })
        }
    }
}
