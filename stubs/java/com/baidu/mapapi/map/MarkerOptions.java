// Stand-in for the Baidu Map SDK (com.baidu.mapapi): chained marker description; addOverlay makes a Marker of it.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    private LatLng position;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The icon is dropped.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Marker(position, title);
    }
}
