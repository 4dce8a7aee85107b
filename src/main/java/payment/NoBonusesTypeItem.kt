/*
 * List item for paying without bonuses, identified only by its checked flag.
 */
package payment

class NoBonusesTypeItem(private val isBonusTypeChecked: Boolean) : BonusTypeItem(isBonusTypeChecked) {

    override val isChecked: Boolean get() = isBonusTypeChecked

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoBonusesTypeItem) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    /**
     * Returns 1 when checked and 0 otherwise, matching equals, which compares nothing else.
     */
    override fun hashCode(): Int {
        return if (isChecked) 1 else 0
    }

    override fun toString(): String {
        return "NoBonusesTypeItem(isBonusTypeChecked=$isChecked)"
    }
}
