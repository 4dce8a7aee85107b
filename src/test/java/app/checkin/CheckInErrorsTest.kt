/*
 * Checks how failures become what the guest sees, running under Robolectric. toCheckInError maps
 * an exception to a CheckInError type and text, mapError maps it to an ErrorState, and
 * InputTalvoVioUseCase.activate maps it to a screen action. Expected texts are read from the app's
 * own string resources, so they follow any change to them. RxJava's io and main schedulers are
 * swapped for the trampoline before each test and restored after, so blockingGet returns on the
 * test's thread.
 */
package app.checkin

import app.analytics.DurationTracker
import app.network.BackendChain
import checkin5.TalvoVioParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.net.ConnectException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException
import ru.platius.mobile.R
import talvovio.ErrorState
import talvovio.InputTalvoVioUseCase
import talvovio.ShowTimeoutError
import talvovio.ShowUserErrorAction
import talvovio.mapError

/**
 * How the check-in, the order and the receipt code tell a failure to the guest: a dialog for the table's and the
 * order's own refusals, a plain message for the rest, a retry that keeps the code when the network fails.
 */
@RunWith(RobolectricTestRunner::class)
class CheckInErrorsTest {

    private val chain = BackendChain()
    private val resources = chain.resources
    private val text = { id: Int -> chain.app.getString(id) }

    @Before
    fun schedulersInLine() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun schedulersBack() {
        // Reset so later tests in the same process get the real schedulers back.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aTablesRefusalIsATableDialogAnOrdersIsADialogAndANetworkFailureAMessage() {
        // The table's refusal keeps the server's own message as the dialog text.
        val busy = XException.CheckInException.TableBusyException("Стол 3 занят другим гостем", "r1")
            .toCheckInError(resources, chain.crashReporter)
        assertEquals(CheckInError(CheckInErrorType.TableDialog, "Стол 3 занят другим гостем"), busy)

        // The exception's message "closed" is not shown; the closed order gets the resource text
        // instead.
        val closed = XException.OrderException.OrderIsClosedException("closed", "r2").toCheckInError(resources, chain.crashReporter)
        assertEquals(CheckInError(CheckInErrorType.Dialog, text(R.string.orderClosed)), closed)

        val banned = XException.OrderException.UserBannedByAntifrodException("Вы заблокированы", "r3")
            .toCheckInError(resources, chain.crashReporter)
        assertEquals(CheckInError(CheckInErrorType.Dialog, "Вы заблокированы"), banned)

        // A ConnectException carries no server message and becomes a Common error with the generic
        // network text.
        assertEquals(CheckInError(CheckInErrorType.Common, text(R.string.networkError)),
            ConnectException().toCheckInError(resources, chain.crashReporter))
    }

    @Test
    fun aLostOrderLookupIsRetriedAndAClosedOrderClosesTheScreen() {
        // A timeout maps to ErrorWithRetry so the screen can ask again, while the closed order
        // below maps to ErrorAndClose.
        val timeout = mapError(XException.TimeOutException("timeout"), resources, chain.crashReporter)
        assertTrue(timeout is ErrorState.ErrorWithRetry)
        assertEquals(text(R.string.networkErrorMessage), timeout.message)

        val closed = mapError(XException.OrderException.OrderIsClosedException("closed", "r4"), resources, chain.crashReporter)
        assertTrue(closed is ErrorState.ErrorAndClose)
        assertEquals(text(R.string.orderClosedMessage), closed.message)
    }

    @Test
    fun aReceiptCodeLostOnTheNetworkIsOfferedAgainAndABannedGuestIsToldInADialog() {
        // Every PaymentApi call throws, so the test passes only if activate works solely through
        // the request passed to it.
        val payments = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.data2.PaymentApi::class.java)) { _, m, _ ->
            throw UnsupportedOperationException(m.name)
        } as app.data2.PaymentApi
        val receipts = InputTalvoVioUseCase(payments, resources, chain.analytics, DurationTracker(chain.analytics), chain.crashReporter)
        val code = TalvoVio("7429", Events.TalvoVioScreenType.TalvoVioTab)

        // The third argument supplies the request. Failing it with ConnectException yields
        // ShowTimeoutError whose TalvoVioParams wrap the same code, so a retry sends "7429" again.
        val lost = receipts.activate(code, null, { Single.error(ConnectException()) }).blockingGet()
        assertEquals(ShowTimeoutError(text(R.string.networkErrorMessage), TalvoVioParams(code)), lost)

        // An antifraud ban shows the server's text as a user error rather than offering a retry.
        val banned = receipts.activate(code, null, {
            Single.error(XException.OrderException.UserBannedByAntifrodException("Вы заблокированы", "r5"))
        }).blockingGet()
        assertEquals(ShowUserErrorAction("Вы заблокированы"), banned)
    }
}
