// Part of the stand-in map of Google Maps (see StandInMap): the marker icons behind the library's own
// BitmapDescriptorFactory (play-services-maps' bitmap descriptor factory delegate, com.google.android.gms.internal.maps.zze,
// which Google Play services would serve): an icon is the bitmap or the drawable resource that it was made from.
package stubs.maps;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

/**
 * Other BitmapDescriptorFactory makers, such as defaultMarker, throw UnsupportedOperationException
 * here, unlike the real factory.
 */
final class StandInIcons {

    /** BitmapDescriptorFactory.fromResource. */
    public IObjectWrapper zza(int resource) {
        return ObjectWrapper.wrap(resource);
    }

    /** BitmapDescriptorFactory.fromBitmap. */
    public IObjectWrapper zza(Bitmap bitmap) {
        return ObjectWrapper.wrap(bitmap);
    }
}
