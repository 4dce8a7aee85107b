/*
 * Pages organizations by count and offset, with nullable coordinates and an ignoreLocation flag
 * passed alongside them on every request.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Single

interface OrganizationListApi {
    /**
     * Основной метод для получения списка заведений.
     */
    fun getOrganizations(
        count: Int,
        offset: Int,
        lat: Double?,
        long: Double?,
        ignoreLocation: Boolean
    ): Single<List<OrganizationInfo>>
}
