// Stand-in for the uCrop library's TransformImageView (no registry serves uCrop): an image view that loads its
// picture from a uri (scaled down to at most 2048 px a side) and tells its listener. Only the members the app
// calls (com.redmadrobot.rxcropimagepicker.RxImageCropActivity).
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.IOException;
import java.io.InputStream;

public class TransformImageView extends AppCompatImageView {

    private static final int MAX_SIDE = 2048;

    /**
     * This stub never calls onRotate or onScale; uCrop calls them on rotation and zoom.
     */
    public interface TransformImageListener {
        void onLoadComplete();

        void onLoadFailure(Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected TransformImageListener transformImageListener;
    protected Bitmap bitmap;
    protected Uri outputUri;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTransformImageListener(TransformImageListener listener) {
        transformImageListener = listener;
    }

    /** Loads the picture at inputUri; the crop is later written to outputUri. */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        // Decodes on the calling thread and reports before returning; uCrop decodes in a
        // background task and reports load completion only after layout.
        this.outputUri = outputUri;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(inputUri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap loaded = decode(inputUri, options);
            if (loaded == null) throw new IOException("Не удалось прочитать изображение " + inputUri);
            bitmap = loaded;
            setImageBitmap(loaded);
            if (transformImageListener != null) transformImageListener.onLoadComplete();
        } catch (Exception e) {
            if (transformImageListener != null) transformImageListener.onLoadFailure(e);
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Не удалось открыть " + uri);
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
