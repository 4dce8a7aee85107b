/*
 * Builds the referral campaign's screen the way a payment result opens it: the campaign and its
 * place are fetched from the backend on a thread and handed to ReferrerActivity in ReferrerParams.
 * From that screen the tests check the title's icon span and the share intent. They then pull the
 * shared link out of the share text and open it as another signed-in guest. Each sign-in changes
 * the guest for every screen that follows, so the order of sign-ins sets whose phone each step
 * acts on.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ReplacementSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.data.OrganizationRepository
import app.network.BackendChain
import app.referral4.ReferrerParams
import com.redmadrobot.plazius.model.app.MarketingCampaignWithOrganizationSafe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity
import ru.evnovel.guestapp.ui.activity.map.PlacesListMapActivity
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity
import ru.evnovel.guestapp.ui.activity.stamps.gift.GiftGroupActivity
import ru.platius.mobile.R

/**
 * The invite-a-friend screen of a place's referral campaign, as the payment result opens it for a signed-in
 * user: its title names the bonus with the bonus icon in place of the string's "*", and a finger on the invite button's
 * label shares the invite; the friend who opens the invite's link reads of the gift and, with a finger on «Все заведения
 * акции», reaches the campaign's places.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ReferrerScreenTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /** The referral campaign's screen as the payment result opens it for a signed-in user [phone]. */
    private fun referrerScreen(phone: String): Activity {
        StartRoute.signIn(phone)
        StartRoute.follow(StartRoute.launcherIntent())
        // the campaign with its place, as the payment result hands it on (the repository answers on the main looper)
        val chain = BackendChain().apply { start() }
        val places = OrganizationRepository(chain.api, chain.session)
        var referral: MarketingCampaignWithOrganizationSafe? = null
        // blockingGet would wait on the main looper that answers it, so the calls run on a
        // separate thread while the main thread idles below.
        Thread {
            // first throws if the place has no campaign with that name.
            val campaign = places.getOrganizationCampaigns("org-4").blockingGet().first { it.name == "Приведи друга" }
            referral = MarketingCampaignWithOrganizationSafe(campaign, places.getOrganizationInfo("org-4").blockingGet())
        }.start()
        // Idles up to 100 times for 100 ms each, about 10 s, and stops once referral is set. The
        // !! below fails if the thread never set it.
        repeat(100) { if (referral == null) StartRoute.idle(100) }

        return StartRoute.follow(ReferrerActivity.getIntent(StartRoute.application(), ReferrerParams(false, referral!!)),
            quietMillis = 1500).last()
    }

    @Test
    fun theReferrerScreenShowsTheBonusWithItsIcon() {
        val screen = referrerScreen("+79990005001")

        val title = screen.findViewById<TextView>(R.id.referrer_title)!!.text as Spanned
        // single throws unless the title carries exactly one ReplacementSpan, and that span must
        // cover the «*» of the string.
        val icon = title.getSpans(0, title.length, ReplacementSpan::class.java).single()
        assertEquals("*", title.substring(title.getSpanStart(icon), title.getSpanEnd(icon)))
        // The text before the icon must start with «Дарим ».
        assertEquals(true, title.startsWith("Дарим "))
    }

    @Test
    fun aFingerOnTheInviteSharesTheLink() {
        val screen = referrerScreen("+79990005002")

        StartRoute.touch(StartRoute.shownText(screen.window.decorView, "Пригласить друзей")!!)

        val share = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
        // The share is wrapped in a chooser, and the chooser's EXTRA_INTENT carries the SEND
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.action)
    }

    /** The invite's link that a finger on the referrer [screen]'s «Пригласить друзей» shares. */
    private fun invite(screen: Activity): String {
        StartRoute.touch(StartRoute.shownText(screen.window.decorView, "Пригласить друзей")!!)
        val shared = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
            .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The link is the first run of text that starts with https and ends before whitespace. The
        // !! fails if the shared text has none.
        return Regex("https://\\S+").find(shared.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
    }

    /** The screen that [link] opens on the phone, as the system sends it. */
    private fun opened(link: String): Activity = StartRoute.follow(StartRoute.link(link)).last()

    @Test
    fun aFriendWhoOpensTheInviteReachesTheCampaignsPlaces() {
        // The referrer signs in inside referrerScreen, and the friend's sign-in below replaces
        // that guest before the link is opened.
        val link = invite(referrerScreen("+79990005003"))

        // the friend opens the link on their phone
        StartRoute.signIn("+79990005004")
        val referral = opened(link)
        // The greeting names the place of the gift, and await returns once it is shown.
        assertNotNull(StartRoute.await { StartRoute.shownText(referral.window.decorView, "Вас ждёт подарок в Олива на Пушкинской") })

        StartRoute.touch(StartRoute.shownText(referral.window.decorView, "Все заведения акции")!!)
        val places = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
        assertEquals(PlacesListMapActivity::class.java.name, places.component!!.className)
    }

    /**
     * The gifts of two friends who came by the invite make a group on the referrer's wallet tab at «Олива», which
     * opens under its title with both gifts round and whole, and a gift of it opens by a finger.
     */
    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    @Test
    fun twoFriendsGiftsOpenAsAGroupFromTheReferrersPlacePage() {
        val link = invite(referrerScreen("+79990005005"))
        // Both friends open the same link, and each waits for the greeting before the next
        // sign-in, so each one's gift is in place first.
        for (friend in listOf("+79990005006", "+79990005007")) {
            StartRoute.signIn(friend)
            val referral = opened(link)
            StartRoute.await { StartRoute.shownText(referral.window.decorView, "Вас ждёт подарок в Олива на Пушкинской") }
        }
        // Signed in as the referrer again, whose place page now holds the friends' gifts.
        StartRoute.signIn("+79990005005")
        val place = opened("https://service.example/places/1004")
        StartRoute.await { StartRoute.shownText(place.window.decorView, "500 бонусов другу") }
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Бонусы")!!)
        StartRoute.idle(1500)
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "500 бонусов другу")!!)
        val app = StartRoute.application()
        val group = StartRoute.follow(StartRoute.await { shadowOf(app).nextStartedActivity }, quietMillis = 1500).last()

        // The class itself is compared, not a supertype.
        assertEquals(GiftGroupActivity::class.java, group.javaClass)
        val list = group.findViewById<View>(R.id.rvPlaceOffers)
        assertTrue(StartRoute.top(StartRoute.shownText(group.window.decorView, "Подарки")!!) < StartRoute.top(list))
        // Takes the progressView of each laid-out card. Counting two needs both cards laid out at
        // once, which the tall window allows.
        val rings = (0 until (list as ViewGroup).childCount).map { list.getChildAt(it).findViewById<View>(R.id.progressView) }
        assertEquals(2, rings.size)
        // Each ring must be a visible square (width above 0 and equal to height) whose bottom
        // stays within the list's bottom, so that neither ring is cut off.
        rings.forEach { assertTrue(it.width > 0 && it.width == it.height && StartRoute.top(it) + it.height <= StartRoute.top(list) + list.height) }
        StartRoute.touch(rings.last())
        assertEquals(GiftActivity::class.java.name, StartRoute.await { shadowOf(app).nextStartedActivity }.component!!.className)
    }
}
