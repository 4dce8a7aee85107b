/*
 * Models what the bonus-type picker shows: Empty, a Content list of selectable bonus types, or a
 * FakeContent placeholder list paired with a reason why bonuses are unavailable. The Factory
 * companion builds the last two. createContent marks an item as checked by comparing it with the
 * current selection and, when the no-bonuses option is shown, makes sure at least one item ends up
 * checked.
 */
package app.payment4

import com.redmadrobot.evnovel.model.app.PaymentLimit
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.ui_data.check.SelectedBonusType
import payment.BonusTypeItem
import payment.CheckBonusesTypeItem
import payment.NoBonusesTypeItem
import ru.evnovel.guestapp.model.payment.PaymentLimitState
import app.rx2.toSingletonList

sealed class BonusTypeState {

    companion object Factory {
        fun createContent(
            availableBonusTypes: List<PaymentLimit>,
            selectedBonusType: SelectedBonusType,
            showNoBonuses: Boolean
        ): Content {
            val items = mutableListOf<BonusTypeItem>().apply {
                // The no-bonuses option goes first and is checked when no type is selected and the
                // selection is checked.
                if(showNoBonuses) NoBonusesTypeItem(selectedBonusType.type == null && selectedBonusType.isChecked).also { add(it) }
                // Each limit is checked when its code matches the selected type and the selection
                // is checked.
                availableBonusTypes.map { CheckBonusesTypeItem(it, it.paymentTypeCode == selectedBonusType.type && selectedBonusType.isChecked) }.also { addAll(it) }

                // If nothing is checked, index 0, which is the no-bonuses item, is swapped for a
                // checked copy; without showNoBonuses the list may have no checked item.
                if(any { it.isChecked }.not() && showNoBonuses) {
                    removeAt(0)
                    NoBonusesTypeItem(true).also { add(0, it) }
                }
            }
            return Content(items)
        }

        fun createUnavailable(
            unavailableReason: String
        ): FakeContent {
            // Builds one fixed placeholder limit, shown unchecked next to the unavailable reason.
            val item = PaymentLimit(PaymentTypeCode.EVNOVEL_BONUS,
                                     "Bonusta",
                                     PaymentLimitState.AVAILABLE,
                                     null,
                                     null,
                                     20,
                                     0)
            val items = CheckBonusesTypeItem(item, false).toSingletonList()
            return FakeContent(items, unavailableReason)
        }
    }

    class Empty : BonusTypeState()
    class Content(val bonusTypes: List<BonusTypeItem>) : BonusTypeState()
    data class FakeContent(val bonusTypes: List<CheckBonusesTypeItem>, val unavailableReason: String) : BonusTypeState()
}
