/*
 * Stand-in for com.google.android.gms.maps.GoogleMap from the Google Maps SDK (a map service that
 * cannot run here): draws nothing, but keeps the markers added (getMarkers, stand-in only) and the
 * camera position of the last move (at 0,0 with zoom 0 before any).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraPosition cameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 0);

    GoogleMap() { }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The markers added so far, oldest first (stand-in only). */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }
}
