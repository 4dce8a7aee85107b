/*
 * Supplies BaseRandomSource's random from ThreadLocalRandom, giving each calling thread its own
 * generator.
 */
package app.random

import app.random2.BaseRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : BaseRandomSource() {
    public override val random: Random get() = ThreadLocalRandom.current()
}
