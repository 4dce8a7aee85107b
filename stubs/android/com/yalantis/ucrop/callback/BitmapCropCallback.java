// Stand-in for the uCrop library's BitmapCropCallback (no registry serves uCrop): the result of cropAndSaveImage.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
