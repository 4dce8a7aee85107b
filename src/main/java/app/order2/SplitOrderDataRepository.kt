/*
 * Wraps the split-order endpoints of the network Api behind SplitOrderApi and converts each
 * response into app models with the split_order converters. Every request is built inside
 * makeAuthRequestSingle or makeAuthRequestCompletable from BaseAuthRepository, whose lambda
 * receives the user id string placed into the request. Between calls the repository keeps the last
 * invite link, the last participant list together with the ids it was fetched for, and the item
 * ids whose bind or unbind is still running. createSplitOrder clears all three.
 */
package app.order2

import app.data.BaseAuthRepository
import app.data2.SplitOrderApi
import account.UserSession
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrder
import com.redmadrobot.plazius.model.app.split_order.SplitUserInfo
import com.redmadrobot.plazius.model.converter.split_order.SplitInviteLinkConverter
import com.redmadrobot.plazius.model.converter.split_order.SplitOrderConverter
import com.redmadrobot.plazius.model.converter.split_order.SplitUserInfoConverter
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.split_order.SplitOrderRequest
import com.redmadrobot.evnovel.network.request.split_order.SplitOrderSubOrderRequest
import com.redmadrobot.evnovel.network.request.split_order.SwitchSplitOrderItemRequest
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.ConcurrentSkipListSet
import app.rx2.onErrorCode
import netresponse.unwrapResponse
import logging.Logger
import ru.evnovel.guestapp.exception.XException

internal class SplitOrderDataRepository(
    private val api: ApiHolder<Api>,
    authHolder: UserSession
) : BaseAuthRepository(authHolder),
    SplitOrderApi {

    /**
     * Volatile, so a link written in doOnSuccess on a network thread is seen by
     * getSplitInviteLinkCached on another thread.
     */
    @Volatile
    private var inviteLink: ShareLink.SplitOrderInviteLink? = null
    /**
     * Holds the id list that participantsData was fetched for. Both start empty, so asking for an
     * empty id list before any fetch returns an empty list without a request.
     */
    private var lastUserIds = listOf<String>()
    private var participantsData = listOf<SplitUserInfo>()
    // ids of order items whose bind/unbind request is still running
    private val pendingItemIds = ConcurrentSkipListSet<Long>()

    override fun createSplitOrder(orderId: String): Single<SplitOrder> {
        // The state is cleared when this method is called, before the returned Single is
        // subscribed or succeeds.
        inviteLink = null
        lastUserIds = listOf()
        participantsData = listOf()
        pendingItemIds.clear()
        return makeAuthRequestSingle {
            api.provide().startSplitOrder(SplitOrderRequest(it, orderId))
                .unwrapResponse()
                .map(SplitOrderConverter::fromNetwork)
        }
    }

    /**
     * A 403 from this endpoint is passed through onErrorCode with SplitOrderCompletedException
     * before unwrapping.
     */
    override fun getSplitOrderStatus(orderId: String): Single<SplitOrder> {
        return makeAuthRequestSingle { userId: String ->
            api.provide().getSplitOrderStatus(userId, orderId)
                .onErrorCode(403, XException.OrderException.SplitOrderCompletedException())
                .unwrapResponse()
                .map(SplitOrderConverter::fromNetwork)
        }
    }

    override fun getSplitUsers(orderId: String, usersIdsList: List<String>): Single<List<SplitUserInfo>> {
        // The cache is keyed only by the id list, not by orderId; an equal list returns the stored
        // participants without a request. lastUserIds is updated only when the request succeeds,
        // so a failed request is repeated on the next call with the same ids.
        val equals = lastUserIds.equals(usersIdsList)
        // List equality depends on order: after a fetch for ["a", "b"], a second call with ["a",
        // "b"] returns the stored participants, while ["b", "a"] sends a new request.
        return if (equals) {
            Single.just(participantsData)
        } else {
            makeAuthRequestSingle { userId: String ->
                api.provide().getSplitOrderParticipants(userId, orderId, usersIdsList)
                    .onErrorCode(403, XException.OrderException.SplitOrderCompletedException())
                    .unwrapResponse()
                    .map { resp -> resp.map { SplitUserInfoConverter.fromNetwork(it, userId) } }
                    .doOnSuccess {
                        participantsData = it
                        lastUserIds = usersIdsList
                    }
            }
        }
    }

    /**
     * Returns null until getSplitInviteLink succeeds, and again after createSplitOrder resets it.
     */
    override fun getSplitInviteLinkCached(): ShareLink.SplitOrderInviteLink? = inviteLink

    /**
     * A successful response also stores the link, which getSplitInviteLinkCached then returns.
     */
    override fun getSplitInviteLink(orderId: String): Single<ShareLink.SplitOrderInviteLink>{
        return makeAuthRequestSingle { guid: String ->
            api.provide().getSplitInviteLink(guid, orderId)
                .unwrapResponse()
                .map(SplitInviteLinkConverter::fromNetwork)
                .doOnSuccess { link -> inviteLink = link }
        }
    }

    override fun leaveSplitOrder(itemId: Long, orderId: String): Single<SplitOrder> {
        return makeAuthRequestSingle { userId: String ->
            pendingItemIds.add(itemId)
            api.provide().unbindOrderItemWithUser(SwitchSplitOrderItemRequest(userId, orderId, itemId))
                .onErrorCode(403, XException.OrderException.SplitOrderCompletedException())
                .unwrapResponse()
                .map(SplitOrderConverter::fromNetwork)
                .doOnError { Logger.e("SplitOrderDataRepository").e(it, "error occurred on mapAndNotifySource") }
                .doOnEvent { _, _ -> pendingItemIds.remove(itemId) }
        }
    }

    /**
     * Works like leaveSplitOrder, but calls the bind endpoint; the item id is in pendingItemIds
     * from the moment the lambda runs until the request succeeds or fails.
     */
    override fun joinSplitOrder(itemId: Long, orderId: String): Single<SplitOrder> {
        return makeAuthRequestSingle { userId: String ->
            pendingItemIds.add(itemId)
            api.provide().bindOrderItemWithUser(SwitchSplitOrderItemRequest(userId, orderId, itemId))
                .onErrorCode(403, XException.OrderException.SplitOrderCompletedException())
                .unwrapResponse()
                .map(SplitOrderConverter::fromNetwork)
                .doOnError { Logger.e("SplitOrderDataRepository").e(it, "error occurred on mapAndNotifySource") }
                .doOnEvent { _, _ -> pendingItemIds.remove(itemId) }
        }
    }

    /**
     * Reads the pending set shared by joinSplitOrder and leaveSplitOrder; no request is made.
     */
    override fun isSplitOrderOwner(itemId: Long): Boolean = pendingItemIds.contains(itemId)

    /**
     * Calls the leaveSplitOrder endpoint of the Api and leaves the cached link, participants and
     * pending ids as they are.
     */
    override fun closeSplitOrder(orderId: String): Completable {
        return makeAuthRequestCompletable {
            api.provide().leaveSplitOrder(SplitOrderRequest(it, orderId))
        }
    }

    /**
     * Completes with no converted result; the repository state is not touched.
     */
    override fun createSubOrder(orderId: String): Completable {
        return makeAuthRequestCompletable {
            api.provide().subOrderSplitOrder(SplitOrderSubOrderRequest(it, orderId))
        }
    }
}
