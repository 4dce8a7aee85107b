// Part of the stand-in map of Google Maps (see StandInMap): the camera updates behind the library's own
// CameraUpdateFactory (play-services-maps' ICameraUpdateFactoryDelegate, which Google Play services would serve), as
// moves that the stand-in map applies to its camera.
package stubs.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * zoomIn, zoomOut, zoomBy and scrollBy have no match here, so they throw
 * UnsupportedOperationException, where the real CameraUpdateFactory makes those updates.
 */
final class StandInCameraUpdates {

    private static IObjectWrapper move(CameraMove move) {
        return ObjectWrapper.wrap(move);
    }

    public IObjectWrapper zoomTo(float zoom) {
        return move(map -> new CameraPosition(map.camera().target, zoom, map.camera().tilt, map.camera().bearing));
    }

    public IObjectWrapper newCameraPosition(CameraPosition position) {
        return move(map -> position);
    }

    public IObjectWrapper newLatLng(LatLng target) {
        return move(map -> new CameraPosition(target, map.camera().zoom, map.camera().tilt, map.camera().bearing));
    }

    public IObjectWrapper newLatLngZoom(LatLng target, float zoom) {
        return move(map -> new CameraPosition(target, zoom, map.camera().tilt, map.camera().bearing));
    }

    public IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) {
        return move(map -> map.fit(bounds, map.paddedWidth(), map.paddedHeight(), padding));
    }

    public IObjectWrapper newLatLngBoundsWithSize(LatLngBounds bounds, int width, int height, int padding) {
        return move(map -> map.fit(bounds, width, height, padding));
    }
}
