/*
 * Plays out a bill split between two guests on one Robolectric device by switching the sign-in
 * between them. startSplit takes the first guest from the check's code to the split screen, picks
 * his dishes and pulls the invite link from the share intent. joinAndPay opens that link as
 * whoever is signed in, picks the croissant and pays. payShare is the shared path from the split's
 * folded panel to the payment result, and assertAllPaid asks the backend, through its own
 * BackendChain, for the split order's items at the end. The first test is separate and follows the
 * check-in popup to an order.
 */
package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendChain
import app.order.params.SplitOrderParams
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.evnovel.ui.activity.checkin_popup.PopupCheckInActivity
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode.CHECK_IN_TABLE
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode.SPLIT_ORDER
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
import io.reactivex.internal.operators.single.SingleSubscribeOn
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import ru.evnovel.guestapp.ui.activity.payment.PaymentResultActivity
import ru.platius.mobile.R

/**
 * A bill split with a friend, by finger: the first guest takes his dishes and shares the invite from the
 * participants' "+" at the first touch, even when the split's start answers late; each guest's share shows its sum
 * and is paid from the split's panel, in either order, and both shares are paid at the backend. The order of a table
 * checked in at hints in words that its bill can be split.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SplitSharesTest {

    @Before
    fun startBackend() {
        StartRoute.startBackend()
    }

    @After
    fun stopBackend() = StartRoute.stopBackend()

    /**
     * Replaces non-breaking spaces with plain ones, so sums such as «840 ₽» match with a plain
     * space.
     */
    private fun texts(a: Activity) = StartRoute.texts(a.window.decorView).map { it.replace('\u00a0', ' ') }

    /**
     * Waits for the next started intent and follows it with 2 s of quiet; the list's last entry is
     * the screen the step ends on.
     */
    private fun next(): List<Activity> = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }, quietMillis = 2000)

    /** Asserts that [a] shows [wanted] once the app has had the stand-in's answer. */
    private fun assertShows(a: Activity, vararg wanted: String) {
        // Polls for up to 10 s in 100 ms idles, and the final assert lists every shown text when
        // one is missing.
        val end = System.currentTimeMillis() + 10000
        while (!texts(a).containsAll(wanted.toList()) && System.currentTimeMillis() < end) StartRoute.idle(100)
        assertTrue(texts(a).toString(), texts(a).containsAll(wanted.toList()))
    }

    /** Touches the row of the split's list that shows [name]. */
    private fun choose(split: Activity, name: String) {
        val rows = split.findViewById<RecyclerView>(R.id.rv_items)
        // Only laid-out rows are searched, and the first row whose texts include the name is
        // touched. await keeps looking until such a row exists.
        StartRoute.touch(StartRoute.await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { StartRoute.texts(it).contains(name) } })
        // The 500 ms idle lets the choice update the panel's count and sum.
        StartRoute.idle(500)
    }

    /**
     * The folded panel touched open, «Оплатить свою часть» touched, the e-mail question skipped, the share's check
     * paid by the linked card; the payment's result.
     */
    private fun payShare(split: Activity, vararg shown: String): Activity {
        val folded = split.findViewById<View>(R.id.split_order_folded_count)
        // Waits until the folded panel's top, element 1 from getLocationInWindow, is above the
        // window's height, meaning the panel has come on screen.
        StartRoute.await { IntArray(2).also { folded.getLocationInWindow(it) }.takeIf { it[1] < split.window.decorView.height } }
        StartRoute.touch(folded)
        StartRoute.idle(1000)
        // The split-off button asks about e-mail in a dialog, and «Пропустить» passes it before
        // the share's check opens.
        StartRoute.touch(split.findViewById(R.id.split_order_split_off_button))
        StartRoute.tapInDialog(split, "Пропустить")
        val share = next().last()
        assertSame(CheckActivity::class.java, share.javaClass)
        assertShows(share, *shown)
        // The order button asks for confirmation in a dialog, which the «Оплатить» tap answers.
        share.findViewById<View>(R.id.layout_check_button_order).performClick()
        StartRoute.tapInDialog(share, "Оплатить")
        return next().last()
    }

    /**
     * The first guest at the table with his card linked: the check by its code, «Разделить счёт», the two cappuccinos
     * (440 ₽) and the cheesecake with its sauce (350 + 50 ₽) taken; the split's screen and the invite link shared.
     */
    private fun startSplit(phone: String): Pair<Activity, String> {
        StartRoute.signIn(phone)
        StartRoute.linkCard()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        main.findViewById<View>(R.id.tab_pay).performClick()
        // The same eight-digit receipt code that the pay tab accepts in the receipt test.
        StartRoute.await { main.findViewById<EditText>(R.id.fragment_input_cheque_code_edit_text)?.takeIf { it.isShown } }.setText("74293061")
        val check = next().last()
        // the split's start (the screen's Single) let go a second late, so the invite link is asked before it
        RxJavaPlugins.setScheduleHandler { r -> if (r.javaClass.name.startsWith(SingleSubscribeOn::class.java.name)) Runnable { Thread.sleep(1000); r.run() } else r }
        check.findViewById<View>(R.id.layout_check_button_split_order).performClick()
        val split = next().last()
        // Null restores RxJava's default scheduling. If the handler stayed set, every later Single
        // subscribed this way would also be a second late.
        RxJavaPlugins.setScheduleHandler(null)
        assertSame(SplitOrderActivity::class.java, split.javaClass)
        // nothing taken yet: the panel of the guest's dishes lies below the window
        val panel = IntArray(2).also { split.findViewById<View>(R.id.split_order_bottom_panel).getLocationInWindow(it) }
        // Element 1 from getLocationInWindow is the panel's top, and a value at or past the
        // window's height means it lies off screen.
        assertTrue(panel[1] >= split.window.decorView.height)
        choose(split, "Капучино")
        choose(split, "Чизкейк")
        // Two cappuccinos at 440 plus the cheesecake at 350 and its sauce at 50 come to 840 ₽,
        // spread over the two rows that were chosen.
        assertShows(split, "Вы выбрали 2 блюда", "840 ₽")
        // the first touch on the "+", once its row shows it whole, shares the invite
        val plus = split.findViewById<View>(R.id.invite_icon)
        // The «+» is touched only once its parent is at least as wide as the icon, so the touch
        // lands on the whole icon.
        StartRoute.touch(StartRoute.await { plus.takeIf { (it.parent as View).width >= it.width } })
        val chooser = StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The chooser's EXTRA_INTENT holds the send intent, and the first https run in its text is
        // taken as the link.
        return split to Regex("https://\\S+").find(shared.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
    }

    /** The guest signed in on the phone opens the invite [link], takes the croissant (180 ₽) and pays their share. */
    private fun joinAndPay(link: String) {
        StartRoute.linkCard()
        // The link opens the split screen directly, without a launcher start.
        val split = StartRoute.follow(StartRoute.link(link)).last()
        assertSame(SplitOrderActivity::class.java, split.javaClass)
        choose(split, "Круассан")
        assertShows(split, "Вы выбрали 1 блюдо", "180 ₽")
        // The share's check must show the croissant's 180 ₽ as the order's sum before it is paid.
        assertSame(PaymentResultActivity::class.java, payShare(split, "Сумма заказа", "180 ₽").javaClass)
    }

    /** All three dishes of the split's bill are paid at the backend. */
    private fun assertAllPaid(split: Activity) {
        val chain = BackendChain().apply { start() }
        // The order id is read from the extra that the split screen was started with.
        val orderId = (split.intent.getSerializableExtra("SplitOrderActivity.params") as SplitOrderParams).orderId
        // The status is asked as whichever guest is signed in at that moment, and items!! fails if
        // the answer carries no items.
        val items = chain.api.provide().getSplitOrderStatus(chain.session.userId!!, orderId).blockingGet().data.items!!
        // Exactly three items must come back, each with isPaid true; a null isPaid fails the check
        // just like false.
        assertTrue(items.toString(), items.size == 3 && items.all { it.isPaid == true })
    }

    @Test
    fun theOrderOfATableCheckedInAtFromTheMapsPopupHintsInWordsThatItsBillCanBeSplit() {
        StartRoute.signIn("+79990003105")
        StartRoute.follow(StartRoute.launcherIntent())
        // the popup that the map shows near «Зерно на Тверской»: «Отметиться», «Отметиться за столом», table 5
        val near = OrganizationCheckInInfo("org-1", "Зерно на Тверской", null, CurrencyInfo("RUB", "руб.", "₽", 100), listOf(CHECK_IN_TABLE, SPLIT_ORDER))
        val popup = StartRoute.follow(PopupCheckInActivity.createIntent(StartRoute.application(), listOf(near)), quietMillis = 1500).last()
        StartRoute.touch(popup.findViewById(R.id.nearby_places_accept_button))
        // isLaidOut holds the touch back until the option has been laid out after accept.
        StartRoute.touch(StartRoute.await { StartRoute.shownText(popup.window.decorView, "Отметиться за столом")?.takeIf { it.isLaidOut } })
        StartRoute.await { popup.findViewById<EditText>(R.id.check_in_table_input)?.takeIf { it.isShown } }.setText("5")
        // The button is touched only once it is enabled and laid out, after the table number has
        // been set.
        StartRoute.touch(StartRoute.await { popup.findViewById<View>(R.id.check_in_table_button).takeIf { it.isEnabled && it.isLaidOut } })
        val order = next().last()
        // The hint's text appearing on the order is the test's whole check.
        StartRoute.await { StartRoute.shownText(order.window.decorView, "Счёт можно разделить с друзьями") }
    }

    @Test
    fun theFirstGuestPaysHisShareThenTheSecondOpensTheInviteAndPaysTheirs() {
        val (split, link) = startSplit("+79990003101")
        // The first guest pays his 840 ₽ share before anyone else has joined.
        assertSame(PaymentResultActivity::class.java, payShare(split, "Сумма заказа", "840 ₽").javaClass)

        // the second guest opens the link on their phone, the first guest's share shown paid
        StartRoute.signIn("+79990003102")
        // joinAndPay acts as the second guest signed in just above.
        joinAndPay(link)
        // The backend is asked as the second guest, the last one signed in.
        assertAllPaid(split)
    }

    @Test
    fun theSecondGuestPaysFirstThenTheFirstPaysHisShare() {
        val (split, link) = startSplit("+79990003103")
        StartRoute.signIn("+79990003104")
        // one phone here: the first guest's screen asks the split's state as the second guest, who has not joined
        // yet, and offers «Повторить»
        val retry = StartRoute.await { StartRoute.shownText(split.window.decorView, "Повторить") }
        // The second guest joins and pays while the first guest's screen still shows «Повторить».
        joinAndPay(link)

        // the first guest back on his phone pays his share
        StartRoute.signIn("+79990003103")
        // Touched as the first guest again, the retry reloads the split's state so that his panel
        // is there for payShare.
        StartRoute.touch(retry)
        assertSame(PaymentResultActivity::class.java, payShare(split, "Сумма заказа", "840 ₽").javaClass)
        // This time the backend is asked as the first guest.
        assertAllPaid(split)
    }
}
