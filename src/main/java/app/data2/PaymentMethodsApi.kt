package app.data2

import com.redmadrobot.evnovel.model.app.BindCardUrls
import com.redmadrobot.evnovel.model.app.PaymentCardBindResult
import com.redmadrobot.evnovel.model.app.UserPaymentAccountsInfo
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.plazius.model.util_data.SubjectData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Saved payment cards and available payment methods.
 */
interface PaymentMethodsApi {
    /**
     * Emits wrapped account data, so subscribers receive later changes too.
     */
    fun observePaymentAccounts(): Observable<SubjectData<UserPaymentAccountsInfo>>
    fun getPaymentMethods():Single<PaymentMethodsData>
    fun clearPaymentMethods()
    /**
     * Binding a card needs both the user id and the organization id.
     */
    fun bindCard(userId:Long, organizationId:String): Single<PaymentCardBindResult>
    fun deletePaymentCard(cardId:String):Completable
    /**
     * Takes the success and fail URLs used when binding a card.
     */
    fun bindCardUrls(successUrl:String,failUrl:String):Single<BindCardUrls>
}
