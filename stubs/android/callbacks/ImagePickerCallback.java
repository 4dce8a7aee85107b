// Stand-in for the kbeanie multipicker library's ImagePickerCallback (no registry serves the library), under the
// package the app imports it from: what a picker reports, on the main thread.
package callbacks;

import com.kbeanie.multipicker.api.entity.ChosenImage;

import java.util.List;

public interface ImagePickerCallback {

    void onImagesChosen(List<ChosenImage> images);

    void onError(String message);
}
