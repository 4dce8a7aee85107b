/*
 * Inclusive range with step one where first > last means empty, and all empty ranges count as
 * equal.
 */
package ranges

class IntRange(startInclusive: Int, endInclusive: Int) : ClosedIntRange(startInclusive, endInclusive, 1) {
    companion object {
        val EMPTY: IntRange = IntRange(1, 0)
    }

    /**
     * Any two empty ranges are equal, so IntRange(3, 1) equals EMPTY; hashCode returns -1 for
     * every empty range to stay consistent.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (
            this.isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last
            )

    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first + last)

    override fun isEmpty(): Boolean = first > last

    operator fun contains(value: Int): Boolean =
        first <= value && value <= last

    fun getEndInclusive(): Int? {
        return last
    }

    fun getStart(): Int? {
        return first
    }

    override fun toString(): String = "$first..$last"
}
