/*
 * Drives the guest app under Robolectric from sign-in to a place's page and the loyalty screens
 * behind it, with one scenario per test. Each test signs in a phone number of its own and launches
 * the app or follows a link. It then finds views by their shown text or id, touches them, and
 * follows the activity that the touch started, all through StartRoute. The backend is started
 * before each test and stopped after it. paidAtZernoThenOpened holds the path that the two
 * paid-bill tests share: sign-in, card, payment, place page, wallet tab, and one row touched.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowLog
import ru.evnovel.guestapp.ui.activity.stamps.GiftActivity
import ru.evnovel.guestapp.ui.features.place.PlaceActivity
import ru.evnovel.guestapp.ui.features.place_about.PlaceAboutActivity
import ru.platius.mobile.R

/**
 * A place tapped in the feed opens its page with its data and its loyalty tabs (bonuses, coupons, ranks, campaigns),
 * which rest below its header; a finger on the heart makes the place a favourite, on the wallet tab's strip raises
 * the tab, and on its «Уровни» opens the ranks.
 * The photos' chip opens the gallery and a photo, which closes by a finger on its button at the top; the info
 * tab's bubbles wrap into rows with their whole words, and a finger on «Сайт» opens the place's site.
 * The ranks show their title and back above their list. The stub of a place that can't be had offers
 * «Повторить», which a finger takes to load it again.
 * The welcome cappuccino on a place's page opens as a gift; the stamp card and the season ticket show
 * their titles above their stamps. A stamp earned by a paid bill lies in a row beside the unearned ones, and a
 * finger on the gift stamp opens the gift; the cappuccinos of a paid bill show as the season ticket's used stamps.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PlacePageLoyaltyTest {

    @Before
    fun startBackend() {
        // Started before each test so that the sign-in and the place loads that follow have a
        // backend to answer them; stopBackend ends it after each test.
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun aPlaceTappedInTheFeedShowsItsDataWithItsLoyaltyTabs() {
        // Each test signs in with a different number, so the favourites and wallets that the tests
        // change belong to different guests.
        StartRoute.signIn("+79990001401")
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()

        // The name's text view need not be clickable itself, so the loop climbs to its nearest
        // clickable ancestor, whose click opens the place. The cast throws if the climb passes the
        // top of the view tree.
        var tapped = StartRoute.await { StartRoute.shownText(main.window.decorView, "Олива на Пушкинской") }
        while (!tapped.isClickable) tapped = tapped.parent as View
        tapped.performClick()
        // The click only records the start intent in Robolectric's shadow application. follow
        // launches it and returns a list of activities, and the last one is taken as the page.
        val place = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }).last()

        assertSame(PlaceActivity::class.java, place.javaClass)
        // the wallet tab: the welcome bonuses and the coupons (3 of them, until their expiry 45 days on), the ranks; the
        // campaigns tab; the info tab with the address after its city
        val until = "Подарок действует до " + LocalDate.now().plusDays(45).format(DateTimeFormatter.ofPattern("dd.MM.yy"))
        // The coupon line's date is computed from today, so the expected texts match on whatever
        // day the test runs.
        val wanted = listOf("Олива на Пушкинской", "Бонусы", "500 *", "Купоны", "3 *", until, "Уровни", "Синьор", "Акции",
            "Информация", "Москва, Страстной бульвар, 4")
        // Polls for at most 10 s in 100 ms idle steps, because the tabs fill as the answers
        // arrive. The assert that follows prints every shown text when one is missing.
        val end = System.currentTimeMillis() + 10000
        while (!StartRoute.texts(place.window.decorView).containsAll(wanted) && System.currentTimeMillis() < end) StartRoute.idle(100)
        assertTrue(StartRoute.texts(place.window.decorView).toString(), StartRoute.texts(place.window.decorView).containsAll(wanted))
        // Once the place's data is in, the header shows its content and hides its loading view.
        assertTrue(place.findViewById<View>(R.id.place_header_content).isShown)
        assertFalse(place.findViewById<View>(R.id.place_header_loading).isShown)

        val heart = place.findViewById<View>(R.id.place_favorite_button)
        StartRoute.touch(heart)
        // The heart's selected state marks the favourite, and await returns only once it turns
        // true.
        StartRoute.await { heart.takeIf { it.isSelected } }
        // the first «Бонусы» is the wallet tab's strip
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Бонусы")!!)
        // Gives the raised tab time to settle, so that «Уровни» is shown and laid out where the
        // touch lands.
        StartRoute.idle(1500)
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Уровни")!!)
        // The ranks open as PlaceAboutActivity. Only the component's class name is checked here,
        // before follow launches the intent.
        val about = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
        assertEquals(PlaceAboutActivity::class.java.name, about.component!!.className)
        // the ranks' title and back above their list
        val ranks = StartRoute.follow(about, quietMillis = 1500).last()
        // StartRoute.top values are compared as vertical positions, where smaller means higher.
        // Both the title and the toolbar's left icon must start above the list.
        val list = StartRoute.top(ranks.findViewById(R.id.place_main_recycler_view))
        assertTrue(StartRoute.top(ranks.findViewById(R.id.place_about_title)) < list && StartRoute.top(ranks.findViewById(R.id.view_toolbar_left_icon)) < list)
    }

    @Test
    fun anUnknownPlacesStubRetriesItsLoadByItsButton() {
        StartRoute.signIn("+79990001405")
        StartRoute.follow(StartRoute.launcherIntent())
        // The link names place 9999, and the test expects that place's page to show a stub with
        // «Повторить».
        val place = StartRoute.follow(StartRoute.link("https://service.example/places/9999")).last()

        // Counts the log lines that mention this place's request path. The count taken before the
        // touch is the baseline, so loads that the stub made on its own do not satisfy the check.
        val loads = { ShadowLog.getLogs().count { it.msg.orEmpty().contains("v4/organizations/9999") } }
        val retry = StartRoute.await { StartRoute.shownText(place.window.decorView, "Повторить") }
        val before = loads()
        StartRoute.touch(retry)
        // await ends only when the count grows past the baseline: for example, 1 before the touch
        // and 2 after it.
        StartRoute.await { loads().takeIf { it > before } }
    }

    // native text measuring, as the pictures have it; a tall window, so that the raised info tab shows its bubbles
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    @Test
    fun aPhotoClosesByItsButtonAndAFingerOnTheSiteOpensIt() {
        StartRoute.signIn("+79990001403")
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        val app = StartRoute.application()
        // Waits for the next started intent, follows it, and waits 1.5 s of quiet, returning the
        // screen the step ends on. Each call takes one intent off the shadow's queue, so calls
        // must come in the same order as the touches.
        fun opened() = StartRoute.follow(StartRoute.await { shadowOf(app).nextStartedActivity }, quietMillis = 1500).last()
        StartRoute.touch(StartRoute.await { StartRoute.shownText(main.window.decorView, "Олива на Пушкинской") })
        val place = opened()

        // The gallery chip is touched only once it is shown, because the header fills after the
        // place loads.
        StartRoute.touch(StartRoute.await { place.findViewById<View>(R.id.place_header_gallery_button).takeIf { it.isShown } })
        val gallery = opened()
        // The first ripple_view that the gallery shows is the photo that gets opened.
        StartRoute.touch(StartRoute.await { gallery.findViewById<View>(R.id.ripple_view) })
        val photo = opened()
        // The close button must start above the photo, which is the top placement that the class
        // comment describes.
        assertTrue(StartRoute.top(photo.findViewById(R.id.close)) < StartRoute.top(photo.findViewById(R.id.photo)))
        StartRoute.touch(photo.findViewById(R.id.close))
        // The photo activity finishing is how the test sees that the button closed it.
        StartRoute.await { photo.takeIf { it.isFinishing } }

        // a browser on the phone
        val site = Intent(Intent.ACTION_VIEW, Uri.parse("https://oliva.service.example/"))
        // Registers an activity for the site's view intent, so that the package manager resolves
        // it when the «Сайт» bubble is touched.
        shadowOf(app.packageManager).addResolveInfoForIntent(site, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "org.example.browser"; name = "Browser"; applicationInfo = app.applicationInfo }
        })
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Информация")!!)
        StartRoute.idle(1500)
        for (bubble in listOf("Построить маршрут", "Сайт")) {
            val text = StartRoute.shownText(place.window.decorView, bubble) as TextView
            assertEquals(bubble, 0, text.layout.getEllipsisCount(0))
        }
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Сайт")!!)
        // Only the started intent's data is compared with the address registered above.
        assertEquals(site.data, StartRoute.await { shadowOf(app).nextStartedActivity }.data)
    }

    // a tall window, so that the raised wallet shows the gift, stamp card and season ticket rows without scrolling
    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    @Test
    fun theWelcomeCappuccinoOpensAsAGiftAndTheStampCardAndSeasonTicketShowTheirTitlesAboveTheirStamps() {
        StartRoute.signIn("+79990001402")
        StartRoute.follow(StartRoute.launcherIntent())
        // «Зерно на Тверской» by its shared link
        val app = StartRoute.application()
        // This place is opened through its shared link rather than from the feed.
        val place = StartRoute.follow(StartRoute.link("https://service.example/places/1001")).last()

        // the wallet's gift row, by a finger once the wallet tab's strip raised the tab
        StartRoute.await { StartRoute.shownText(place.window.decorView, "Капучино в подарок") }
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Бонусы")!!)
        StartRoute.idle(1500)
        // Looked up again after the tab has been raised, rather than reusing the view found before
        // the raise.
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Капучино в подарок")!!)
        val gift = StartRoute.follow(StartRoute.await { shadowOf(app).nextStartedActivity }, quietMillis = 1500).last()

        // The title is compared with the string resource, so the check holds for whatever text
        // that resource has.
        assertEquals(gift.getString(R.string.gift_present_title), gift.findViewById<TextView>(R.id.gift_info_title).text.toString())

        // The stamp card and the season ticket, their titles above their stamps
        for ((row, title, stamps) in listOf(Triple("0 из 6", R.id.textStampsTitle, R.id.recyclerStamps),
                Triple("10 чашек кофе по одной цене.", R.id.abonement_title, R.id.abonement_stamps_recycler))) {
            // the row brought into sight (the stamp card lies to the right in the gifts' row), then a finger on it
            val rowView = StartRoute.shownText(place.window.decorView, row)!!
            // With immediate set to true, the row's own bounds are requested on screen, so its
            // ancestors, including the horizontal gifts' row, scroll it into view. The 400 ms idle
            // lets the scroll finish before the touch.
            rowView.requestRectangleOnScreen(Rect(0, 0, rowView.width, rowView.height), true)
            StartRoute.idle(400)
            StartRoute.touch(rowView)
            // The touched row starts its screen. Following it with 1.5 s of quiet gives the screen
            // after it has loaded.
            val screen = StartRoute.follow(StartRoute.await { shadowOf(app).nextStartedActivity }, quietMillis = 1500).last()
            val titleView = screen.findViewById<View>(title)
            // The title's bottom (top plus height) must not pass the top of the stamps list, so
            // the two may touch but not overlap.
            assertTrue(row, StartRoute.top(titleView) + titleView.height <= StartRoute.top(screen.findViewById(stamps)))
            // Finishing the screen returns to the place page for the next row in the loop.
            screen.finish()
        }
    }

    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    @Test
    fun aStampEarnedByAPaidBillLiesBesideTheUnearnedOnesAndAFingerOnTheGiftStampOpensTheGift() {
        // After the helper's paid bill, the stamp card reads 1 of 6.
        val stamps = paidAtZernoThenOpened("+79990001407", "1 из 6").findViewById<RecyclerView>(R.id.recyclerStamps)
        // Children 0 and 1 are the earned stamp and the first unearned one. getChildAt counts only
        // laid-out children, so both must be on screen.
        val (earned, unearned) = listOf(0, 1).map { stamps.getChildAt(it) }
        // A shared top means the two stamps sit in one row, and equal width and height mean the
        // cell is square.
        assertEquals(StartRoute.top(earned), StartRoute.top(unearned))
        assertEquals(earned.width, earned.height)
        // the gift after the six stamps
        StartRoute.touch(stamps.findViewHolderForAdapterPosition(6)!!.itemView)
        assertEquals(GiftActivity::class.java.name, StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }.component!!.className)
    }

    @Config(qualifiers = "w360dp-h1280dp-xhdpi")
    @Test
    fun theCappuccinosOfAPaidBillShowAsUsedStampsOfTheSeasonTicket() {
        val stamps = paidAtZernoThenOpened("+79990001408", "10 чашек кофе по одной цене.").findViewById<RecyclerView>(R.id.abonement_stamps_recycler)
        // two used, then 8…1
        val (used, unused) = listOf(1, 2).map { stamps.getChildAt(it) }
        assertEquals(StartRoute.top(used), StartRoute.top(unused))
        // The test takes a square cell with a background set as a used stamp.
        assertTrue(used.width == used.height && used.background != null)
    }

    /** The bill of table 5 at «Зерно на Тверской» (two cappuccinos in it) paid by the card, then [row] of the place's wallet
     *  touched: the screen it opens. */
    private fun paidAtZernoThenOpened(phone: String, row: String): Activity {
        StartRoute.signIn(phone)
        // The card is linked before the bill is paid.
        StartRoute.linkCard()
        StartRoute.follow(StartRoute.launcherIntent())
        // The bill that checkOfTable gives is paid before the place is opened, so the wallet
        // already reflects it.
        StartRoute.paid(StartRoute.checkOfTable())

        val place = StartRoute.follow(StartRoute.link("https://service.example/places/1001")).last()
        StartRoute.await { StartRoute.shownText(place.window.decorView, "Капучино в подарок") }
        StartRoute.touch(StartRoute.shownText(place.window.decorView, "Бонусы")!!)
        StartRoute.idle(1500)
        val rowView = StartRoute.shownText(place.window.decorView, row)!!
        rowView.requestRectangleOnScreen(Rect(0, 0, rowView.width, rowView.height), true)
        StartRoute.idle(400)
        StartRoute.touch(rowView)
        // Returns the screen that the touched row started.
        return StartRoute.followNext()
    }
}
