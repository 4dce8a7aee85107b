package maps;

import com.google.android.gms.maps.model.LatLng;

import geometry.Point2;

/**
 * Spherical Mercator projection between LatLng and points in a square world of the given size.
 */
public class SphericalMercator {

    final double worldSize;

    public SphericalMercator(double worldSize) {
        this.worldSize = worldSize;
    }

    /**
     * Converts a point of the projected world back to a LatLng.
     */
    public LatLng unproject(Point2 pt) {
        // Inverse of project: x gives longitude linearly, y goes through the inverse Mercator
        // formula.
        double x = pt.x;
        double worldSize2 = worldSize;
        // For pt.y equal to half the world size the exponent is 0, atan(1)*2 is 90 degrees, so
        // latitude is 0.
        double latitude = 90.0 - Math.toDegrees(Math.atan(Math.exp(-(0.5 - pt.y / worldSize2) * 2.0 * Math.PI)) * 2.0);
        return new LatLng(latitude, (x / worldSize2 - 0.5) * 360.0);
	}

    /**
     * Projects a LatLng to a point of the world.
     */
    public Point2 project(LatLng coordinate) {
        double x = coordinate.longitude / 360.0 + 0.5;
        double sin = Math.sin(Math.toRadians(coordinate.latitude));
        // sin is 1 or -1 at the poles, giving an infinite log and an infinite y, so ±90 must not
        // be projected.
        double y = Math.log((sin + 1.0) / (1.0 - sin)) * 0.5 / (-2.0 * Math.PI) + 0.5;
        double worldSize2 = worldSize;
        return new Point2(x * worldSize2, y * worldSize2);
    }
}
