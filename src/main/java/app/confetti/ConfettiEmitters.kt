/*
 * Starts and stops a set of prepared particle systems together: start begins emission on each
 * system from its paired target view with the shared rate and duration constants, and stop halts
 * emission on each.
 */
package app.confetti

class ConfettiEmitters(private val emitters: List<ConfettiEmitterData>) {

    fun start() {
        emitters.forEach { emitter ->
            emitter.particleSystem
                .emitWithGravity(
                    emitter.target,
                    PARTICLES_PER_SECOND,
                    DURATION_SECONDS,
                    -1
                )
        }
    }

    fun stop() {
        emitters.forEach { emitter -> emitter.particleSystem.stopEmitting() }
    }

    companion object {
        private const val PARTICLES_PER_SECOND = 80
        private const val DURATION_SECONDS = 5
    }
}
