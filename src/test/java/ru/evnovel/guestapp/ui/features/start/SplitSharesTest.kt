package ru.evnovel.guestapp.ui.features.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.network.BackendChain
import app.order.params.SplitOrderParams
import com.redmadrobot.evnovel.ui.activity.check.CheckActivity
import com.redmadrobot.plazius.ui.activity.split_order.SplitOrderActivity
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
 * J31: a bill split with a friend: each guest's share shows its sum; the first guest pays his share, then the second
 * opens the invite and pays theirs, and both shares are paid at the backend.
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

    private fun texts(a: Activity) = StartRoute.texts(a.window.decorView).map { it.replace('\u00a0', ' ') }

    private fun next(): List<Activity> = StartRoute.follow(StartRoute.await { shadowOf(StartRoute.application()).nextStartedActivity }, quietMillis = 2000)

    /** Asserts that [a] shows [wanted] once the app has had the stand-in's answer. */
    private fun assertShows(a: Activity, vararg wanted: String) {
        val end = System.currentTimeMillis() + 10000
        while (!texts(a).containsAll(wanted.toList()) && System.currentTimeMillis() < end) StartRoute.idle(100)
        assertTrue(texts(a).toString(), texts(a).containsAll(wanted.toList()))
    }

    /** Taps the row of the split's list that shows [name]. */
    private fun choose(split: Activity, name: String) {
        val rows = split.findViewById<RecyclerView>(R.id.rv_items)
        StartRoute.await { (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { StartRoute.texts(it).contains(name) } }.performClick()
        StartRoute.idle(500)
    }

    /** «Оплатить свою часть», the e-mail question skipped, the share's check paid by the linked card; the payment's result. */
    private fun payShare(split: Activity, vararg shown: String): Activity {
        split.findViewById<View>(R.id.split_order_split_off_button).performClick()
        StartRoute.tapInDialog(split, "Пропустить")
        val share = next().last()
        assertSame(CheckActivity::class.java, share.javaClass)
        assertShows(share, *shown)
        share.findViewById<View>(R.id.layout_check_button_order).performClick()
        StartRoute.tapInDialog(share, "Оплатить")
        return next().last()
    }

    @Test
    fun theFirstGuestPaysHisShareThenTheSecondOpensTheInviteAndPaysTheirs() {
        StartRoute.signIn("+79990003101")
        StartRoute.linkCard()
        val main = StartRoute.follow(StartRoute.launcherIntent()).last()
        main.findViewById<View>(R.id.tab_pay).performClick()
        StartRoute.await { main.findViewById<EditText>(R.id.fragment_input_cheque_code_edit_text)?.takeIf { it.isShown } }.setText("74293061")
        val check = next().last()
        check.findViewById<View>(R.id.layout_check_button_split_order).performClick()
        val split = next().last()
        assertSame(SplitOrderActivity::class.java, split.javaClass)

        // the first guest takes the two cappuccinos (440 ₽) and the cheesecake with its sauce (350 + 50 ₽)
        choose(split, "Капучино")
        choose(split, "Чизкейк")
        assertShows(split, "Вы выбрали 2 блюда", "840 ₽")

        // the invite, shared from the participants' "+"
        fun invite() {
            var row = split.findViewById<View>(R.id.invite_icon)
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            StartRoute.idle(1000)
        }
        // a tap before the screen has its link loads the link, and the guest taps again
        val chooser = (1..5).firstNotNullOfOrNull { invite(); shadowOf(StartRoute.application()).nextStartedActivity }!!
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = Regex("https://\\S+").find(shared.getStringExtra(Intent.EXTRA_TEXT)!!)!!.value
        assertSame(PaymentResultActivity::class.java, payShare(split, "Сумма заказа", "840 ₽").javaClass)

        // the second guest opens the link on their phone (the first guest's share shown paid), takes the croissant and
        // pays their share
        StartRoute.signIn("+79990003102")
        StartRoute.linkCard()
        val app = StartRoute.application()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.packageName)
        val split2 = StartRoute.follow(view.setClassName(app.packageName, app.packageManager.queryIntentActivities(view, 0).first().activityInfo.name)).last()
        assertSame(SplitOrderActivity::class.java, split2.javaClass)
        choose(split2, "Круассан")
        assertShows(split2, "Вы выбрали 1 блюдо", "180 ₽")
        assertSame(PaymentResultActivity::class.java, payShare(split2, "Сумма заказа", "180 ₽").javaClass)

        // both shares paid at the backend
        val chain = BackendChain().apply { start() }
        val orderId = (split.intent.getSerializableExtra("SplitOrderActivity.params") as SplitOrderParams).orderId
        val items = chain.api.provide().getSplitOrderStatus(chain.session.userId!!, orderId).blockingGet().data.items!!
        assertTrue(items.toString(), items.size == 3 && items.all { it.isPaid == true })
    }
}
