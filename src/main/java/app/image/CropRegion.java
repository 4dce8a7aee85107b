/*
 * Holds one crop setup as four values fixed at construction: a source rectangle, a crop rectangle,
 * a rotation and a scale, each returned by its getter.
 */
package app.image;

import android.graphics.RectF;

public class CropRegion {
    private RectF sourceRect;
    private RectF cropRect;
    private float rotation;
    private float scale;

    public CropRegion(RectF sourceRect, RectF cropRect, float rotation, float scale) {
        // The RectF objects are kept by reference, so changes made to them later show through the
        // getters.
        this.sourceRect = sourceRect;
        this.cropRect = cropRect;
        this.rotation = rotation;
        this.scale = scale;
    }

    public RectF getSourceRect() {
        return this.sourceRect;
    }

    public float getScale() {
        return this.scale;
    }

    public RectF getCropRect() {
        return this.cropRect;
    }

    public float getRotation() {
        return this.rotation;
    }
}
