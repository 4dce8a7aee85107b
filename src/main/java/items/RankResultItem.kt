package items

import com.redmadrobot.plazius.model.recycler.DisplayableItem

/**
 * Equality and hashCode are by value only, including while value is still null.
 */
class RankResultItem : DisplayableItem {
	var value: String? = null
		private set

	/**
	 * Two items are equal exactly when their values are equal, including when both are null.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RankResultItem) return false
		return value == other.value
	}

	override fun hashCode(): Int = value?.hashCode() ?: 0

	override fun toString(): String = "RankResultItem(value=$value)"
}
