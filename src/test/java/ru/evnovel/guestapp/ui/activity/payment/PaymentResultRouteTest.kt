/*
 * Covers paying a table's bill and the screens around it, running the app under Robolectric on a
 * 360 by 640 dp xhdpi screen. StartRoute signs a user in and, where needed, links a card before
 * the launcher is followed. It then opens a table's check and pays it. StubBackend records the
 * feedback sent and can be stopped and restarted on the same port. Intents started through the
 * application are drained before a dialog is tapped, so that only the intents that tap starts are
 * inspected. The helpers row and plain read a result row's texts with no-break spaces made plain.
 */
package ru.evnovel.guestapp.ui.activity.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.campaigns.ReferrerActivity
import ru.evnovel.guestapp.ui.features.start.StartRoute
import ru.platius.mobile.R
import stubs.backend.StubBackend

/**
 * From the program's start: the bill of a table ordered by its QR code paid by the linked card ends on the
 * payment result with its sums; a like with a comment is sent with the order's completion, and the rate dialog's
 * «Оценить» opens the app's store page. Paid partly with bonuses, the result shows the card's part on the card's row and
 * accrues what the check announced. Liked at a place whose network invites friends, the result leads to the
 * referrer screen, whose «Пригласить друзей» shares the invite.
 * The check's «Привязать карту» whose bank form fails to open shows the error bar with its message, and its
 * «Повторить» opens the form with no bar beside it.
 * The order of a table where nothing is ordered yet shows that the dishes come once the waiter adds them.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PaymentResultRouteTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    @Test
    fun aPaidBillShowsItsResultAndTheLikeWithItsCommentIsSent() {
        StartRoute.signIn()
        StartRoute.linkCard()
        // Following the launcher until QUIET passes brings the app to its main screen before the
        // check is opened.
        StartRoute.follow(StartRoute.launcherIntent(), QUIET)

        val check = StartRoute.checkOfTable()
        val result = StartRoute.paid(check)

        assertTrue(result is PaymentResultActivity)
        val texts = StartRoute.texts(result.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Заказ оплачен", "Итого", "Как вам заказ?")))
        // Only digits and the ₽ sign are kept, so a sum shown as "1 020 ₽" with a no-break space
        // matches "1020₽".
        assertTrue(texts.toString(), texts.any { it.filter { c -> c.isDigit() || c == '₽' } == "1020₽" })

        val rows = result.findViewById<RecyclerView>(R.id.rv)
        // The list is scrolled to its last row so that the like button and the review form are
        // bound.
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        StartRoute.idle(300)
        result.findViewById<View>(R.id.positiveButton).performClick()
        StartRoute.idle(300)
        result.findViewById<EditText>(R.id.reviewEditText).setText("Очень вкусный чизкейк")
        result.findViewById<View>(R.id.submitButton).performClick()
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5 seconds of wall-clock time for StubBackend to receive the feedback.
        while (StubBackend.feedbacks().isEmpty() && System.currentTimeMillis() < end) StartRoute.idle(100)
        StartRoute.idle(300)

        val review = StubBackend.feedbacks().single()
        // The feedback is checked as its JSON text, for the like flag and for the start of the
        // comment.
        assertTrue(review, review.contains("\"isLike\":true") && review.contains("\"comment\":\"Очень вкусный чизкейк"))
        // Drains the intents started so far, so the list below holds only the ones that the
        // dialog's tap starts.
        generateSequence { shadowOf(StartRoute.application()).nextStartedActivity }.toList() // those started so far
        StartRoute.tapInDialog(result, "Оценить")
        val started = generateSequence { shadowOf(StartRoute.application()).nextStartedActivity }.toList()
        // The rate button must start a view intent for the store page of this app's package.
        assertTrue(started.any { it.action == Intent.ACTION_VIEW && it.data == Uri.parse("market://details?id=${result.packageName}") })
    }

    @Test
    fun aBillPaidWithBonusesAndTheLinkedCardEarnsWhatTheCheckSaidAndShowsTheCardsPart() {
        StartRoute.signIn("+79990001403")
        StartRoute.linkCard()
        StartRoute.follow(StartRoute.launcherIntent(), QUIET)

        val check = StartRoute.checkOfTable()
        // the bill of 1 020 ₽: the welcome bonuses' option (300) beside «Без бонусов», the rest by the card
        check.findViewById<View>(R.id.check_bonuses_group).findViewById<RecyclerView>(R.id.recyclerView).getChildAt(1).performClick()
        StartRoute.idle(1000)
        // The card's row is found by its masked number.
        val card = StartRoute.texts(check.window.decorView).single { it.startsWith("••••") }
        // The sum to be earned is read from the check before paying, with its spaces made plain,
        // so it can be compared on the result.
        val toEarn = plain(check.findViewById<TextView>(R.id.checked_bonus_amount).text.toString())
        val result = StartRoute.paid(check)

        // The card pays the bill less the bonuses: 1020 - 300 = 720 ₽.
        assertEquals(listOf(card, "720 ₽"), row(result, card))
        assertEquals(listOf("Начислено бонусов", toEarn), row(result, "Начислено бонусов"))
    }

    @Test
    fun aBillLikedAtAPlaceWithAReferralCampaignLeadsFromItsResultToTheInvite() {
        StartRoute.signIn("+79990001404")
        StartRoute.linkCard()
        StartRoute.follow(StartRoute.launcherIntent(), QUIET)

        // table 2 at «Олива на Пушкинской», whose network invites friends (camp-3)
        val result = StartRoute.paid(StartRoute.checkOfTable(2, "org-4"))
        val rows = result.findViewById<RecyclerView>(R.id.rv)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        StartRoute.idle(300)
        // After the like, the review form is sent with no comment.
        StartRoute.touch(result.findViewById(R.id.positiveButton))
        StartRoute.idle(300)
        StartRoute.touch(result.findViewById(R.id.submitButton))
        // Drains the intents started so far, so followNext below picks up the screen that comes
        // after the dialog.
        generateSequence { shadowOf(StartRoute.application()).nextStartedActivity }.toList() // those started so far
        // «Позже» closes the rate dialog, and the referrer screen opens after it.
        StartRoute.tapInDialog(result, "Позже")

        val referrer = StartRoute.followNext()
        assertEquals(ReferrerActivity::class.java, referrer.javaClass)
        StartRoute.touch(StartRoute.shownText(referrer.window.decorView, "Пригласить друзей")!!)
        // The invite is shared through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }.action)
    }

    @Test
    fun theCardBindingShowsItsErrorBarOnlyWhileItsFormFailsToOpen() {
        StartRoute.signIn("+79990001404")
        StartRoute.follow(StartRoute.launcherIntent(), QUIET)
        val check = StartRoute.checkOfTable()
        // The port is kept so StubBackend can be restarted where the app still sends its requests.
        val port = URL(StubBackend.baseUrl()).port
        // With the backend stopped, the bank form's request fails.
        StubBackend.stop()

        // «Привязать карту» of a guest with no card: the bank's form can't be had, the bar tells why
        StartRoute.touch(check.findViewById(R.id.layout_check_button_order))
        val bind = StartRoute.followNext()
        val retry = StartRoute.await { bind.findViewById<View>(R.id.c_error_bar_action).takeIf { it.isShown } }
        assertTrue(bind.findViewById<TextView>(R.id.c_error_bar_message).text.isNotEmpty())

        StubBackend.start(port)
        // The user is signed in again on the restarted backend before the retry.
        StartRoute.signIn("+79990001404")
        StartRoute.touch(retry)
        StartRoute.await { bind.findViewById<View>(R.id.c_web_view_web_card).takeIf { it.isShown } }
        // Once the form is shown, the bar's retry action is hidden.
        assertFalse(retry.isShown)
    }

    @Test
    fun aTableWithNothingOrderedYetShowsItsOrderWaitingForTheDishes() {
        StartRoute.signIn("+79990001406")
        StartRoute.follow(StartRoute.launcherIntent(), QUIET)

        // table 3 at «Зерно на Тверской», where nothing is ordered yet
        val order = StartRoute.follow(StartRoute.link("https://service.example/qrcode?tableId=3&organizationId=org-1"), QUIET).last()
        StartRoute.await { StartRoute.shownText(order.window.decorView, order.getString(R.string.order_waiting_first_dishes)) }
        // The list of dishes is hidden while the order waits for them.
        assertFalse(order.findViewById<View>(R.id.order_content_items_list).isShown)
    }

    /** The texts of the payment result's row that shows [text], their spaces plain. */
    private fun row(result: Activity, text: String): List<String> {
        val rows = result.findViewById<RecyclerView>(R.id.rv)
        // Each child's texts are made plain, and the first row containing text is returned; first
        // throws if no laid-out row has it.
        return (0 until rows.childCount).map { StartRoute.texts(rows.getChildAt(it)).map(::plain) }.first { text in it }
    }

    /** [text] with plain spaces for the no-break ones that sums are formatted with. */
    private fun plain(text: String) = text.map { if (it.isWhitespace()) ' ' else it }.joinToString("")

    private companion object {
        /** How long a screen waits before it counts as the one that waits for the user. */
        const val QUIET = 1500L
    }
}
