package app.confetti

import android.view.View
import p8.d_2

/**
 * Pairs the view that particles are emitted from with the particle system that draws them.
 */
data class ConfettiEmitterData(
    val target: View,
    val particleSystem: d_2
)
