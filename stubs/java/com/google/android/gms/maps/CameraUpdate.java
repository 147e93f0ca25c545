/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate from the Google Maps SDK (a map service
 * that cannot run here): a camera move for GoogleMap.moveCamera, made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
