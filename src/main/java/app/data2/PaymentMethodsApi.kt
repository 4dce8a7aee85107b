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
     * The binding's result, asked for after retryDelay milliseconds.
     */
    fun getBindCardResult(retryDelay:Long, statusUrl:String?): Single<PaymentCardBindResult>
    fun deletePaymentCard(cardId:String?):Completable
    /**
     * Takes the page the binding returns to (relative to the server's address) and the token.
     */
    fun bindCardUrls(feature:String,token:String?):Single<BindCardUrls>
}
