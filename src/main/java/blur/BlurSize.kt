/*
 * Mutable width and height, both 0 until set, and a size of 0 makes blur return null.
 */
package blur

/**
 * The size in px of the blurred picture that [BlurUtils.blur] makes (BlurrableLayout: its content's measured size).
 */
class BlurSize {
    var width: Int = 0
    var height: Int = 0
}
