/*
 * Runs the profile, history, booking and information classes over BackendChain against
 * StubBackend. The session object's whole state is the signedInUser field. Before each test, io
 * and the main thread are put on the trampoline so Rx chains finish on the test thread; the chain
 * then starts, UserRepository is built on it and a guest signs in. Afterwards the chain stops and
 * both plugins are reset. The receipt test needs no backend: it feeds HistoryItemsMapper values
 * built in place and a currency lookup that records every name it is asked for.
 */
package app.profile

import account.UserSession
import app.data.CurrencyListRepository
import app.data.HistoryRepository
import app.data.InfoDataRepository
import app.data.PaymentMethodRepository
import app.data.UserRepository
import app.history4.HistoryOrderInteractor
import app.history4.HistoryPager
import app.order2.OrderDataRepository
import app.network.BackendChain
import app.profile.viewmodel.EditProfileInteractor
import app.profile.viewmodel.ProfileViewModel
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import app.history5.BonusAmountItem
import app.history5.HeaderItem
import app.history5.HistoryItemsMapper
import app.history5.OrderSumItem
import app.history5.RefundItem
import app.history5.TotalItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.HistoryOrderInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryType
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio
import com.redmadrobot.evnovel.model.converter.WalletPaymentConverter
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.evnovel.network.request.PayForOrderRequest
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.Order
import com.redmadrobot.plazius.model.app.OrderItem
import com.redmadrobot.plazius.model.app.OrderItemWithCurrency
import com.redmadrobot.plazius.model.app.RemoteConfigManager
import com.redmadrobot.plazius.model.app.WalletPayment
import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.PaymentTypeCode
import com.redmadrobot.plazius.model.app.reservation.ReservationRequest
import com.redmadrobot.plazius.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.UploadApiHolder
import feedback2.FeedbackValidation
import feedback2.ProfileInteractor
import feedback2.SendFeedbackAction
import info.InfoUseCase
import information.InformationUrlItem.InformationUrlType
import information.toInformationItem
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reservation2.ApiReservationService
import ru.evnovel.guestapp.business_logic.promocode.PromocodeCampaignsDataRepository
import ru.evnovel.guestapp.business_logic.reservation.ReservationsHistoryDataRepository
import ru.evnovel.guestapp.core.model.common.EvnovelDateTime
import ru.evnovel.guestapp.model.reservation.ReservationStatus
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase
import stubs.backend.StubBackend

/**
 * The profile and history jobs on the app's network chain against the backend stand-in: the profile's summary and
 * support channels, editing the profile, the information pages, feedback with a photo, the
 * history and an order's receipt, a table booked and cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndHistoryTest {

    private val phone = "+79990001122"
    /**
     * Backs the session below: non-null means signed in, and logout sets it back to null.
     */
    private var signedInUser: String? = null

    /**
     * The factory's argument is ignored, so the chain always gets this one session object.
     */
    private val chain = BackendChain { _ ->
        object : UserSession {
            override val userId: String? get() = signedInUser
            override val hashedPhone: String? get() = null
            override fun isAuthorized() = signedInUser != null
            override fun logout(phone: String?) { signedInUser = null }
        }
    }

    private lateinit var api: ApiHolder<Api>
    private lateinit var profile: UserRepository

    @Before
    fun startBackend() {
        // The handlers are set before the chain starts, so work the chain places on io or the main
        // thread runs inline.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        api = chain.api
        profile = UserRepository(api, UploadApiHolder(chain.binding, UploadApi::class.java, chain.apiFactory),
            chain.storage, chain.session, chain.resources)
        // signIn returns the user id, which the booking and payment calls below send as the guest.
        signedInUser = chain.signIn(phone)
    }

    @After
    fun stopBackend() {
        chain.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun profileSummaryJoinsTheUserWithHisPaymentAccountsAndOffersTheSupportChannels() {
        val payments = PaymentMethodRepository(api, chain.storage, chain.resources, chain.session)
        val viewModel = ProfileViewModel(profile, chain.resources, payments, PromocodeCampaignsDataRepository(api, chain.session), chain.analytics)

        // The test subscribes before the refresh, so it sees the stream's first summary.
        val summaries = viewModel.observeUserAndPaymentInfo().test()
        viewModel.refreshUserInfo()
        // Nothing until the payment accounts are loaded too (clearPaymentMethods reloads them into their stream).
        summaries.assertNoValues()
        // Only after this reload does the combined summary come, and it comes once, as single()
        // requires.
        payments.clearPaymentMethods()

        val summary = summaries.values().single()
        assertTrue(summary.userInfo.phone.endsWith("9990001122"))
        // A new guest has no card bound: the summary still comes, with no card in it.
        assertNull(summary.userPaymentAccountsInfo.paymentCard)

        // Telegram and VK always, each link carrying the guest's phone where the channel takes it; Viber only when an
        // installed app opens its links, and none does here.
        val channels = viewModel.getSupportList(chain.app).blockingGet().map { it as SupportTypeData.ExternalAppData }
        // Two channels means Viber was left out.
        assertEquals(2, channels.size)
        assertTrue(channels[0].url.startsWith("https://t.me/"))
        // The VK link ends with the phone's digits without the plus sign.
        assertTrue(channels[1].url.startsWith("https://vk.me/") && channels[1].url.endsWith("ref=79990001122"))
    }

    @Test
    fun anEditMergesIntoTheStoredProfileAndTheBackendKeepsNoMalformedEmail() {
        profile.logout().blockingAwait()
        val editing = EditProfileInteractor(profile)

        editing.saveUserInfo(UserInfoToEdit(firstName = "Анна", lastName = "Смирнова")).blockingAwait()
        // The second edit sends a new first name and a malformed email but no last name.
        editing.saveUserInfo(UserInfoToEdit(firstName = "Аня", email = "not an address")).blockingAwait()

        val saved = profile.getUserInfo2().blockingGet()
        assertEquals("Аня", saved.name)
        // Fields that an edit leaves out keep their stored values.
        assertEquals("Смирнова", saved.lastName)
        // The malformed email is not kept, so the stored profile has no email after the second
        // edit.
        assertNull(saved.email)

        editing.saveUserInfo(UserInfoToEdit(email = "anna@mail.example")).blockingAwait()
        // A well-formed email sent on its own is kept.
        assertEquals("anna@mail.example", profile.getUserInfo2().blockingGet().email)
    }

    @Test
    fun feedbackIsCheckedThenSentWithItsPhotoAsAnAttachment() {
        profile.logout().blockingAwait()
        val feedback = ProfileInteractor(profile, chain.analytics)

        // The email is checked first; an empty one is told apart from a malformed one.
        assertEquals(FeedbackValidation.EmailError(true), feedback.checkFeedback("Долго несли счёт", ""))
        // The email "anna@" is reported as malformed (false) even though the text is empty. This
        // shows the email is checked before the text.
        assertEquals(FeedbackValidation.EmailError(false), feedback.checkFeedback("", "anna@"))
        // Text made only of spaces counts as empty.
        assertEquals(FeedbackValidation.FeedbackEmpty, feedback.checkFeedback("  ", "anna@mail.example"))
        assertEquals(FeedbackValidation.FeedbackValid, feedback.checkFeedback("Долго несли счёт", "anna@mail.example"))

        // Writes a 2048-byte file to the cache directory, whose bytes count up from zero and wrap
        // at the byte range.
        val photo = File(chain.app.cacheDir, "receipt.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val withPhoto = FeedbackInfo("Долго несли счёт", "anna@mail.example", listOf(ImageInfo(photo.path, photo.length())), "6.7.0")
        assertEquals(SendFeedbackAction.Done, feedback.sendFeedback(withPhoto).blockingGet())
        // The same feedback with no images is sent as well.
        assertEquals(SendFeedbackAction.Done, feedback.sendFeedback(withPhoto.copy(images = emptyList())).blockingGet())

        // A photo that is gone by the time it is sent fails the whole send, and nothing is uploaded.
        val gone = withPhoto.copy(images = listOf(ImageInfo(File(chain.app.cacheDir, "gone.jpg").path, 10)))
        assertEquals(SendFeedbackAction.UnknownFailure, feedback.sendFeedback(gone).blockingGet())
    }

    @Test
    fun aReceiptSumsTheBonusesAndRefundsOfItsTransactionsInTheOrdersMainCurrency() {
        // The currency lookup below returns this RUB currency for any name.
        val rub = CurrencyInfo("RUB", "руб.", "₽", 100)
        val place = OrganizationHistoryInfo("org-4", "Олива на Пушкинской", rub, "Пушкинская, 1", "+74950000004")
        // Makes a transaction of the given type and sum on the same order, number 17, which is
        // closed unless stated otherwise.
        fun entry(type: HistoryType, sum: Int, closed: Boolean = true) = HistoryItem(
            type, EvnovelDateTime(DateTime(2024, 3, 5, 20, 0)), place,
            OrderHistoryInfo("o-1", number = 17, orderType = OrderHistoryType.Preorder, isClosed = closed), sum = sum
        )
        // Two of the three items are priced in RUB and one in USD.
        val order = Order("o-1", "org-4", null, 4, listOf(
            OrderItem("Паста", 1.0, 60000, "RUB"), OrderItem("Лимонад", 2.0, 40000, "RUB"), OrderItem("Сувенир", 1.0, 10000, "USD")
        ), 100000, 110000, OrderStatus.CLOSED)
        val transactions = listOf(
            entry(HistoryType.BonusEvnovelPayment, 5000), entry(HistoryType.BonusEvnovelPayment, 2000),
            entry(HistoryType.BonusEvnovelAccrual, 300), entry(HistoryType.TipsPayment, 5000),
            entry(HistoryType.MoneyCardRefund, 40000), entry(HistoryType.BonusEvnovelRefund, 1000),
            entry(HistoryType.BonusEvnovelRefund, 500, closed = false)
        )
        val asked = mutableListOf<String?>()
        // The lambda records every currency name the mapper looks up and answers RUB each time.
        val sections = HistoryItemsMapper { name -> asked += name; rub }
            .buildSections(HistoryOrderInfo(order, transactions = transactions))

        // The receipt is in the currency most of its items are in.
        assertEquals(listOf<String?>("RUB"), asked)
        // The header comes from the last transaction: an open pre-order, which offers the call.
        val header = sections.getDataForKeys(setOf("HEAD_SECTION")).single() as HeaderItem
        assertEquals(17, header.orderNumber)
        assertFalse(header.isClosed)

        val lines = sections.getDataForKeys(setOf("ORDER_ITEMS_SECTION"))
        assertEquals(3, lines.filterIsInstance<OrderItemWithCurrency>().size)
        assertEquals(110000, lines.filterIsInstance<OrderSumItem>().single().orderSum)
        // Bonus payments add up, and so do accruals; the bonuses paid come off the total.
        assertEquals(7000, lines.filterIsInstance<BonusAmountItem>().single().amount)
        val total = lines.filterIsInstance<TotalItem>().single()
        assertEquals(7000, total.bonusPayment)
        assertEquals(300, total.bonusAccrual)
        assertEquals(5000, total.tips)
        // The total is 110000 − 100000 − 7000 = 3000: the difference of the order's two amounts
        // less the bonuses paid. The 5000 of tips does not come off.
        assertEquals(110000 - 100000 - 7000, total.orderSum)

        val refund = sections.getDataForKeys(setOf("REFUND_SECTION")).single() as RefundItem
        assertEquals(40000, refund.cardRefund)
        // The bonus refund is 1000 + 500 = 1500, so the refund from the open transaction counts
        // alongside the closed one.
        assertEquals(1500, refund.bonusRefund)
    }

    @Test
    fun aTableIsBookedForAFreeTimeListedAsActiveAndCancelledOnlyOnce() {
        val booking = ApiReservationService(api.provide())
        // Tries each of the next seven days for two guests and takes the first free time of the
        // first day that has any. first() throws if no day that week has a free time.
        val (day, time) = (1..7).asSequence()
            .map { LocalDate.now().plusDays(it) }
            .map { it to booking.getReservationTimes(ReservationTimesRequest("org-4", signedInUser!!, it, 2)).blockingGet() }
            .first { it.second.isNotEmpty() }
            .let { it.first to it.second.first() }
        // Books that day and time for two, with a note.
        booking.createReservation(ReservationRequest("org-4", signedInUser!!, day.toLocalDateTime(time), 2, "У окна")).blockingAwait()
        // The booking is listed as the guest's active reservation.
        val history = ReservationsHistoryUseCase(ReservationsHistoryDataRepository(api, chain.session, chain.storage))
        // Fetches up to 10 reservations from offset 0, afresh on each call.
        fun reservations() = history.reservationsHistoryRepository.getReservedPlaces(10, 0, true).blockingGet()

        val booked = reservations().single()
        assertEquals(ReservationStatus.CREATED_DYNAMIC, booked.status)
        assertTrue(booked.isActive())

        // Cancelling changes the reservation's status rather than removing it, so the list still
        // holds one entry.
        history.cancelReservation(booked.id).blockingAwait()
        val cancelled = reservations().single()
        assertEquals(ReservationStatus.CANCELED_BY_USER, cancelled.status)
        assertFalse(cancelled.isActive())

        // A second cancel must throw. Any RuntimeException passes, and the test fails only if the
        // call completes.
        try {
            history.cancelReservation(booked.id).blockingAwait()
            fail("a cancelled reservation cannot be cancelled again")
        } catch (expected: RuntimeException) {
        }
    }

    @Test
    fun anInformationPageOpensAtTheUrlTheBackendListsForItAlsoOnceTheBackendIsGone() {
        val info = InfoUseCase(InfoDataRepository(chain.session, api, chain.storage, RemoteConfigManager()))
        // Reloads the list on every call, drops entries that map to no information item, and
        // returns the URL of the first item of the given type.
        fun urlOf(type: InformationUrlType) = info.loadUrls().blockingGet().mapNotNull { it.toInformationItem() }.first { it.type == type }.url

        assertEquals("https://service.example/docs/faq", urlOf(InformationUrlType.FAQ))
        // From here on the backend is stopped, so the second lookup passes only if loadUrls can
        // answer without it.
        StubBackend.stop()
        assertEquals("https://service.example/docs/privacy", urlOf(InformationUrlType.PRIVACY_POLICY))
    }

    @Test
    fun aPaidBillIsListedInTheHistoryAndItsReceiptComesWithItsItemsAndPayments() {
        // a bill opened by its receipt code and paid in cash
        val bill = OrderDataRepository(api, chain.resources, chain.analytics, chain.session)
            .getOrderElements(TalvoVio("5183#2740", Events.TalvoVioScreenType.TalvoVioTab)).blockingGet().paymentData
        // A cash payment for exactly the sum the bill has left to pay, converted to its network
        // form.
        val cash = WalletPaymentConverter.toNetwork(WalletPayment(PaymentTypeCode.CASH, bill.order.orderSumToPay))
        // The bill is paid straight through the API, not through a use case.
        api.provide().payForOrder(PayForOrderRequest(signedInUser!!, bill.orderId, listOf(cash), null, "tx-1")).blockingGet()

        val history = HistoryRepository(api, chain.storage, chain.session)
        // The first page of history must hold exactly one OrderClosed item, for the paid bill and
        // its sum.
        val closed = HistoryPager(history).pagingEvents.blockingFirst().dataList.single { it.type == HistoryType.OrderClosed }
        assertEquals(bill.orderId, closed.orderMainInfo!!.id)
        assertEquals(bill.order.orderSumToPay, closed.sum)

        val receipt = HistoryOrderInteractor(history, CurrencyListRepository(api, chain.resources))
            .getOrderWithCurrencies(bill.orderId).blockingGet()
        // The receipt carries the bill's four items.
        assertEquals(4, receipt.order.orderItems.size)
        // Its closed-order transactions carry the paid sum exactly once.
        assertEquals(listOf(bill.order.orderSumToPay), receipt.transactions!!.filter { it.type == HistoryType.OrderClosed }.map { it.sum })
    }
}
