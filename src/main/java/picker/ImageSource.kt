/*
 * Names the two picture sources: the device gallery and the camera.
 */
package picker

/**
 * Where RxImageCropActivity takes the picture from; it travels in the intent as its ordinal ("image_source").
 */
enum class ImageSource {
    GALLERY,
    CAMERA
}
