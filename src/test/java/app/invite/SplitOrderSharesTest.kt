/*
 * Feeds SplitOrderUseCase2.toSplitOrderItems a SplitOrder owned by u1, with three participants and
 * five dishes, and checks the view states it returns. The current user, marked by isCurrentUser,
 * decides whose share is summed. The collaborators are proxies that answer only what the mapping
 * needs and throw on anything else, so a test fails if the mapping reaches PaymentApi or
 * UserProfileApi.
 */
package app.invite

import account.FeatureFlags
import app.analytics.DurationTracker
import app.data2.PaymentApi
import app.data2.SplitOrderApi
import app.data2.UserProfileApi
import app.network.BackendChain
import app.order.params.OrderAndUsersData
import app.order.params.OrderUpdating
import app.order.params.SplitOrderParams
import app.order.params.SubOrderParams
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.app.checkin.CheckInType
import com.redmadrobot.evnovel.model.app.checkin.OrganizationCheckInInfo
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItem
import com.redmadrobot.evnovel.model.app.split_order.SplitOrderItemModifier
import com.redmadrobot.plazius.model.app.CurrencyInfo
import com.redmadrobot.plazius.model.app.split_order.SelectionType
import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.plazius.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderParticipantItem
import com.redmadrobot.plazius.model.app.split_order.SplitOrderProcessDialogType
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import com.redmadrobot.plazius.model.enum_to_splitt.OrderStatus
import com.redmadrobot.plazius.model.enum_to_splitt.OrganizationFeatureCode
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Splitting the bill: each guest's share is the unpaid dishes they took (with their modifiers); dishes taken by
 * others can't be taken, free ones can; a guest who paid is shown as done; the split ends for everyone once the bill
 * is paid, and a guest whose share is being paid waits for their sub-order.
 */
@RunWith(RobolectricTestRunner::class)
class SplitOrderSharesTest {

    private val chain = BackendChain()
    private val app = chain.app

    /**
     * Only string and string-array lookups are answered, from the app's own resources.
     */
    private val resources = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ResourceManager::class.java)) { _, m, args ->
        when (m.name) {
            "getStringArray" -> app.resources.getStringArray(args[0] as Int)
            "getString" -> app.getString(args[0] as Int)
            else -> throw UnsupportedOperationException(m.name)
        }
    } as ResourceManager

    /**
     * There is no cached invite link, and isSplitOrderOwner is true only for the argument 1L.
     */
    private val splitApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SplitOrderApi::class.java)) { _, m, args ->
        when (m.name) {
            "getSplitInviteLinkCached" -> null
            "isSplitOrderOwner" -> args[0] == 1L
            else -> throw UnsupportedOperationException(m.name)
        }
    } as SplitOrderApi

    private val flags = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FeatureFlags::class.java)) { _, m, _ ->
        if (m.name == "isInviteToSplitEnabled") true else throw UnsupportedOperationException(m.name)
    } as FeatureFlags

    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw UnsupportedOperationException(m.name)
    } as T

    private val useCase = SplitOrderUseCase2(splitApi, unused<PaymentApi>(), flags, unused<UserProfileApi>(),
        chain.analytics, resources, DurationTracker(chain.analytics), chain.crashReporter)

    private val rub = CurrencyInfo("RUB", "руб.", "₽", 2)
    /**
     * The place lists both split features, and the invite flag above is on.
     */
    private val place = OrganizationCheckInInfo("org-1", "Зерно", null, rub,
        listOf(OrganizationFeatureCode.SPLIT_ORDER, OrganizationFeatureCode.SPLIT_INVITE))
    private val params = SplitOrderParams("order-1", null, CheckInType.TABLE, false,
        OrderUpdating(CheckInType.TABLE, false, "order-1", place), place)

    private val me = SplitUserInfo("u1", "Я", "+79990001122", null, isCurrentUser = true)
    private val ann = SplitUserInfo("u2", "Анна", "+79990003344", null)
    /**
     * Bob has no name, so he is listed by his phone.
     */
    private val bob = SplitUserInfo("u3", null, "+79990005566", null)

    /**
     * The arguments are id, owner (null for a free dish), name, price, a flag set on the steak and
     * the dessert that the assertions treat as paid, and modifiers.
     */
    private val items = listOf(
        SplitOrderItem(1, "u1", "Суп", 300, false, listOf(SplitOrderItemModifier("Сметана", 50, 1))),
        SplitOrderItem(2, "u1", "Стейк", 700, true, null),
        SplitOrderItem(3, "u2", "Вино", 500, false, null),
        SplitOrderItem(4, null, "Хлеб", 100, false, null),
        SplitOrderItem(5, "u3", "Десерт", 200, true, null)
    )

    /**
     * Wraps the items in a SplitOrder owned by u1 with the given status and sub-order id; the
     * users list decides who is current.
     */
    private fun split(status: OrderStatus, subOrderId: String? = null) = useCase.toSplitOrderItems(
        OrderAndUsersData(SplitOrder("u1", status, subOrderId, listOf("u1", "u2", "u3"), items), listOf(me, ann, bob)), params)

    @Test
    fun myShareIsTheUnpaidDishesITookWithTheirModifiers() {
        // ORDERING yields a single Data state.
        val data = (split(OrderStatus.ORDERING).single() as SplitOrderViewState.Data).data
        // the soup with its sour cream; the steak is paid already
        assertEquals(350, data.overallSum)
        // The overall item carries the same 350: 300 for the soup plus 50 × 1 for the sour cream.
        assertEquals(350, data.overallItem.totalAmount)
        assertEquals(listOf("Суп"), data.userChosenItems.map { it.itemName })
        assertEquals(1, data.currentUserItemsCount)
        // selectedDishes counts both of u1's dishes, the paid steak included, while
        // currentUserItemsCount counts only the unpaid soup.
        assertEquals(2, data.currentUser.selectedDishes)

        // mine and free dishes can be taken; others' and paid ones can't
        assertEquals(
            listOf(
                Triple("Суп", SelectionType.CURRENT_USER, true),
                Triple("Стейк", SelectionType.CURRENT_USER, false),
                Triple("Вино", SelectionType.PARTICIPANT, false),
                Triple("Хлеб", SelectionType.NONE, true),
                Triple("Десерт", SelectionType.PARTICIPANT, false)
            ),
            data.ordersItems.map { Triple(it.orderItemName, it.selectionType, it.isClickable) }
        )

        // the invitation first, then the others: by name, or by phone without one; a guest who paid is done
        val invite = data.participants.first() as SplitOrderInviteItem
        // The invite item comes first and starts collapsed.
        assertEquals(false, invite.shouldExpand)
        val others = data.participants.drop(1).map { it as SplitOrderParticipantItem }
        // Anna still has her unpaid wine, so she is enabled. Bob's only dish, the dessert, carries
        // the paid flag, so he is shown as done.
        assertEquals(
            listOf(SplitOrderParticipantItem.TitleInfo.Name("Анна") to true, SplitOrderParticipantItem.TitleInfo.Phone("+79990005566") to false),
            others.map { it.titleInfo to it.isEnabled }
        )
    }

    @Test
    fun aPaidBillEndsTheSplitAndAShareBeingPaidWaitsForItsSubOrder() {
        // For a paid or closed bill the second state is the Canceled dialog, which ends the split
        // for everyone.
        assertEquals(SplitOrderViewState.Dialog(SplitOrderProcessDialogType.Canceled), split(OrderStatus.PAID)[1])
        assertEquals(SplitOrderViewState.Dialog(SplitOrderProcessDialogType.Canceled), split(OrderStatus.CLOSED)[1])
        // With a sub-order id the second state leads to that sub-order instead. It carries the
        // order id, the table check-in type, the return params and the place.
        assertEquals(
            SplitOrderViewState.SubOrder(SubOrderParams("order-1", "sub-9", CheckInType.TABLE, params.splitReturnParams, place)),
            split(OrderStatus.PAID, subOrderId = "sub-9")[1]
        )
    }
}
