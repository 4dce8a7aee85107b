/*
 * Value object of three ints whose equals and hashCode both use width, height and depth, so equal
 * triples hash alike and can serve as map keys.
 */
package app.image;

public class DimensionTriple {
    private int width;
    private int height;
    private int depth;

    public DimensionTriple(int width, int height, int depth) {
        this.width = width;
        this.height = height;
        this.depth = depth;
    }

    public boolean equals(Object o) {
        if(this == o) {
            return true;
        } else if(o != null && this.getClass() == o.getClass()) {
            DimensionTriple that = (DimensionTriple)o;
            return this.width != that.width?false:(this.height != that.height?false:this.depth == that.depth);
        } else {
            return false;
        }
    }

    public int hashCode() {
        // Multiply-by-31 hash; for example (2, 3, 4) gives (2*31+3)*31+4 = 65*31+4 = 2019.
        int result = this.width;
        result = 31 * result + this.height;
        result = 31 * result + this.depth;
        return result;
    }
}
