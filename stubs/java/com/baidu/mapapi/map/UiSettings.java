// Stand-in for the Baidu Map SDK (com.baidu.mapapi): the map's gesture and control switches.
package com.baidu.mapapi.map;

public class UiSettings {

    /**
     * Switches are only stored here; the SDK applies them to the map.
     */
    private boolean compass = true, rotate = true, overlooking = true;

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public boolean isCompassEnabled() {
        return compass;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotate = enabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotate;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlooking = enabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlooking;
    }
}
