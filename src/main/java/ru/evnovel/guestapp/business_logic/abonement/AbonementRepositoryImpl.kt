/*
 * Fetches the current user's abonements for one place through the AbonementApi from the holder,
 * wraps the call in the authorized-request helper inherited from BaseAuthRepository, and converts
 * the network data into core Abonement models.
 */
package ru.evnovel.guestapp.business_logic.abonement

import account.UserSession
import app.data.BaseAuthRepository
import com.redmadrobot.plazius.network.ApiHolder
import io.reactivex.Single
import ru.evnovel.guestapp.core.model.Abonement
import ru.evnovel.guestapp.core.repository.AbonementRepository
import ru.evnovel.guestapp.model.converter.abonement.AbonementConverter
import ru.evnovel.guestapp.network.api.AbonementApi

class AbonementRepositoryImpl(private val api: ApiHolder<AbonementApi>,
                              authHolder: UserSession)
    : BaseAuthRepository(authHolder), AbonementRepository {

    override fun getAbonements(placeId: String): Single<List<Abonement>> {
        return makeAuthRequestSingle {
            api.provide()
                    .getMyAbonementsByOrganization(placeId)
                    .map { result -> AbonementConverter.fromNetwork(result.data.abonnements) }
        }
    }
}
