package app.data2

import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Split orders are addressed by order id.
 */
interface SplitOrderApi {
    /**
     * Создать заказ со сплитом.
     */
    fun createSplitOrder(orderId: String): Single<SplitOrder>

    /**
     * Закрыть созданный ранее заказ со сплитом.
     */
    fun closeSplitOrder(orderId: String): Completable

    /**
     * Создать подзаказ для оплаты своих позиций.
     */
    fun createSubOrder(orderId: String): Completable

    /**
     * Получить заказ со сплитом.
     */
    fun getSplitOrderStatus(orderId: String): Single<SplitOrder>

    /**
     * Synchronous check: true while a bind/unbind request for the order item with this id runs.
     */
    fun isSplitOrderOwner(itemId: Long): Boolean

    /**
     * Получить данные о пользователях заказа.
     */
    fun getSplitUsers(orderId: String, users: List<String>): Single<List<SplitUserInfo>>

    /**
     * Получить ссылку для приглашения на заказ.
     */
    fun getSplitInviteLink(orderId: String): Single<ShareLink.SplitOrderInviteLink>

    /**
     * Привязать позицию заказа к пользователю; orderId - id позиции, userId - id заказа со сплитом.
     */
    fun joinSplitOrder(orderId: Long, userId: String): Single<SplitOrder>

    /**
     * Получить данные о ссылке на приглашение.
     */
    fun getSplitInviteLinkCached(): ShareLink.SplitOrderInviteLink?

    /**
     * Отвязать позицию заказа от пользователя; параметры как у joinSplitOrder.
     */
    fun leaveSplitOrder(orderId: Long, userId: String): Single<SplitOrder>
}
