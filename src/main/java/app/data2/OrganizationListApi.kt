package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import io.reactivex.Single

/**
 * Paged organization list; coordinates are optional.
 */
interface OrganizationListApi {
    /**
     * Основной метод для получения списка заведений.
     */
    fun getOrganizations(
        page: Int,
        itemCount: Int,
        latitude: Double?,
        longitude: Double?,
        force: Boolean
    ): Single<List<OrganizationInfo>>
}
