/*
 * Pairs a particle system with the view it is emitted from.
 */
package app.confetti

import android.view.View
import com.plattysoft.leonids.ParticleSystem

data class ConfettiEmitterData(
    val target: View,
    val particleSystem: ParticleSystem
)
