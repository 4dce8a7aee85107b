/*
 * Wraps the payment-card endpoints behind PaymentMethodsApi, and runs every call through the
 * BaseAuthRepository helpers that supply the user id. clearPaymentMethods loads payment accounts
 * and pushes the result or error into a subject that observePaymentAccounts exposes.
 * getPaymentMethods loads the accounts again and builds default payment methods from the card.
 * Card binding starts with bindCardUrls, and getBindCardResult fetches the result after a delay
 * that the caller gives.
 */
package app.data

import android.annotation.SuppressLint
import account.UserSession
import app.data2.PaymentMethodsApi
import app.order.createDefaultPaymentMethods
import app.resources2.ResourceManager
import app.rx2.observableIoToIo
import com.redmadrobot.evnovel.model.app.BindCardUrls
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.converter.PaymentCardBindResultConverter
import com.redmadrobot.evnovel.model.converter.UserPaymentAccountsInfoConverter
import com.redmadrobot.evnovel.model.storage.PersistentStorage
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.plazius.model.util_data.SubjectData
import com.redmadrobot.evnovel.network.Api
import com.redmadrobot.plazius.network.ApiHolder
import com.redmadrobot.evnovel.network.request.BindCardRequest
import com.redmadrobot.evnovel.network.request.UnbindCardRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class PaymentMethodRepository(
    val api: ApiHolder<Api>,
    private val storage: PersistentStorage,
    val resourceManager: ResourceManager,
    authHolder: UserSession,
) : BaseAuthRepository(authHolder), PaymentMethodsApi {

    /**
     * Holds the latest value for new subscribers. Errors are sent as SubjectData values instead of
     * onError, so the subject stays open for later refreshes.
     */
    private val paymentAccountsSubject: BehaviorSubject<SubjectData<UserPaymentAccountsInfo>> =
        BehaviorSubject.create<SubjectData<UserPaymentAccountsInfo>>()

    /**
     * A getter, so each access makes a fresh authorized request, and callers never share one
     * result.
     */
    private val loadPaymentAccounts: Single<UserPaymentAccountsInfo>
        get() = makeAuthRequestSingle { userId ->
            api.provide().getPaymentAccounts(userId)
                .map { UserPaymentAccountsInfoConverter.fromNetwork(it.data) }
        }

    /**
     * The returned subscription is discarded, which is why the CheckResult warning is suppressed,
     * so the load cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    override fun clearPaymentMethods() {
        loadPaymentAccounts
            .toObservable()
            .observableIoToIo()
            .subscribe(
                { info -> paymentAccountsSubject.onNext(SubjectData.of(info)) },
                { e -> paymentAccountsSubject.onNext(SubjectData.error(e)) }
            )
    }

    override fun observePaymentAccounts(): Observable<SubjectData<UserPaymentAccountsInfo>> =
        paymentAccountsSubject

    /**
     * Single.just wraps a value that is already computed, so this behaves like a map over the
     * loaded accounts.
     */
    override fun getPaymentMethods(): Single<PaymentMethodsData> =
        loadPaymentAccounts.flatMap { info ->
            Single.just(
                createDefaultPaymentMethods(
                    info.paymentCard,
                    resourceManager
                )
            )
        }

    override fun deletePaymentCard(cardId: String?): Completable =
        makeAuthRequestCompletable { userId ->
            api.provide().unbindPaymentCard(
                userId,
                UnbindCardRequest(cardId)
            )
        }

    override fun bindCardUrls(
        resultUrl: String,
        organizationId: String?
    ): Single<BindCardUrls> =
        makeAuthRequestSingle { userId ->
            api.provide().startPaymentCardBinding(
                userId,
                BindCardRequest(
                    api.serverUrl()?.address + resultUrl,
                    organizationId
                )
            ).map { startUrl ->
                BindCardUrls(
                    startUrl = startUrl,
                    resultUrl = resultUrl
                )
            }
        }

    /**
     * The delay is in milliseconds and comes before the result request (the server's nextRetryMs
     * between polls).
     */
    override fun getBindCardResult(timeout: Long, paymentCardId: String?): Single<PaymentCardBindResult> =
        makeAuthRequestSingle { userId ->
            api.provide().getPaymentCardBindingResult(userId, organizationId = paymentCardId.orEmpty())
                .delaySubscription(timeout, TimeUnit.MILLISECONDS)
                .map { result -> PaymentCardBindResultConverter.fromNetwork(result) }
        }
}
