/*
 * Loading currencies completes without a value, while the currency list is read separately as a
 * Single.
 */
package ru.evnovel.guestapp.repository

import com.redmadrobot.plazius.model.app.CurrencyInfo
import io.reactivex.Completable
import io.reactivex.Single

interface CurrencyRepository {

    fun loadCurrencies(): Completable

    fun getCurrenciesList(): Single<List<CurrencyInfo>>

}
