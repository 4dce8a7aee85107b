// Stand-in for the uCrop library's CropImageView (no registry serves uCrop): crops the loaded picture to the
// largest centred frame of the target aspect ratio (the whole picture when none is set) and writes it to the
// output uri. Only the members the app calls.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    private float targetAspectRatio;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Width / height of the crop frame; 0 keeps the picture's own. */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
    }

    /** Nothing is animated here. */
    public void cancelAllAnimations() {
    }

    /**
     * Crops at once on the calling thread, from the centred frame whatever the view shows, and
     * calls back before returning; uCrop crops the area under its crop frame after zoom and
     * rotation, in a background task.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        try {
            // Unlike uCrop's view, no overlay draws the crop frame here.
            if (bitmap == null || outputUri == null) throw new IllegalStateException("Изображение не загружено");
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            if (targetAspectRatio > 0) {
                if (width > height * targetAspectRatio) width = Math.round(height * targetAspectRatio);
                else height = Math.round(width / targetAspectRatio);
            }
            int offsetX = (bitmap.getWidth() - width) / 2, offsetY = (bitmap.getHeight() - height) / 2;
            Bitmap cropped = Bitmap.createBitmap(bitmap, offsetX, offsetY, width, height);
            try (OutputStream out = "file".equals(outputUri.getScheme())
                    ? new FileOutputStream(outputUri.getPath())
                    : getContext().getContentResolver().openOutputStream(outputUri)) {
                if (out == null || !cropped.compress(format, quality, out)) {
                    throw new IOException("Не удалось сохранить " + outputUri);
                }
            }
            callback.onBitmapCropped(outputUri, offsetX, offsetY, width, height);
        } catch (Exception e) {
            callback.onCropFailure(e);
        }
    }
}
