/*
 * Turns touch events on a view into four directional swipe callbacks. The view forwards each touch
 * to a GestureDetector. Its inner listener claims every gesture at the down event. On a fling it
 * picks the dominant axis from the start and end points, then fires one callback only when both
 * distance and velocity along that axis exceed 100.
 */
package app.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeGestureListener(
        context: Context,
        private val callback: SwipeCallback
) : View.OnTouchListener {
    private val gestureDetector = GestureDetector(context, FlingListener())


    override fun onTouch(view: View, motionEvent: MotionEvent) = gestureDetector.onTouchEvent(motionEvent)

    /**
     * Every method has an empty default body, so implementers override only the directions they
     * need.
     */
    interface SwipeCallback {
        fun onSwipeUp() {}
        fun onSwipeLeft() {}
        fun onSwipeDown() {}
        fun onSwipeRight() {}
    }

    companion object {
        private val flingDistanceThreshold = 100
        private val flingVelocityThreshold = 100
    }

    private inner class FlingListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Returning true for the down event keeps the detector tracking the gesture, so it can
         * report a later fling.
         */
        override fun onDown(e: MotionEvent) = true

        override fun onFling(
                e1: MotionEvent,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
        ): Boolean {
            try {
                val deltaY = e2.y - e1.y
                val deltaX = e2.x - e1.x

                // Example: deltaX -150, deltaY 40 and velocityX -300 is horizontal, passes both
                // thresholds and, being negative, calls onSwipeLeft. Equal deltas fall to the
                // vertical branch.
                if (abs(deltaX) > abs(deltaY)) {
                    if (abs(deltaX) > flingDistanceThreshold && abs(velocityX) > flingVelocityThreshold)
                        if (deltaX > 0f) {
                            callback.onSwipeRight()
                        } else {
                            callback.onSwipeLeft()
                        }

                } else {
                    if (abs(deltaY) > flingDistanceThreshold && abs(velocityY) > flingVelocityThreshold)
                        if (deltaY > 0f) {
                            callback.onSwipeDown()
                        } else {
                            callback.onSwipeUp()
                        }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return false
        }
    }

}
