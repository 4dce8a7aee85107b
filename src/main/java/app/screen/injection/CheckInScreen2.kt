/*
 * Shows a gift group followed by its gifts, with the gifts merged into one row per expiration day.
 * On first attach, the presenter pushes one list to the view: the group itself as the first item,
 * then the rows built by groupByExpiration. The group and organization come from the constructor,
 * and the tracker is injected in init.
 */
package app.screen.injection

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.ui_data.gifts.GiftInGroupItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import javax.inject.Inject
import mvp.BasePresenter
import org.joda.time.format.DateTimeFormat
import ld.DisplayableListView

class CheckInScreen2(
    private val giftGroup: GiftGroup,
    private val organizationInfo: OrganizationInfo
) : BasePresenter<DisplayableListView>() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getDeviceComponent().inject(this)
    }

    private fun groupByExpiration(gifts: List<Gift>): List<GiftInGroupItem> {
        val formatter = DateTimeFormat.forPattern("dd.MM.yyyy")

        // Gifts are sorted before grouping because groupBy keeps keys in the order it first meets
        // them, so the rows come out by ascending date. The key is the day only, so different
        // times on the same day fall together. For example, two gifts expiring on one day at
        // different hours plus one on a later day give two rows, with counts 2 and 1.
        return gifts
            .sortedWith(GiftExpirationComparator())
            .groupBy { gift -> gift.expirationDate.value.let(formatter::print) }
            .map { entry ->
                val firstGift = entry.value.first()
                // Name, description, bonus, image and date come only from the first gift of each
                // day, which is the earliest after the sort. Other gifts in the group affect only
                // count.
                GiftInGroupItem(
                    name = firstGift.chosenGift.name,
                    giftDescription = firstGift.chosenGift.giftDescription,
                    bonusesAmount = firstGift.chosenGift.bonus?.value,
                    imageUrl = firstGift.chosenGift.imageUrl,
                    expirationDate = firstGift.expirationDate,
                    count = entry.value.count()
                )
            }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showData(
            ArrayList<DisplayableItem>().apply {
                add(giftGroup)
                addAll(groupByExpiration(giftGroup.gifts))
            }
        )
    }

    /**
     * Both arguments are cast to Gift, so anything else passed in throws ClassCastException.
     */
    private class GiftExpirationComparator : Comparator<Any> {
        override fun compare(left: Any?, right: Any?): Int {
            left as Gift
            right as Gift
            return compareValues(left.expirationDate.value, right.expirationDate.value)
        }

    }

    companion object
}
