/*
 * Tests buildGiftItems, which turns a place's gifts and stamp campaigns into list items. gift
 * makes a gift whose name is its settings id and which expires at noon on the given day of one
 * month, so the asserts compare only the day. stampCampaign makes a stamp card with a stamp count
 * and gift thresholds listed in the order given.
 */
package app.organization.presenter

import com.redmadrobot.evnovel.model.app.marketing_campaigns.safe.stamps.MarketingCampaignStamp
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignDescriptor
import com.redmadrobot.evnovel.model.app.marketing_campaigns.stamps.StampMarketingCampaignProgress
import com.redmadrobot.plazius.model.app.marketing_campaigns.Gift
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftDescription
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftGroup
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftSettings
import com.redmadrobot.plazius.model.app.marketing_campaigns.GiftStatus
import com.redmadrobot.plazius.model.app.marketing_campaigns.MarketingCampaignType
import items.MarketingGiftItem
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime

/** The gifts and stamp cards shown on a place's page. */
class GiftListBuilderTest {

    private fun description(name: String) = GiftDescription(name, "$name: описание", "", "", null)

    /**
     * The settings id also names the description, so gifts sharing an id share a name.
     */
    private fun gift(settingsId: String, day: Int, status: GiftStatus = GiftStatus.Active) =
        Gift("campaign", description(settingsId), EvnovelDateTime(DateTime(2030, 1, day, 12, 0)), status, settingsId, null)

    /**
     * Each threshold becomes a gift setting named after it; the progress holds the stamp count.
     */
    private fun stampCampaign(stamps: Int, vararg thresholds: Int) = MarketingCampaignStamp(
        "stamps", "Кофе в подарок", "", null, EvnovelDateTime(DateTime(2030, 1, 1, 0, 0)), null,
        MarketingCampaignType.STAMPS, true, emptyList(), null,
        StampMarketingCampaignDescriptor(
            thresholds.map { GiftSettings(it, description("на $it штампов")) },
            StampMarketingCampaignProgress(stamps),
            "за каждую покупку"
        )
    )

    @Test
    fun activeGiftsOfOneSettingGroupUnderTheEarliestExpiryAndComeBeforeStampProgress() {
        val single = gift("dessert", 20)
        // The three coffee gifts and the dessert: the expired coffee gift is dropped, the two
        // active coffee gifts group under day 3, the dessert stays on its own, and the stamp
        // progress comes last.
        val items = buildGiftItems(
            listOf(gift("coffee", 10), gift("coffee", 3), single, gift("coffee", 1, GiftStatus.Expired)),
            listOf(stampCampaign(4, 10, 3, 5))
        )

        assertEquals(3, items.size)
        val group = items[0] as GiftGroup
        assertEquals(listOf(3, 10), group.gifts.map { it.expirationDate.value.dayOfMonth })
        assertEquals(3, group.expirationDate.value.dayOfMonth)
        // A gift that shares its settings with no other is returned as the same instance, not
        // wrapped in a group.
        assertSame(single, items[1])
        // 4 stamps: the nearest threshold not reached yet is 5.
        val progress = items[2] as MarketingGiftItem
        assertEquals(4, progress.stampsCount)
        // The thresholds are given out of order as 10, 3, 5, so the nearest one above 4 stamps is
        // chosen by value, not by position.
        assertEquals(5, progress.giftCount)
        assertEquals("на 5 штампов: описание", progress.giftName)
    }

    @Test
    fun aStampCardWithEveryThresholdReachedShowsNoProgress() {
        // With 10 stamps both thresholds are reached, so no progress item is made; with no gifts
        // either, the list is empty.
        assertTrue(buildGiftItems(emptyList(), listOf(stampCampaign(10, 3, 10))).isEmpty())
    }
}
