/*
 * Opens the campaigns tab of MainActivity after a full sign-in and reads each card's title by
 * scrolling the list to every position in turn, since only bound rows have views. The last card's
 * click must start MarketingCampaignActivity, which is then launched through follow. The favourite
 * button is touched through the window. Its current drawable is compared by identity before and
 * after, to show that the selected state changed the picture.
 */
package ru.evnovel.guestapp.ui.fragment.feed

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.bottom_navigation.BottomNavigationLayout
import ru.evnovel.guestapp.ui.activity.main.MainActivity
import ru.evnovel.guestapp.ui.activity.marketing_campaign.MarketingCampaignActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R

/**
 * The «Акции» tab of a signed-in user's main screen lists the stand-in's campaigns; a card opens its campaign, whose
 * favourite button shows its picture and, touched, its chosen state.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CampaignsTabRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun theCampaignsTabListsTheCampaigns() {
        StartRoute.signIn()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last() as MainActivity

        main.findViewById<BottomNavigationLayout>(R.id.bottomNavigationLayout).navigationView
            .findViewById<View>(R.id.tab_campaigns).performClick()
        // Two seconds for the tab's fragment to replace the feed and for its list to load.
        StartRoute.idle(2000)

        // The cast fails with ClassCastException if the container holds any other fragment.
        val tab = main.supportFragmentManager.findFragmentById(R.id.main_container) as CampaignsListFragment
        val list = tab.requireView().findViewById<RecyclerView>(R.id.feedList)
        val names = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            StartRoute.idle(100)
            // The !! fails when the row was not bound after its scroll and idle.
            val card = list.findViewHolderForAdapterPosition(position)!!.itemView
            card.findViewById<TextView>(R.id.campaignTitle).text.toString()
        }
        assertEquals(
            listOf("Шестой кофе в подарок", "Двойные бонусы по будням", "Приведи друга", "Промокод на бонусы", "Подарок новому гостю"),
            names
        )

        // names.size - 1 is the last card, still bound because the list was last scrolled to it.
        list.findViewHolderForAdapterPosition(names.size - 1)!!.itemView.performClick()
        StartRoute.idle(200)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(MarketingCampaignActivity::class.java.name, opened.component!!.className)

        // The started intent is launched through follow, since nextStartedActivity only records
        // it.
        val campaign = StartRoute.follow(opened, quietMillis = 1000).last()
        val favorite = campaign.findViewById<ImageButton>(R.id.buttonMarketingCampaignFavorite)
        val unselected = favorite.drawable.current
        StartRoute.touch(favorite)
        StartRoute.idle(300)
        assertTrue(favorite.isSelected)
        assertNotSame("the favourite shows its state", unselected, favorite.drawable.current)
    }
}
