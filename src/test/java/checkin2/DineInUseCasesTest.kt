package checkin2

import app.analytics.DurationTracker
import app.checkout.CheckUseCase
import app.checkout.PaymentEvent
import app.checkout2.CheckParams
import app.data.CurrencyListRepository
import app.data.HintsRepository
import app.data.OrderRepository
import app.data.PaymentCodeRepository
import app.data.PaymentMethodRepository
import app.data.PosNfcRepository
import app.data.VisitRepository
import app.data2.FullOrganizationApi
import app.data2.SpasiboHintStore
import app.data2.UserProfileApi
import app.either.Either
import app.network.BackendChain
import app.nfc.SendPosNfcTagUseCase
import app.order2.OrderDataRepository
import app.order2.SplitOrderDataRepository
import app.order3.OrderCheckInUseCase
import app.order3.OrderState2
import app.payment3.PaymentCodeProvider
import app.resources.ResourceProvider
import checkin5.OrderWaitingParams
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.AppConfigDataManager
import com.redmadrobot.evnovel.model.app.PaymentMethod
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.network.GsonFactory
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.business_logic.payment.GooglePayGatewayImpl
import ru.evnovel.guestapp.exception.XException
import ru.evnovel.guestapp.repository.CurrencyRepository
import ru.evnovel.guestapp.usecase.pre_cheque.PreChequeUseCase
import ru.evnovel.guestapp.usecase.user.payment.google_pay.GooglePayUseCase
import talvovio.InputTalvoVioUseCase
import talvovio.OpenCheckInAction
import talvovio.ShowErrorAction

/**
 * Dine-in against the backend stand-in: check-in at a table, my payment code, the table's order and its
 * pre-cheque, the receipt code, paying the bill and the terminal's NFC tag, through the use
 * cases the screens call.
 */
@RunWith(RobolectricTestRunner::class)
class DineInUseCasesTest {

    private val chain = BackendChain()
    /**
     * These are made in signIn after the chain has started, since they take the chain's api and
     * session.
     */
    private lateinit var visits: VisitRepository
    private lateinit var payments: OrderDataRepository
    private lateinit var durations: DurationTracker

    /**
     * This is the place every table check-in is made at. It lists table check-in and split orders
     * among its features, and its currency has a hundred minor units.
     */
    private val zerno = OrganizationCheckInInfo(
        "org-1", "Зерно", null, CurrencyInfo("RUB", "руб.", "₽", 100),
        listOf(OrganizationFeatureCode.CHECK_IN_TABLE, OrganizationFeatureCode.SPLIT_ORDER)
    )

    @Before
    fun signIn() {
        // Trampoline runs io and main-thread work in place, so blockingGet returns only after
        // every step has run, with no thread hops.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        signInAs("+79990002201")
        visits = VisitRepository(chain.api, chain.storage, chain.session)
        payments = OrderDataRepository(chain.api, chain.resources, chain.analytics, chain.session)
        durations = DurationTracker(chain.analytics)
    }

    @After
    fun stop() {
        chain.stop()
        // The schedulers are reset after the chain stops, so the swapped ones don't leak into
        // other test classes.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    private fun signInAs(phone: String) {
        // Signing in again with another phone is how a test acts as a second guest.
        chain.signIn(phone)
    }

    /**
     * Each check-in gets a fresh OrderWaitingUseCase, all sharing the same repositories and so the
     * same backend state.
     */
    private fun waiting() =
        OrderWaitingUseCase(visits, payments, chain.analytics, chain.resources, durations, chain.crashReporter)

    /**
     * Builds a check-in at the given table of zerno, with TABLE as the number's source.
     */
    private fun atTable(table: String) = OrderWaitingParams(TableNumber(table, TableNumberSource.TABLE), false, zerno)

    /**
     * Unwraps a Right, or fails the test with the Left it got instead; left does the reverse.
     */
    private fun <L, R> Either<L, R>.right(): R = (this as? Either.Right<R>)?.value ?: throw AssertionError("a Left: $this")

    private fun <L, R> Either<L, R>.left(): L = (this as? Either.Left<L>)?.value ?: throw AssertionError("a Right: $this")

    /**
     * Stands in for a dependency the flow must not use: any call throws
     * UnsupportedOperationException with the method's name, so an unexpected use fails loudly.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ -> throw UnsupportedOperationException(m.name) } as T

    private fun orders(): OrderCheckInUseCase {
        // Answers false to shouldShowSplitHint and null to every other call.
        val hints = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SpasiboHintStore::class.java)) { _, m, _ ->
            if (m.name == "shouldShowSplitHint") false else null
        } as SpasiboHintStore
        // Only getCurrenciesList is allowed, and it returns an empty list.
        val currencies = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CurrencyRepository::class.java)) { _, m, _ ->
            if (m.name == "getCurrenciesList") Single.just(emptyList<CurrencyInfo>()) else throw UnsupportedOperationException(m.name)
        } as CurrencyRepository
        // Both OrderRepository instances, the second of them inside the pre-cheque use case, talk
        // to the same api and session.
        return OrderCheckInUseCase(
            visits, OrderRepository(chain.api, chain.session), payments, hints, unused<UserProfileApi>(),
            unused<FullOrganizationApi>(), PreChequeUseCase(OrderRepository(chain.api, chain.session)), currencies,
            chain.analytics, durations, chain.resources, chain.crashReporter
        )
    }

    @Test
    fun aTableCheckInOpensTheOrderWhileItIsTakenAndItsCheckOnceThePreChequeIsAskedFor() {
        // The first check-in at table 5 opens the order screen, because the order is still being
        // taken.
        val navigation = waiting().checkInWithParams(atTable("5")).blockingGet().right()
        val order = (navigation as OrderWaitingNavigation.OrderScreen).value
        assertEquals(zerno, order.organizationCheckInInfo)

        val orders = orders()
        // observeOrderStates yields the whole list of states: Loading first, then the order.
        val states = orders.observeOrderStates(order, { false }, { false }).blockingGet().right()
        assertEquals(OrderState2.Loading, states[0])
        val shown = states[1] as OrderState2.ShowOrder
        assertEquals(3, shown.orderItems.size)
        assertTrue("a table order can be split", shown.shouldShowSplitButton)

        // Asking for the pre-cheque puts the order into PAYMENT status.
        val elements = orders.createPreCheque(order).blockingGet().right()
        assertEquals(OrderStatus.PAYMENT, elements.paymentData.orderStatus)

        // The same check-in now leads to the check of that order instead of to the order screen.
        val again = waiting().checkInWithParams(atTable("5")).blockingGet().right()
        val check: CheckParams = (again as OrderWaitingNavigation.CheckIn).value
        assertEquals(CheckInType.TABLE, check.checkInType)
        assertEquals(order.orderId, check.orderElements.paymentData.orderId)
    }

    @Test
    fun anEmptyTableOrderWaitsForItsItemsAndASplitOneGoesToTheSplitOrder() {
        val empty = (waiting().checkInWithParams(atTable("2")).blockingGet().right() as OrderWaitingNavigation.OrderScreen).value
        // Table 2 has no items, so the order shows Empty after loading.
        val states = orders().observeOrderStates(empty, { false }, { false }).blockingGet().right()
        assertEquals(listOf(OrderState2.Loading, OrderState2.Empty), states)

        val taken = (waiting().checkInWithParams(atTable("5")).blockingGet().right() as OrderWaitingNavigation.OrderScreen).value
        // Once the order is split, its own screen hides it, and check-in goes to the split order
        // with the same id.
        SplitOrderDataRepository(chain.api, chain.session).createSplitOrder(taken.orderId).blockingGet()
        assertEquals(listOf(OrderState2.Loading, OrderState2.Hidden),
            orders().observeOrderStates(taken, { false }, { false }).blockingGet().right())
        val split = waiting().checkInWithParams(atTable("5")).blockingGet().right()
        assertEquals(taken.orderId, (split as OrderWaitingNavigation.SplitOrder).value.orderId)
    }

    @Test
    fun aTableCheckInIsRefusedForATableThePlaceHasNotAndForOneAnotherGuestSitsAt() {
        // Table 42 is not at the place, so the Left is a table dialog whose text names the table.
        val unknown = waiting().checkInWithParams(atTable("42")).blockingGet().left()
        assertTrue(unknown is OrderWaitingError.TableDialog)
        assertEquals("Стол 42 не найден", unknown.value)

        // The first guest takes table 3; after switching to a second phone, the same table is
        // refused as taken.
        waiting().checkInWithParams(atTable("3")).blockingGet().right()
        signInAs("+79990002202")
        val taken = waiting().checkInWithParams(atTable("3")).blockingGet().left()
        assertTrue(taken is OrderWaitingError.TableDialog)
        assertEquals("Стол 3 занят другим гостем", taken.value)
    }

    @Test
    fun aReceiptCodeOpensItsOrdersCheckAndAnUnknownCodeIsRefused() {
        // Receipt codes are handled by InputTalvoVioUseCase, which answers with an action for the
        // screen rather than an Either.
        val receipts = InputTalvoVioUseCase(payments, chain.resources, chain.analytics, durations, chain.crashReporter)

        // A known receipt code opens a check-in of type CHEQUE_CODE at org-1 and carries the
        // entered code and the screen type along.
        val found = receipts.activate(TalvoVio("7429#3061", Events.TalvoVioScreenType.TalvoVioTab)).blockingGet()
        val check = (found as OpenCheckInAction).value
        assertEquals(CheckInType.CHEQUE_CODE, check.checkInType)
        assertEquals("org-1", check.organizationId)
        assertEquals(TalvoVio("7429#3061", Events.TalvoVioScreenType.TalvoVioTab), check.checkInData)

        val refused = receipts.activate(TalvoVio("0000", Events.TalvoVioScreenType.TalvoVioTab)).blockingGet()
        // An unknown code yields an error action carrying the message to show.
        assertEquals(ShowErrorAction("Неверный код чека"), refused)
    }

    @Test
    fun aTerminalsNfcTagGoesToTheTerminalAndAnUnknownTagIsRefused() {
        val nfc = SendPosNfcTagUseCase(PosNfcRepository(chain.api, chain.session, chain.storage))
        // The known tag completes. The unknown one fails, with NfcTagNotFoundException as the
        // cause of the RuntimeException that blockingAwait throws.
        nfc.execute("pos-zerno-1").blockingAwait()
        try {
            nfc.execute("pos-unknown").blockingAwait()
            fail("an unknown tag must be refused")
        } catch (e: RuntimeException) {
            assertTrue(e.cause is XException.NfcTagNotFoundException)
        }
    }

    @Test
    fun myPaymentCodeIsASevenDigitCodeWithItsLifetime() {
        val code = PaymentCodeProvider(PaymentCodeRepository(chain.api, chain.session)).getPaymentCode().blockingGet()
        // seven digits, which the screen shows as an EAN-8 barcode with its check digit
        assertTrue("${code.code}", code.code in 1_000_000..9_999_999)
        assertEquals(300, code.ttlSeconds)
    }

    @Test
    fun aBillOpenedByItsReceiptCodeIsPaidByTheLinkedCardWithTheTipsAndOnlyOnce() {
        // the card's result poll waits on the computation scheduler: run it on the test's thread, so that a pool thread
        // interrupted by an earlier chain's disposal can't cut the poll's read short
        RxJavaPlugins.setComputationSchedulerHandler { Schedulers.trampoline() }
        PaymentMethodRepository(chain.api, chain.storage, chain.resources, chain.session).apply {
            // Binding a card and then reading its result links a card to the user, so the check
            // below starts with BANK_CARD.
            bindCardUrls("/card/bound", null).blockingGet()
            getBindCardResult(0, null).blockingGet()
        }
        val receipts = InputTalvoVioUseCase(payments, chain.resources, chain.analytics, durations, chain.crashReporter)
        // The bill is reached the way the receipt code screen reaches it.
        val bill = (receipts.activate(TalvoVio("7429#3061", Events.TalvoVioScreenType.TalvoVioTab)).blockingGet() as OpenCheckInAction).value
        val resources = ResourceProvider(chain.app)
        // One flags manager is shared by the Google Pay use case and CheckUseCase.
        val flags = AppConfigDataManager(chain.app, GsonFactory().propertiesGson)
        val check = CheckUseCase(payments, HintsRepository(resources, chain.storage),
            GooglePayUseCase(GooglePayGatewayImpl(chain.app, chain.crashReporter), flags, chain.crashReporter),
            CurrencyListRepository(chain.api, resources), flags, resources, durations, chain.analytics, chain.crashReporter)

        // Google Pay is reported unavailable, which leaves the linked card as the payment method.
        val context = check.createInitialCheckContext(bill.orderElements, isGooglePayAvailable = false)
        assertEquals(PaymentMethod.BANK_CARD, context.paymentMethod)
        // The initial context already carries a tip sum above zero, which must come back as the
        // card's tips result.
        val tips = context.orderState.tipsState.tipsSum
        assertTrue("tips $tips", tips > 0)
        // observeCheckModel returns a pair whose second part holds the events. single() insists
        // there is exactly one, here the switch to the result screen.
        val paid = check.observeCheckModel(context, true).blockingGet().second.single() as PaymentEvent.SwitchToPaymentResultScreen
        with(paid.data.paymentResult) {
            // The whole bill, 102000, goes on the card, and the tips appear as a separate card
            // payment.
            assertEquals(listOf(PaymentTypeCode.EVNOVEL_CARD to 102000), paymentResults.map { it.code to it.sum })
            assertEquals(listOf(PaymentTypeCode.EVNOVEL_CARD to tips), tipsResults.map { it.code to it.sum })
        }

        // the bill is paid: paying it again is refused in a dialog
        assertTrue(check.observeCheckModel(context, true).blockingGet().second.single() is PaymentEvent.ShowErrorDialog)
    }
}
