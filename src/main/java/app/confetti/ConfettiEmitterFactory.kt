/*
 * Builds one leonids ParticleSystem for each drawable listed in a typed-array resource and pairs
 * each with the same emitter view. Every system gets the same particle count, lifetime, speed,
 * rotation and scale settings from the constants below. The result is a list of
 * ConfettiEmitterData, the type ConfettiEmitters takes; building the systems does not start them.
 */
package app.confetti

import android.app.Activity
import android.view.View
import androidx.annotation.ArrayRes
import com.plattysoft.leonids.ParticleSystem

class ConfettiEmitterFactory {
    companion object {
        fun createEmitters(
            activity: Activity,
            emitter: View,
            parentViewId: Int,
            @ArrayRes confettiResId: Int
        ): List<ConfettiEmitterData> {
            return emitter.run {
                val list = mutableListOf<ConfettiEmitterData>()

                // Each entry is read as a resource id with -1 as the fallback, and the TypedArray
                // is recycled once every id is copied out, before any system is built.
                activity.resources.obtainTypedArray(confettiResId)
                    .let { array ->
                        mutableListOf<Int>()
                            .apply {
                                repeat(array.length()) { position ->
                                    add(array.getResourceId(position, -1))
                                }
                            }.also {
                                array.recycle()
                            }
                    }
                    // skip entries that are not resources
                    .filterNot { it == -1 }
                    .forEach { drawable ->
                        ParticleSystem(
                            activity, DRAWABLES_PER_EMITTER, drawable,
                            LIVING_TIME.toLong(), parentViewId
                        )
                            .setSpeedByComponentsRange(
                                MIN_VELOCITY,
                                MAX_VELOCITY,
                                MIN_TRAJECTORY_ANGLE,
                                MAX_TRAJECTORY_ANGLE
                            )
                            .setRotationSpeed(ROTATION_SPEED)
                            .setInitialRotationRange(MIN_START_ROTATION, MAX_START_ROTATION)
                            .setScaleRange(MIN_SIZE, MAX_SIZE)
                            .apply {
                                list.add(ConfettiEmitterData(
                                    emitter,
                                    this
                                ))
                            }
                    }

                return@run list
            }
        }

        /**
         * Passed as the particle-count limit of each ParticleSystem.
         */
        private const val DRAWABLES_PER_EMITTER = 20

        /**
         *  Время жизни бомбочки
         */
        private const val LIVING_TIME = 12000

        /**
         * Both bounds are 0, so the first range given to setSpeedByComponentsRange is empty and
         * only the second, 0.1 to 0.3, adds speed.
         */
        private const val MIN_VELOCITY = 0F
        private const val MAX_VELOCITY = 0F
        private const val MIN_TRAJECTORY_ANGLE = 0.1F
        private const val MAX_TRAJECTORY_ANGLE = 0.3F

        /**
         * Speed of rotation
         */
        private const val ROTATION_SPEED = 144F
        /**
         * Start rotation is chosen per particle between 0 and 180, then changes at ROTATION_SPEED.
         */
        private const val MIN_START_ROTATION = 0
        private const val MAX_START_ROTATION = 180
        /**
         * Each particle is drawn between three-quarters and one-and-a-half times its drawable
         * size.
         */
        private const val MIN_SIZE = 0.75F
        private const val MAX_SIZE = 1.5F
    }
}
