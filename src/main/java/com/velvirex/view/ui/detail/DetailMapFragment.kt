/*
 * Shows the location of TempItem.itemData on a Google map, with a marker titled by the company
 * name and the camera at zoom 15. onCreateView finds the child SupportMapFragment and requests the
 * map asynchronously. onMapReady then places the marker, or hides the map and shows the label when
 * there is no latitude.
 */
package com.velvirex.view.ui.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.velvirex.view.R
import com.velvirex.view.ui.item.TempItem

class DetailMapFragment : Fragment(), OnMapReadyCallback {

    /**
     * Assigned only in onMapReady.
     */
    private lateinit var mMap: GoogleMap
    lateinit var mapFragment: SupportMapFragment
    lateinit var label: TextView

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(R.layout.detailmap_layout, container, false)

        // Looked up in the child fragment manager after inflation; the cast throws if the fragment
        // under R.id.map is not a SupportMapFragment.
        mapFragment =
            childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)

        label = rootView.findViewById(R.id.label)
        // Hidden until onMapReady finds no coordinates.
        label.visibility = View.GONE
        return  rootView

    }

    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap

        if (TempItem.itemData.lat != null) {
            if (TempItem.itemData.lat.length > 0) {
                val location = LatLng(TempItem.itemData.lat.toDouble(), TempItem.itemData.lng.toDouble())
                mMap.addMarker(MarkerOptions().position(location).title(TempItem.itemData.company))
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15F))
            }
            else {
                mapFragment.requireView().visibility = View.GONE
                label.visibility = View.VISIBLE
            }
        }
        else {
            mapFragment.requireView().visibility = View.GONE
            label.visibility = View.VISIBLE
        }
    }
}
