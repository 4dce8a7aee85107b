/*
 * A callback that receives the target view, the touch event and a view point.
 */
package zoom

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View

interface TouchListener {
    fun onTouch(targetView: View, touchEvent: MotionEvent, viewPoint: PointF)
}
