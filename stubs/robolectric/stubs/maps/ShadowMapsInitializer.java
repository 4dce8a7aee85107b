// Stand-in for Google Maps' initialisation under Robolectric (play-services-maps' MapsInitializer, which asks Google
// Play services for the camera-update and icon factories and finds none there): a Robolectric shadow that hands the
// library's CameraUpdateFactory and BitmapDescriptorFactory the stand-in map's in-memory ones (see StandInMap).
// Registered in src/test/resources/robolectric.properties.
package stubs.maps;

import android.content.Context;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MapsInitializer.class, isInAndroidSdk = false)
public class ShadowMapsInitializer {

    @Implementation
    protected static int initialize(Context context) {
        CameraUpdateFactory.zza(Served.by(ICameraUpdateFactoryDelegate.class, new StandInCameraUpdates()));
        BitmapDescriptorFactory.zza(Served.by(com.google.android.gms.internal.maps.zze.class, new StandInIcons()));
        // Always answers SUCCESS and leaves the context unused, where the real initializer returns
        // an error code when Google Play services is unavailable.
        return ConnectionResult.SUCCESS;
    }
}
