// Part of the stand-in map of Google Maps (see StandInMap): a marker of the map, in memory, behind the library's own
// Marker (play-services-maps' marker delegate, com.google.android.gms.internal.maps.zzt); it keeps what the
// MarkerOptions and the later calls give it and draws nothing.
package stubs.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

final class StandInMarker {
    private final StandInMap map;
    private final String id;
    final com.google.android.gms.internal.maps.zzt delegate;

    LatLng position;
    float zIndex, anchorU, anchorV;
    boolean visible, infoWindowShown;
    String title, snippet;
    IObjectWrapper icon;
    private IObjectWrapper tag;

    StandInMarker(StandInMap map, String id, MarkerOptions options) {
        this.map = map;
        this.id = id;
        this.delegate = Served.by(com.google.android.gms.internal.maps.zzt.class, this);
        position = options.getPosition();
        zIndex = options.getZIndex();
        anchorU = options.getAnchorU();
        anchorV = options.getAnchorV();
        visible = options.isVisible();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon() == null ? null : options.getIcon().zzb();
    }

    public void remove() {
        map.remove(this);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public String getSnippet() {
        return snippet;
    }

    public void showInfoWindow() {
        // Only this marker's flag is set, and it stays true, so showing another marker's info
        // window leaves this one still reported as shown, unlike Google Maps, which keeps only one
        // info window open at a time.
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    /** Marker.equals: the same marker of the map. */
    public boolean zzj(com.google.android.gms.internal.maps.zzt other) {
        return other == delegate;
    }

    /** Marker.hashCode. */
    public int zzj() {
        return id.hashCode();
    }

    /** Marker.setIcon. */
    public void zzg(IObjectWrapper icon) {
        this.icon = icon;
    }

    /** Marker.setTag. */
    public void zze(IObjectWrapper tag) {
        this.tag = tag;
    }

    /** Marker.getTag. */
    public IObjectWrapper zzk() {
        return tag;
    }
}
