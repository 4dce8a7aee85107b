/*
 * A mutable holder for scale, focus coordinates and an optional scale type.
 */
package zoom

import android.widget.ImageView

internal data class ZoomVariables(
        var scale: Float,
        var focusX: Float,
        var focusY: Float,
        var scaleType: ImageView.ScaleType?) {
}
