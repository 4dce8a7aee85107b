/*
 * Contract returning an organization's gifts as a Single that emits one list or fails.
 */
package ru.evnovel.guestapp.core.repository

import io.reactivex.Single
import ru.evnovel.guestapp.core.model.gift.Gift

interface GiftRepository {

    fun getGifts(organizationId: String): Single<List<Gift>>

}
