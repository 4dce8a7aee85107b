/*
 * Starts a gallery pick through the picker base with a fixed request code, printing any failure
 * and passing its message to the listener if one is set.
 */
package app.picker;

import android.app.Activity;

import com.kbeanie.multipicker.api.exceptions.PickerException;

public class GalleryPicker extends pickercore.PickerBase {
    public GalleryPicker(Activity context) {
        super(context, 3111);
    }

    public void pickFromGallery() {
        try {
            super.startPicking();
        } catch (PickerException e) {
            e.printStackTrace();
            if (listener != null) listener.onError(e.getMessage());
        }
    }
}
