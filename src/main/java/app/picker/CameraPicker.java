/*
 * Starts a camera capture through the picker base with a fixed request code, optionally restoring
 * a saved path first. takePhoto returns the picking result, or null after passing any failure
 * message to the listener.
 */
package app.picker;

import android.app.Activity;

import com.kbeanie.multipicker.api.exceptions.PickerException;

public class CameraPicker extends pickercore.PickerBase {
    public CameraPicker(Activity context) {
        super(context, 4222);
    }

    public CameraPicker(Activity context, String path) {
        super(context, 4222);
        restorePath(path);
    }

    public String takePhoto() {
        try {
            return startPicking();
        } catch (PickerException e) {
            e.printStackTrace();
            if (listener != null) listener.onError(e.getMessage());
            return null;
        }
    }
}
