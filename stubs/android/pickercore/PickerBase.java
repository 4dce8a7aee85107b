// Stand-in for the image-picking core of the kbeanie multipicker library (no registry serves it), under the name
// the app gives it (app/picker's CameraPicker and GalleryPicker extend it). Picker type 3111 picks images from the
// device (ACTION_GET_CONTENT), 4222 takes a photo with the camera app into a file of the app (shared through
// FileProvider). submit(data), called from onActivityResult, copies the picked images into the app's cache,
// scales each down to the max size when one is set, and hands them to the callback on the main thread.
// Only the members the app calls.
package pickercore;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.kbeanie.multipicker.api.entity.ChosenImage;
import com.kbeanie.multipicker.api.exceptions.PickerException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import callbacks.ImagePickerCallback;

public abstract class PickerBase {

    public static final int PICK_IMAGE_DEVICE = 3111;
    public static final int PICK_IMAGE_CAMERA = 4222;

    protected final Activity activity;
    protected final int pickerType;
    protected ImagePickerCallback listener;

    private String path;
    private int maxWidth = -1;
    private int maxHeight = -1;
    private boolean generateThumbnails = true;
    private boolean allowMultiple;

    protected PickerBase(Activity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    public void setImagePickerCallback(ImagePickerCallback callback) {
        listener = callback;
    }

    public void setCallback(ImagePickerCallback callback) {
        setImagePickerCallback(callback);
    }

    /** Images larger than this (px, either side) are scaled down, keeping their proportions. */
    public void setMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
    }

    /** Kept as given; this stand-in makes no thumbnails. */
    public void setGenerateThumbnails(boolean generate) {
        generateThumbnails = generate;
    }

    public void setAllowMultiple(boolean allow) {
        allowMultiple = allow;
    }

    /** The camera photo's path, as startPicking returned it, for a picker made again after the activity was. */
    protected void restorePath(String path) {
        this.path = path;
    }

    /** Opens the gallery or the camera app; for the camera, returns the path the photo is written to. */
    protected String startPicking() throws PickerException {
        Intent intent;
        if (pickerType == PICK_IMAGE_CAMERA) {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) dir = new File(activity.getFilesDir(), "Pictures");
            if (!dir.exists() && !dir.mkdirs()) throw new PickerException("Нет папки для снимка: " + dir);
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            path = file.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".multipicker.fileprovider", file);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        }
        try {
            activity.startActivityForResult(intent, pickerType);
        } catch (ActivityNotFoundException | SecurityException e) {
            throw new PickerException(e);
        }
        return pickerType == PICK_IMAGE_CAMERA ? path : null;
    }

    /** The picker's result (onActivityResult's data; the camera gives none). */
    public void submit(Intent data) {
        final List<Uri> uris = new ArrayList<>();
        if (pickerType == PICK_IMAGE_CAMERA) {
            if (path != null) uris.add(Uri.fromFile(new File(path)));
        } else if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                if (uris.isEmpty()) throw new IOException("Изображение не выбрано");
                List<ChosenImage> images = new ArrayList<>();
                for (Uri uri : uris) images.add(process(uri));
                main.post(() -> { if (listener != null) listener.onImagesChosen(images); });
            } catch (IOException | RuntimeException e) {
                main.post(() -> { if (listener != null) listener.onError(String.valueOf(e.getMessage())); });
            }
        }).start();
    }

    private ChosenImage process(Uri uri) throws IOException {
        File file;
        if (pickerType == PICK_IMAGE_CAMERA && "file".equals(uri.getScheme())) {   // only the camera's own file is scaled in place
            file = new File(uri.getPath());
        } else {
            File dir = new File(activity.getCacheDir(), "multipicker");
            if (!dir.exists() && !dir.mkdirs()) throw new IOException("Нет папки: " + dir);
            file = new File(dir, "IMG_" + System.nanoTime() + ".jpg");
            try (InputStream in = activity.getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                if (in == null) throw new IOException("Не удалось прочитать " + uri);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
        }
        if (!file.exists()) throw new IOException("Файл не найден: " + file);
        if (maxWidth > 0 && maxHeight > 0) scaleDown(file);
        // Only the path and size are filled in, while the library's processing also reads each
        // image's width, height and orientation.
        return new ChosenImage(file.getAbsolutePath(), file.length());
    }

    private void scaleDown(File file) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
        int width = bounds.outWidth, height = bounds.outHeight;
        if (width <= 0 || height <= 0 || (width <= maxWidth && height <= maxHeight)) return;
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1f) options.inSampleSize *= 2;
        Bitmap decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (decoded == null) throw new IOException("Не удалось прочитать изображение " + file);
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
        try (OutputStream out = new FileOutputStream(file)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
