/*
 * Turns a PaymentResultInfo into keyed display sections. Each private helper returns a
 * key-to-items pair, or null when its section should be absent. buildSections orders the fixed and
 * optional pairs, drops the nulls with listOfNotNull and adds each pair to a KeyedLists builder
 * under its key. The feature flags decide only whether the head item gets the confetti animation.
 */
package app.pagesections

import account.FeatureFlags
import app.checkout.PaymentResultInfo
import app.checkout.PaymentResultRowItem
import app.checkout.PreorderPhoneItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.model.ui_data.ty_page.GiftData
import com.redmadrobot.plazius.model.ui_data.ty_page.StampData
import information.KeyedLists
import ru.evnovel.guestapp.model.common.EmptyItem
import items.ExpandableGroupItem
import items.PlaceholderItem
import items.StampListItem
import items.toGiftItemData
import items.toOrganizationOrderItem
import items.toPaymentResultRawCardItem
import items.toPaymentResultRawItem
import items.toPaymentResultTitleItem
import items.toStampItemData
import items.toTextItem

class PageSectionsMapper(private val appConfigManager: FeatureFlags) {

    private fun mapCostItem(item: PaymentResultRowItem): DisplayableItem {
        return when (item) {
            is PaymentResultRowItem.Item -> item.toPaymentResultRawItem()
            is PaymentResultRowItem.CardItem -> item.toPaymentResultRawCardItem()
        }
    }

    /**
     * Both expandable group sections exist only when the cost section is non-empty. Each one pairs
     * an ExpandableGroupItem with an EmptyItem.
     */
    private fun collapseGroupSection(isExpandableGroupSectionShown: Boolean) = if (isExpandableGroupSectionShown) {
        "EXPANDABLE_GROUP_SECTION_COLLAPSE" to listOf(
            ExpandableGroupItem(isCollapse = true),
            EmptyItem()
        )
    } else {
        null
    }

    private fun expandGroupSection(isExpandableGroupSectionShown: Boolean) = if (isExpandableGroupSectionShown) {
        "EXPANDABLE_GROUP_SECTION_EXPAND" to listOf(
            ExpandableGroupItem(isCollapse = false),
            EmptyItem()
        )
    } else {
        null
    }

    /**
     * A null gift list drops the section, but an empty list still yields a section with no items,
     * unlike stampsSection.
     */
    private fun giftsSection(givenGiftsData: List<GiftData>?) = givenGiftsData?.let {
        "GIFTS_SECTION" to it.map { gift -> gift.toGiftItemData() }
    }

    private fun preorderPhoneSection(preorderPhoneData: PreorderPhoneItem?) = preorderPhoneData
        ?.toTextItem()
        ?.let { "PREORDER_PHONE_SECTION" to listOf(it) }

    /**
     * All stamps go into a single StampListItem. A null or empty list gives no section.
     */
    private fun stampsSection(stampsList: List<StampData>?): Pair<String, List<StampListItem>>? =
        stampsList?.map { it.toStampItemData() }
            ?.takeIf { it.isNotEmpty() }
            ?.let { "STAMPS_SECTION" to listOf(StampListItem(it)) }

    fun buildSections(data: PaymentResultInfo): KeyedLists<DisplayableItem> {
        val headSection = "HEAD_SECTION" to listOf(
            data
                .paymentResultTitleData
                .toPaymentResultTitleItem(appConfigManager.showConfettiAnimation())
        )

        val costsSection = "COSTS_SECTION" to data
            .paymentInfo
            .map { mapCostItem(it) }

        val overallSection = "OVERALL_AND_BONUS_INCOME_SECTION" to data
            .additionalPaymentData
            .map { it.toPaymentResultRawItem() }

        // Example: with two cost rows, both the collapse and the expand sections are added. With
        // no rows, both are null and disappear from the result.
        val isExpandableGroupSectionShown = costsSection.second.isNotEmpty()

        val expandSection = expandGroupSection(isExpandableGroupSectionShown)
        val collapseSection = collapseGroupSection(isExpandableGroupSectionShown)

        val gifts = giftsSection(data.giftsData)
        val stamps = stampsSection(data.stampsData)
        val preorderPhone = preorderPhoneSection(data.preorderPhoneData)
        // The review section is always present and holds one placeholder item.
        val reviewSection = "REVIEW_SECTION" to listOf(
            PlaceholderItem()
        )

        val builder = KeyedLists.KeyedListBuilder<DisplayableItem>()
        // The argument order is the order of adding to the builder: head, costs, overall,
        // collapse, expand, order history, gifts, stamps, preorder phone, review.
        listOfNotNull<Pair<String, List<DisplayableItem>>>(
            headSection,
            costsSection,
            overallSection,
            collapseSection,
            expandSection,
            "ORDER_HISTORY_SECTION" to listOf(
                data.orderHistoryData.toOrganizationOrderItem()
            ),
            gifts,
            stamps,
            preorderPhone,
            reviewSection
        ).forEach { (key, items) -> builder.add(key, items) }
        return builder.build()
    }
}
