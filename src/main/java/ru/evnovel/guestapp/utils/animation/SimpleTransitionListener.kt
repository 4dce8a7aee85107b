/*
 * Implements each MotionLayout.TransitionListener callback as an empty body. Being open, it lets a
 * subclass override only the callbacks it needs. Every callback may receive a null motionLayout.
 */
package ru.evnovel.guestapp.utils.animation

import androidx.constraintlayout.motion.widget.MotionLayout

open class SimpleTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {
    }

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
    }

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {
    }
}
