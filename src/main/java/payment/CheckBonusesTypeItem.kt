/*
 * List item for a bonus payment type that has a limit, mapping the limit's payment type code to
 * icons and a title string. Equality and hashing use the limit and the checked flag, so two items
 * built from equal limits with the same selection compare equal.
 */
package payment

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode

import ru.platius.mobile.R

class CheckBonusesTypeItem(
    // лимит на текущий тип оплаты
    private val bonusTypeLimit: PaymentLimit,
    // признак того, что текущий тип оплаты выбран
    private val isBonusTypeChecked: Boolean
) : BonusTypeItem(isBonusTypeChecked) {

    /**
     * Reads this class's own constructor flag, the same value that is passed to the base class.
     */
    override val isChecked: Boolean get() = isBonusTypeChecked

    val maxLimit: Int get() = bonusTypeLimit.maxLimit

    val limit get() = bonusTypeLimit

    /**
     * Only EVNOVEL_BONUS and SPASIBO_BONUS have resources; any other payment type code throws
     * UnsupportedOperationException when read.
     */
    val checkedIconRes: Int
        get() = when (bonusTypeLimit.paymentTypeCode) {
            PaymentTypeCode.EVNOVEL_BONUS -> R.drawable.ic_bonuses_logo_checked
            PaymentTypeCode.SPASIBO_BONUS -> R.drawable.ic_spasibo_bonuses_logo_colored
            else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
        }

    /**
     * Like the icon properties, throws UnsupportedOperationException for any payment type code
     * other than the two handled here.
     */
    val countTitleRes: Int
        get() = when (bonusTypeLimit.paymentTypeCode) {
            PaymentTypeCode.EVNOVEL_BONUS -> R.string.check_paying_evnovel_bonuses_count_title
            PaymentTypeCode.SPASIBO_BONUS -> R.string.check_paying_spasibo_bonuses_count_title
            else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
        }

    val uncheckedIconRes: Int
        get() = when (bonusTypeLimit.paymentTypeCode) {
            PaymentTypeCode.EVNOVEL_BONUS -> R.drawable.ic_bonuses_logo_unchecked
            PaymentTypeCode.SPASIBO_BONUS -> R.drawable.ic_spasibo_bonuses_logo_dark
            else -> throw UnsupportedOperationException("resource for type ${bonusTypeLimit.paymentTypeCode} not implemented")
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckBonusesTypeItem) return false
        if (bonusTypeLimit != other.bonusTypeLimit) return false
        if (isChecked != other.isChecked) return false
        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 and then adding 0 or 1 separates items that differ only in selection;
        // a limit hash of 2 gives 62 unchecked and 63 checked.
        var result = 31 * bonusTypeLimit.hashCode()
        result += if (isChecked) 1 else 0
        return result
    }

    override fun toString(): String {
        return "CheckBonusesTypeItem(bonusTypeLimit=$bonusTypeLimit, isBonusTypeChecked=$isChecked)"
    }
}
