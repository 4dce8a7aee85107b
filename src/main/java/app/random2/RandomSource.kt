/*
 * Defines an integer source; its companion forwards to one platform default.
 */
package app.random2

import app.util2.RandomSourceProvider
import java.io.Serializable

abstract class RandomSource {
    abstract fun nextInt2(): Int

    /**
     * Being a RandomSource itself, the companion allows RandomSource.nextInt2() calls.
     */
    companion object SerializedRandomSource : RandomSource(), Serializable {
        private val DEFAULT_INSTANCE: RandomSource = RandomSourceProvider.platform.defaultRandom()

        override fun nextInt2(): Int = DEFAULT_INSTANCE.nextInt2()
    }
}
