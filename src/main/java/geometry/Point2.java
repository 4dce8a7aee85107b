/*
 * Holds an immutable pair of double coordinates, x and y, and prints them readably.
 */
package geometry;

public class Point2 {

    public final double x;
    public final double y;

    public Point2(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Point{" + "x=" + x + ", y=" + y + '}';
    }
}
