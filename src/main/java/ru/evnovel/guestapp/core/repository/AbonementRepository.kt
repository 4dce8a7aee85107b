/*
 * Declares an Rx Single that fetches one organization's abonement list and emits it once.
 */
package ru.evnovel.guestapp.core.repository

import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Abonement

interface AbonementRepository {

    fun getAbonements(organizationId: String): Single<List<Abonement>>

}
