/*
 * Steps from first toward last by step; last is expected to be reachable from first in whole
 * steps.
 */
package ranges

class IntProgressionIterator(first: Int, last: Int, private val step: Int) : IntIterator() {
    private val finalElement: Int = last

    /**
     * Starts empty when step points away from last, for example first 5, last 1, step 1.
     */
    private var hasNext = if (step > 0) first <= finalElement else first >= finalElement

    private var next = if (!hasNext) finalElement else first

    override fun hasNext(): Boolean {
        return hasNext
    }

    override fun nextInt(): Int {
        val value = next
        // Reaching last clears hasNext so the following call throws; 1..3 with step 1 returns 1,
        // 2, 3.
        if (value == finalElement) {
            if (!hasNext) {
                throw java.util.NoSuchElementException()
            }

            hasNext = false
        } else {
            next = step + value
        }

        return value
    }
}
