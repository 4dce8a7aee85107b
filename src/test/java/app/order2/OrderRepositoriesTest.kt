/*
 * Runs order repositories through BackendChain, which starts the stub before each test and stops
 * it after. Each test signs in its own phone number and creates a visit with VisitRepository to
 * get an order id for the repository calls. Every call blocks with blockingGet or blockingAwait,
 * so the asserts see finished results.
 */
package app.order2

import app.network.BackendChain
import app.auth3.ValidateCodeRepository
import app.data.VisitRepository
import app.data2.SplitOrderApi
import com.redmadrobot.evnovel.model.app.ValidateCodeData
import com.redmadrobot.evnovel.model.app.checkin.TableNumber
import com.redmadrobot.evnovel.model.app.checkin.TableNumberSource
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.model.enum_to_splitt.CodeStatus
import com.redmadrobot.plazius.network.ApiHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.evnovel.guestapp.exception.XException

/** The order's code check and its completion, and the split order, through the app's network chain, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderRepositoriesTest {

    /**
     * Built when the test class is constructed; api is taken only after start because the chain
     * assigns it there.
     */
    private val chain = BackendChain()
    private val storage = chain.storage
    private val session = chain.session

    private lateinit var api: ApiHolder<Api>

    @Before
    fun startBackend() {
        chain.start()
        api = chain.api
    }

    @After
    fun stopBackend() = chain.stop()

    @Test
    fun aWrongWaitersCodeCostsAnAttemptAndAnUnpaidOrderIsNotCompleted() {
        val phone = "+79990001133"
        chain.signIn(phone)
        val orderId = VisitRepository(api, storage, session)
            .createVisit2("org-1", TableNumber("2", TableNumberSource.TABLE)).blockingGet().order!!.id

        val codes = ValidateCodeRepository(api, session)
        // Each wrong code lowers the attempts left, 2 then 1, and the third answers
        // TRY_COUNT_EXCEEDED with 0.
        assertEquals(ValidateCodeData(CodeStatus.INVALID_CODE, 2), codes.validateCode("wrong", orderId).blockingGet())
        assertEquals(ValidateCodeData(CodeStatus.INVALID_CODE, 1), codes.validateCode("wrong", orderId).blockingGet())
        assertEquals(ValidateCodeData(CodeStatus.TRY_COUNT_EXCEEDED, 0), codes.validateCode("wrong", orderId).blockingGet())

        // blockingAwait wraps the error it rethrows in a RuntimeException, so the backend's
        // refusal is read from the cause.
        try {
            CompleteOrderRepository(api, session).completeOrder(orderId, "Вкусно", true).blockingAwait()
            fail("an unpaid order must not be completed")
        } catch (e: RuntimeException) {
            assertEquals("Заказ ещё не оплачен", (e.cause as XException.WrongParamsException).message)
        }
    }

    @Test
    fun theSplitsInviteLinkParticipantsAndABoundItemComeBackThroughSplitOrderApi() {
        val phone = "+79990001134"
        chain.signIn(phone)
        val orderId = VisitRepository(api, storage, session)
            .createVisit2("org-1", TableNumber("5", TableNumberSource.TABLE)).blockingGet().order!!.id

        // Typed as the SplitOrderApi interface so the calls go through it.
        val split: SplitOrderApi = SplitOrderDataRepository(api, session)
        val order = split.createSplitOrder(orderId).blockingGet()
        // The cache is empty until getSplitInviteLink fetches a link, and afterwards it returns
        // that same instance.
        assertNull(split.getSplitInviteLinkCached())
        val link = split.getSplitInviteLink(orderId).blockingGet()
        assertSame(link, split.getSplitInviteLinkCached())
        // The split's only participant is the signed-in user.
        val me = split.getSplitUsers(orderId, order.users).blockingGet().single()
        assertTrue(me.isCurrentUser)

        val item = order.items.first().id
        // Joining binds the item to the current user. A fresh status fetch shows the same binding,
        // and isSplitOrderOwner reports false for the item.
        assertEquals(me.id, split.joinSplitOrder(item, orderId).blockingGet().items.first { it.id == item }.userId)
        assertFalse(split.isSplitOrderOwner(item))
        assertEquals(me.id, split.getSplitOrderStatus(orderId).blockingGet().items.first { it.id == item }.userId)
    }
}
