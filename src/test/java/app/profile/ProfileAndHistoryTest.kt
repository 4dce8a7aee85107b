package app.profile

import account.UserSession
import app.data.PaymentMethodRepository
import app.data.UserRepository
import app.network.BackendChain
import app.profile.viewmodel.EditProfileInteractor
import app.profile.viewmodel.ProfileViewModel
import com.redmadrobot.evnovel.model.app.feedback.FeedbackInfo
import com.redmadrobot.evnovel.model.app.feedback.ImageInfo
import com.redmadrobot.evnovel.model.app.hisotry.HistoryItem
import com.redmadrobot.evnovel.model.app.hisotry.OrderHistoryInfo
import com.redmadrobot.evnovel.model.app.hisotry.OrganizationHistoryInfo
import com.redmadrobot.evnovel.model.enum_to_splitt.history.HistoryType
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.evnovel.network.UploadApi
import com.redmadrobot.evnovel.network.request.CheckSmsRequest
import com.redmadrobot.evnovel.network.request.SendSmsRequest
import com.redmadrobot.plazius.model.app.profile.UserInfoToEdit
import com.redmadrobot.plazius.model.app.reservation.ReservationRequest
import com.redmadrobot.plazius.model.app.reservation.ReservationTimesRequest
import com.redmadrobot.plazius.model.ui_data.profile.SupportTypeData
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.plazius.network.UploadApiHolder
import feedback2.FeedbackValidation
import feedback2.ProfileInteractor
import feedback2.SendFeedbackAction
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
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
import ru.evnovel.guestapp.ui.adapters.history.AdapterItemHistory
import ru.evnovel.guestapp.usecase.user.profile.reservation.ReservationsHistoryUseCase
import stubs.backend.StubBackend

/**
 * The profile and history jobs on the app's network chain against the backend stand-in: the profile's summary and
 * support channels (J35), editing the profile (J36), feedback with a photo (J39), the order history's grouping (J40),
 * a table booked and cancelled (J41, J42).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndHistoryTest {

    private val phone = "+79990001122"
    private var signedInUser: String? = null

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
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        chain.start()
        api = chain.api
        profile = UserRepository(api, UploadApiHolder(chain.binding, UploadApi::class.java, chain.apiFactory),
            chain.storage, chain.session, chain.resources)
        api.provide().sendSms(SendSmsRequest(phone, "")).blockingGet()
        val auth = api.provide().checkSms(CheckSmsRequest(phone, StubBackend.lastSmsCode(phone)!!)).blockingGet()
        chain.storage.secureStorage().setAuthData(auth.token!!, auth.userId!!, "hash")
        signedInUser = auth.userId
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

        val summaries = viewModel.observeUserAndPaymentInfo().test()
        viewModel.refreshUserInfo()
        summaries.assertNoValues()
        payments.getPaymentMethods().blockingGet()

        val summary = summaries.values().single()
        assertTrue(summary.userInfo.phone.endsWith("9990001122"))
        // A new guest has no card bound: the summary still comes, with no card in it.
        assertNull(summary.userPaymentAccountsInfo.paymentCard)

        // Telegram and VK always, each link carrying the guest's phone where the channel takes it; Viber only when an
        // installed app opens its links, and none does here.
        val channels = viewModel.getSupportList(chain.app).blockingGet().map { it as SupportTypeData.ExternalAppData }
        assertEquals(2, channels.size)
        assertTrue(channels[0].url.startsWith("https://t.me/"))
        assertTrue(channels[1].url.startsWith("https://vk.me/") && channels[1].url.endsWith("ref=79990001122"))
    }

    @Test
    fun anEditMergesIntoTheStoredProfileAndTheBackendKeepsNoMalformedEmail() {
        profile.logout().blockingAwait()
        val editing = EditProfileInteractor(profile)

        editing.saveUserInfo(UserInfoToEdit(firstName = "Анна", lastName = "Смирнова")).blockingAwait()
        editing.saveUserInfo(UserInfoToEdit(firstName = "Аня", email = "not an address")).blockingAwait()

        val saved = profile.getUserInfo2().blockingGet()
        assertEquals("Аня", saved.name)
        // Fields that an edit leaves out keep their stored values.
        assertEquals("Смирнова", saved.lastName)
        assertNull(saved.email)

        editing.saveUserInfo(UserInfoToEdit(email = "anna@mail.example")).blockingAwait()
        assertEquals("anna@mail.example", profile.getUserInfo2().blockingGet().email)
    }

    @Test
    fun feedbackIsCheckedThenSentWithItsPhotoAsAnAttachment() {
        profile.logout().blockingAwait()
        val feedback = ProfileInteractor(profile, chain.analytics)

        // The email is checked first; an empty one is told apart from a malformed one.
        assertEquals(FeedbackValidation.EmailError(true), feedback.checkFeedback("Долго несли счёт", ""))
        assertEquals(FeedbackValidation.EmailError(false), feedback.checkFeedback("", "anna@"))
        assertEquals(FeedbackValidation.FeedbackEmpty, feedback.checkFeedback("  ", "anna@mail.example"))
        assertEquals(FeedbackValidation.FeedbackValid, feedback.checkFeedback("Долго несли счёт", "anna@mail.example"))

        val photo = File(chain.app.cacheDir, "receipt.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        val withPhoto = FeedbackInfo("Долго несли счёт", "anna@mail.example", listOf(ImageInfo(photo.path, photo.length())), "6.7.0")
        assertEquals(SendFeedbackAction.Done, feedback.sendFeedback(withPhoto).blockingGet())
        assertEquals(SendFeedbackAction.Done, feedback.sendFeedback(withPhoto.copy(images = emptyList())).blockingGet())

        // A photo that is gone by the time it is sent fails the whole send, and nothing is uploaded.
        val gone = withPhoto.copy(images = listOf(ImageInfo(File(chain.app.cacheDir, "gone.jpg").path, 10)))
        assertEquals(SendFeedbackAction.UnknownFailure, feedback.sendFeedback(gone).blockingGet())
    }

    @Test
    fun historyShowsOneCardPerOrderUnderTheDayOfItsFirstEntry() {
        val place = OrganizationHistoryInfo("org-4", "Олива на Пушкинской", app.rx2.CurrencyDefaults.default, "Пушкинская, 1", null)
        fun entry(order: String?, day: Int, hour: Int, type: HistoryType, sum: Int) = HistoryItem(
            type, EvnovelDateTime(org.joda.time.DateTime(2024, 3, day, hour, 0)), place,
            order?.let { OrderHistoryInfo(it, isClosed = true) }, sum = sum
        )
        val source = listOf(
            entry("o-2", 5, 20, HistoryType.MoneyCardPayment, 150000),
            entry("o-1", 4, 23, HistoryType.BonusEvnovelAccrual, 300),
            entry("o-1", 5, 1, HistoryType.MoneyCardPayment, 90000),
            entry("o-3", 4, 12, HistoryType.MoneyCardPayment, 50000)
        )

        val rows = AdapterItemHistory.transformIntoAdapterList(source, {}, { sum, _ -> sum.toString() })

        // o-1 spans midnight and is filed under the day of its first entry, the 4th, together with o-3.
        val layout = rows.map {
            when (it) {
                is AdapterItemHistory.DateItem -> "day ${it.date.value.dayOfMonth}"
                is AdapterItemHistory.ComposedValuesItem -> it.items.map { item -> item.orderMainInfo!!.id }.distinct().single()
            }
        }
        assertEquals(listOf("day 5", "o-2", "day 4", "o-1", "o-3"), layout)
        assertEquals(2, (rows[3] as AdapterItemHistory.ComposedValuesItem).items.size)
    }

    @Test
    fun aTableIsBookedForAFreeTimeListedAsActiveAndCancelledOnlyOnce() {
        val booking = ApiReservationService(api.provide())
        val (day, time) = (1..7).asSequence()
            .map { LocalDate.now().plusDays(it) }
            .map { it to booking.getReservationTimes(ReservationTimesRequest("org-4", signedInUser!!, it, 2)).blockingGet() }
            .first { it.second.isNotEmpty() }
            .let { it.first to it.second.first() }
        booking.createReservation(ReservationRequest("org-4", signedInUser!!, day.toLocalDateTime(time), 2, "У окна")).blockingAwait()
        // The booking is listed as the guest's active reservation.
        val history = ReservationsHistoryUseCase(ReservationsHistoryDataRepository(api, chain.session, chain.storage))
        fun reservations() = history.reservationsHistoryRepository.getReservedPlaces(10, 0, true).blockingGet()

        val booked = reservations().single()
        assertEquals(ReservationStatus.CREATED_DYNAMIC, booked.status)
        assertTrue(booked.isActive())

        history.cancelReservation(booked.id).blockingAwait()
        val cancelled = reservations().single()
        assertEquals(ReservationStatus.CANCELED_BY_USER, cancelled.status)
        assertFalse(cancelled.isActive())

        try {
            history.cancelReservation(booked.id).blockingAwait()
            fail("a cancelled reservation cannot be cancelled again")
        } catch (expected: RuntimeException) {
        }
    }
}
