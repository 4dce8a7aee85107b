/*
 * Runs one image-picking session. On first creation it reads the requested source from the
 * launching intent, checks runtime permissions, and opens either the camera, which writes into a
 * new MediaStore entry, or the document picker. The returned image is either handed straight back
 * when the caller turned cropping off, or loaded into a square, scale-only crop view. Pressing
 * done crops it into a JPEG in the cache directory and returns that uri. Every error ends the
 * activity with result code 96 carrying the throwable. The camera uri survives recreation through
 * saved state, and a full-screen blocking view swallows touches until the image has loaded.
 */
package com.redmadrobot.rxcropimagepicker;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.UCropView;
import com.yalantis.ucrop.view.TransformImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.rx2.ViewExtensionsKt;

import ru.platius.mobile.R;

import picker.ImageSource;

/**
 * Class for handling camera and gallery pickers results and also images cropping
 */
public class RxImageCropActivity extends AppCompatActivity {
    /**
     * Gallery gets 100 and camera 101, so onActivityResult can tell the two pickers apart.
     */
    private static final int REQUEST_CODE_BASE = 100;
    private static final int GALLERY_REQUEST_CODE = REQUEST_CODE_BASE + 0;
    private static final int CAMERA_REQUEST_CODE = REQUEST_CODE_BASE + 1;

    /**
     * Used with quality 80 in cropImage, so the cropped file is always a JPEG.
     */
    public static final Bitmap.CompressFormat OUTPUT_FORMAT = Bitmap.CompressFormat.JPEG;
    /**
     * Kept apart from the picker codes because permission answers arrive through
     * onRequestPermissionsResult, not onActivityResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;

    private UCropView cropView;
    private GestureCropImageView cropImageView;
    /**
     * Set when the camera is launched and restored after recreation, because the camera result
     * intent carries no uri of its own. It is null if the MediaStore insert failed.
     */
    private Uri cameraPictureUri;
    /**
     * Created once and laid over the photobox. While clickable it eats touches. It is cleared when
     * the image finishes loading and set again while a crop is saved.
     */
    private View blockingView;

    /**
     * On a successful load the crop view fades in over 300 ms, touches are unblocked and the
     * options menu is rebuilt. A load failure reports the error and closes the activity. Rotation
     * and scale events are ignored.
     */
    private TransformImageView.TransformImageListener cropListener = new TransformImageView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            cropView.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
            blockingView.setClickable(false);
            supportInvalidateOptionsMenu();
        }

        @Override
        public void onRotate(float currentAngle) {

        }

        @Override
        public void onLoadFailure(Exception e) {
            setErrorResult(e);
            finish();
        }

        @Override
        public void onScale(float currentScale) {

        }
    };

    /**
     * Initialize cropping view
     */
    private void setUpCropView() {
        cropView = (UCropView) findViewById(R.id.ucrop_view);
        cropImageView = cropView.getCropImageView();

        cropImageView.setScaleEnabled(true);
        // Rotation is off and the aspect ratio 1.0 forces a square crop frame, so the user can
        // only pan and zoom.
        cropImageView.setRotateEnabled(false);
        cropImageView.setTargetAspectRatio(1.0f);

        cropImageView.setTransformImageListener(cropListener);
    }

    /**
     * Shows error snackbar
     *
     * @param errorMessage -string with error
     */
    private void showErrorSnackbar(String errorMessage) {
        // Anchored to the photobox view, so the snackbar appears over the crop area.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.ucrop_photobox_view), errorMessage,
                Snackbar.LENGTH_SHORT);

        final Snackbar.SnackbarLayout snackbarView = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarView.setBackgroundColor(ViewExtensionsKt.getColorRes(this, R.color.colorError));

        final TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(ViewExtensionsKt.getColorRes(this, R.color.white));
        textView.setTypeface(Typeface.SANS_SERIF);
        // An unlimited line count with no ellipsis lets a long error show in full instead of being
        // cut off.
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);

        final TextView actionTextView = (TextView) snackbarView.findViewById(R.id.snackbar_action);
        actionTextView.setTextColor(ViewExtensionsKt.getColorRes(this, R.color.white));
        actionTextView.setTypeface(Typeface.SANS_SERIF);

        snackbar.show();
    }

    private void addBlockingView() {
        // The null check makes later calls reuse the same view instead of building a new one.
        if (blockingView == null) {
            blockingView = new View(this);
            RelativeLayout.LayoutParams lp =
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT);
            blockingView.setLayoutParams(lp);
            blockingView.setClickable(true);
        }

        ViewGroup viewGroup = (RelativeLayout) findViewById(R.id.ucrop_photobox_view);
        viewGroup.addView(blockingView);
    }

    private Uri createTempCropUri() {
        // The name is fixed, so each crop overwrites the same cache file and the returned uri
        // always points to that path.
        return Uri.fromFile(new File(getCacheDir(), "temp_crop_file.jpg"));
    }

    /**
     * Create uri to store the captured photo.
     *
     * @return uri on MediaStore as result of insert
     */
    private Uri createCameraImageUri() {
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();

        // The title is the current local time written as year, month and day, an underscore, then
        // hours, minutes and seconds.
        values.put(MediaStore.Images.Media.TITLE,
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()));

        // Returns the new entry's uri, or null if the insert fails. A null ends up in
        // handleCameraImage's missing-input error.
        return resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * If requested to eliminate cropping then return back the storage {@link Uri} and finish
     * the activity
     *
     * @param uri of the captured image or picked from gallery
     */
    private void finishIfCropNotNeeded(Uri uri) {
        // The flag defaults to true, so cropping is skipped only when the caller passes false. A
        // null uri never takes this early exit.
        if (uri != null && !getIntent().getBooleanExtra("need_to_crop", true)) {
            setResult(RESULT_OK, new Intent().putExtra("image_uri", uri));
            finish();
        }
    }

    /**
     * Handle captured image. Finish activity in case of error otherwise - set cropping view
     */
    private void handleCameraImage() {
        final Uri uriTemp = createTempCropUri();

        // Runs before the null check; a null camera uri falls through to the error result.
        finishIfCropNotNeeded(cameraPictureUri);

        if (cameraPictureUri != null && uriTemp != null) {
            try {
                // Hides the permission backdrop before the image is loaded into the crop view.
                findViewById(R.id.request_permission_background).setVisibility(View.GONE);
                // The second uri is where the crop will later be saved. Loading is asynchronous,
                // and success or failure arrives through cropListener.
                cropImageView.setImageUri(cameraPictureUri, uriTemp);
            } catch (Exception e) {
                setErrorResult(e);
                finish();
            }
        } else {
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    /**
     * Handle image picked from gallery. Finish activity in case of error otherwise - set cropping view
     *
     * @param data - gallery intent
     */
    private void handleGalleryImage(Intent data) {
        // The single data uri is preferred. When several images were chosen, only the clip data
        // may be filled, and only its first item is used.
        final Uri originalUri = data.getData() != null ? data.getData()
                : data.getClipData() != null ? data.getClipData().getItemAt(0).getUri() : null;
        final Uri uriTemp = createTempCropUri();

        // Same ordering as the camera path: a null gallery uri falls through to the error result.
        finishIfCropNotNeeded(originalUri);

        if (originalUri != null && uriTemp != null) {
            try {
                findViewById(R.id.request_permission_background).setVisibility(View.GONE);
                cropImageView.setImageUri(originalUri, uriTemp);
            } catch (Exception e) {
                setErrorResult(e);
                finish();
            }
        } else {
            setErrorResult(new NullPointerException(getString(R.string.ucrop_error_input_data_is_absent)));
            finish();
        }
    }

    void startImageSource(Intent intent) {
        // The extra is an index into ImageSource.values(). A missing extra selects the first
        // constant.
        ImageSource imageSource = ImageSource.values()[intent.getIntExtra("image_source", 0)];
        // When permissions are missing, a request has already been made here, and the flow resumes
        // in onRequestPermissionsResult.
        if (!ensurePermissions(imageSource)) return;

        Intent chooserIntent = null;
        int requestCode = 0;
        switch (imageSource) {
            case CAMERA:
                // The camera writes the full photo to this MediaStore uri through EXTRA_OUTPUT, so
                // the result is read back from the stored field.
                cameraPictureUri = createCameraImageUri();
                chooserIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                        cameraPictureUri);
                requestCode = CAMERA_REQUEST_CODE;
                break;
            case GALLERY:
                // Opens the system document picker for images. It allows multiple selection only
                // when the caller asks for it, and it is limited to local files.
                chooserIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT)
                        .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getBooleanExtra("allow_multiple_images", false))
                        .addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                        .putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .setType("image/*");
                requestCode = GALLERY_REQUEST_CODE;
                break;
        }

        try {
            startActivityForResult(chooserIntent, requestCode);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the intent, only a snackbar is shown and the activity stays
            // open.
            showErrorSnackbar(getString(R.string.image_crop_error_cannot_open_file_finder));
        }
    }

    protected void setErrorResult(Throwable throwable) {
        // Every error path sets this result, with code 96 and the throwable under the extra key,
        // and then calls finish.
        setResult(96, new Intent().putExtra("com.yalantis.ucrop.Error", throwable));
    }

    boolean ensurePermissions(ImageSource source) {
        List<String> permissionList = new ArrayList<>();
        // Camera permission is needed only for the camera source. Storage write permission is
        // checked for both sources.
        if (source == ImageSource.CAMERA && androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.CAMERA);
        }
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        if (!permissionList.isEmpty()) {
            // All missing permissions are requested together, so a single callback decides whether
            // to continue.
            androidx.core.app.ActivityCompat.requestPermissions(this, permissionList.toArray(new String[permissionList.size()]), PERMISSION_REQUEST_CODE);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unknown request codes are ignored. Result codes other than OK and canceled leave the
        // activity open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GALLERY_REQUEST_CODE:
                    handleGalleryImage(data);
                    break;
                case CAMERA_REQUEST_CODE:
                    handleCameraImage();
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because setUpCropView and addBlockingView look up views
        // inside it.
        setContentView(R.layout.activity_crop_layout);

        setUpCropView();
        // Added before the picker launches, so the crop area stays blocked until an image has
        // loaded.
        addBlockingView();

        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                cropImage();
            }
        });

        // After recreation the picker is not relaunched; its result is then handled through
        // onActivityResult using the restored camera uri.
        if (savedInstanceState == null) {
            startImageSource(getIntent());
        }
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A new intent starts another pick using the source given by that intent.
        startImageSource(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Every requested permission has to be granted; a denied one, the camera's or the
                // storage's, ends the flow instead of asking again.
                boolean granted = grantResults.length > 0;
                // An empty results array leaves granted false, so an interrupted request also ends
                // the activity.
                for (int grantResult : grantResults) granted &= grantResult == PackageManager.PERMISSION_GRANTED;
                if (granted) {
                    startImageSource(getIntent());
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Uses the same key written in onSaveInstanceState. It yields null if the camera was never
        // launched.
        cameraPictureUri = savedInstanceState.getParcelable("cameraPictureUrl");
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        // Stored before calling super, so the value is inside the bundle the framework keeps.
        outState.putParcelable("cameraPictureUrl", cameraPictureUri);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The null check covers a stop that happens before setUpCropView has assigned the view.
        if (cropImageView != null) cropImageView.cancelAllAnimations();
    }

    /**
     * Crop image. Blocks input with blockingView and sets up the crop callback (success/error).
     * On success finish with success and set result uri, else - finish with error set error result.
     */
    protected void cropImage() {
        // Blocks touches on the photobox again so the image can't be moved while the crop is
        // saved.
        blockingView.setClickable(true);
        // Saves at quality 80 to the temp uri passed earlier to setImageUri, and reports back
        // through the callback below.
        cropImageView.cropAndSaveImage(OUTPUT_FORMAT, 80, new com.yalantis.ucrop.callback.BitmapCropCallback() {

            @Override
            public void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
                // The key is the same one the no-crop path uses, so callers read a single extra
                // for either outcome.
                setResult(RESULT_OK, new Intent()
                        .putExtra("image_uri", resultUri));
                finish();
            }

            @Override
            public void onCropFailure(Throwable throwable) {
                setErrorResult(throwable);
                finish();
            }
        });
    }
}
