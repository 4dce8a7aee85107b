// Part of the stand-in map of Google Maps (see StandInMap): what a CameraUpdate holds, the camera position that it
// leads to from a map's present camera and size.
package stubs.maps;

import com.google.android.gms.maps.model.CameraPosition;

interface CameraMove {
    CameraPosition from(StandInMap map);
}
