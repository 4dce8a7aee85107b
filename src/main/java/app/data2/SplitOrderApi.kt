package app.data2

import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Split orders are addressed by hash when created or closed, and by order id otherwise.
 */
interface SplitOrderApi {
    /**
     * Создать заказ со сплитом.
     */
    fun createSplitOrder(hash: String): Single<SplitOrder>

    /**
     * Закрыть созданный ранее заказ со сплитом.
     */
    fun closeSplitOrder(hash: String): Completable

    /**
     * Удалить заказ.
     */
    fun deleteSplitOrder(orderId: String): Completable

    /**
     * Получить заказ со сплитом.
     */
    fun getSplitOrder(id: String): Single<SplitOrder>

    /**
     * Synchronous check; the order id here is a Long, while most other methods take String ids.
     */
    fun isSplitOrderOwner(orderId: Long): Boolean

    /**
     * Получить данные о пользователях заказа.
     */
    fun getSplitUsers(orderId: String, userIds: List<String>): Single<List<SplitUserInfo>>

    /**
     * Получить ссылку для приглашения на заказ.
     */
    fun getSplitInviteLink2(splitOrderId: String): Single<ShareLink.SplitOrderInviteLink>

    /**
     * Получить заказ пользователя.
     */
    fun getSplitOrderByUser(userId: Long, splitOrderId: String): Single<SplitOrder>

    /**
     * Получить данные о ссылке на приглашение.
     */
    fun getSplitInviteLinkCached(): ShareLink.SplitOrderInviteLink?

    fun leaveSplitOrder(userId: Long, splitOrderId: String): Single<SplitOrder>
}
