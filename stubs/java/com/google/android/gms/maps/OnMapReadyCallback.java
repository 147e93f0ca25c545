/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback from the Google Maps SDK (a map
 * service that cannot run here): receives the map once it is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
