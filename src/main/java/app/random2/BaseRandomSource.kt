/*
 * Draws integers from whatever java.util.Random a subclass supplies.
 */
package app.random2

import java.util.Random

abstract class BaseRandomSource : RandomSource() {
    abstract val random: Random
    override fun nextInt2(): Int = random.nextInt()
}
