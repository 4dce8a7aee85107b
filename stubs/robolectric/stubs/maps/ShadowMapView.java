// Stand-in for Google Maps' MapView under Robolectric (play-services-maps' MapView, which needs Google Play services
// to make its map and otherwise shows that it won't run without them): a Robolectric shadow whose getMapAsync hands
// the callback the library's GoogleMap over the stand-in map (StandInMap), in memory, drawing nothing; the view's
// lifecycle calls have no map renderer to pass on to. Registered in src/test/resources/robolectric.properties.
package stubs.maps;

import android.os.Bundle;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import java.util.Collections;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends ShadowViewGroup {
    @RealObject private MapView view;
    private StandInMap map;

    /** The view's map once getMapAsync has asked for it, else null. */
    public GoogleMap getGoogleMap() {
        return map == null ? null : map.googleMap;
    }

    /** The markers that the view's map shows. */
    public List<Marker> getMarkers() {
        return map == null ? Collections.emptyList() : map.markers();
    }

    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        if (map == null) {
            MapsInitializer.initialize(view.getContext());
            map = new StandInMap(view);
        }
        map.whenReady(callback);
    }

    @Implementation
    protected void onCreate(Bundle savedInstanceState) {
    }

    @Implementation
    protected void onStart() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onStop() {
    }

    @Implementation
    protected void onDestroy() {
        // Only marks the map destroyed, which drops the ready and idle callbacks still posted,
        // where the real MapView destroys its map.
        if (map != null) map.destroyed = true;
    }

    @Implementation
    protected void onLowMemory() {
    }

    /**
     * Writes nothing to outState, where the real MapView saves its map's state there.
     */
    @Implementation
    protected void onSaveInstanceState(Bundle outState) {
    }
}
