/*
 * Shows craving entries on an osmdroid map, with one marker for each entry that has both an
 * address and a location. onCreateView inflates the binding. onViewCreated configures the map and
 * then starts a coroutine, tied to the view lifecycle, that collects the shared view model's
 * craving list. Each new list replaces every existing marker. The fragment's pause and resume are
 * forwarded to the map view.
 */
package com.garmerio.smokefree.ui.main.childs.cravings.childs.map

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmerio.smokefree.R
import com.garmerio.smokefree.data.remote.entity.firebase.CravingEntity
import com.garmerio.smokefree.databinding.FragmentMainCravingsMapBinding
import com.garmerio.smokefree.tools.extensions.getDrawableFrom
import com.garmerio.smokefree.tools.extensions.launchWhenCreated
import com.garmerio.smokefree.tools.utils.CravingsUtils
import com.garmerio.smokefree.ui.main.MainFragment
import com.garmerio.smokefree.ui.main.view.model.CravingsViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.osmdroid.config.Configuration
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapController
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.Marker
import java.util.Locale

class MapFragment :
    MainFragment(R.layout.fragment_main_cravings_map) {
    /**
     * Assigned in onCreateView, so reading it before that throws.
     */
    lateinit var binding: FragmentMainCravingsMapBinding
    private val cravingsViewModel: CravingsViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainCravingsMapBinding::inflate.invoke(inflater, container, false)
        return binding.rootView
    }

    /**
     * The map is paused before super.onPause and resumed after super.onResume, mirroring the
     * fragment lifecycle order.
     */
    override fun onPause() {
        binding.fragmentMainMapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentMainMapView.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // tile servers require an identifying user agent
        Configuration.getInstance().userAgentValue =
            "v6.4.52 (6452006) ${"production".capitalize(Locale.ROOT)} | v${Build.VERSION.SDK_INT} | A | "

        // The map starts at zoom 14 and is clamped to the range 5 to 16. The zoom buttons are
        // hidden, so zooming works only through multi-touch gestures.
        binding.fragmentMainMapView.apply {
            setTileSource(TileSourceFactory.MAPNIK)
            setMultiTouchControls(true)
            setTilesScaledToDpi(true)
            zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
            controller.setZoom(14.0)
            setMaxZoomLevel(16.0)
            setMinZoomLevel(5.0)
        }

        val context = context
        // The fragment is attached during onViewCreated, so context is non-null here.
        binding.fragmentMainMapView.overlays.add(CopyrightOverlay(context!!))

        viewLifecycleOwner.launchWhenCreated {
            // collectLatest cancels handling of a list that is still being processed when a newer
            // one arrives.
            cravingsViewModel.fetchCravingEntries().collectLatest { onCravingsObserve(it) }
        }
    }

    private fun onCravingsObserve(entries: List<CravingEntity>) {
        val validEntries = entries
            .filter { it.address != null && it.location != null }

        binding.fragmentMainMapView.overlays.removeAll { it is Marker }
        binding.fragmentMainMapView.invalidate()

        // The index counts positions in the filtered list. For entries [A without location, B, C],
        // B gets id "0", C gets id "1", and the map centers on B.
        validEntries.forEachIndexed { index, coordinates ->
            val location = coordinates.location ?: return@forEachIndexed
            val point = GeoPoint(location.latitude, coordinates.location?.longitude ?: 0.0)
            val marker = Marker(binding.fragmentMainMapView).apply {
                id = index.toString()
                // The bottom center of the icon sits on the point.
                setAnchor(Marker.ANCHOR_CENTER, Marker.ANCHOR_BOTTOM)
                position = point
                title = getString(R.string.map_marker_severity, coordinates.severity.toInt())
                // If no icon is found or the fragment is detached, the marker keeps osmdroid's
                // default icon.
                CravingsUtils.getMarkerIcon(coordinates.severity.toInt())?.let { icon ->
                    this@MapFragment.context?.getDrawableFrom(icon)?.let { setIcon(it) }
                }
            }
            binding.fragmentMainMapView.overlayManager.add(marker)

            // With no valid entries, the map keeps its current center.
            if (index == 0) { // keep center on first entry
                val controller = binding.fragmentMainMapView.controller as MapController
                controller.setCenter(point)
            }
        }
    }
}
