// Stand-in for Google Play services MapView (com.google.android.gms.maps): a view that draws no map
// and holds the GoogleMap that keeps the markers and camera set on it.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        map = new GoogleMap();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Hands the map to the callback, making it first if onCreate has not run yet.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            onCreate(null);
        }
        // The callback runs at once, inside this call; the real view calls it later on the main
        // thread.
        callback.onMapReady(map);
    }
}
