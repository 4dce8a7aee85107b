/*
 * Loads full or short organization info and an organization's name by id, while isFavorite answers
 * synchronously and takes no id at all.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.OrganizationInfoShort
import io.reactivex.Single

interface OrganizationApi {
    fun getOrganizationInfo(organizationId: String): Single<OrganizationInfo>
    fun getOrganizationInfoShort(organizationId: String): Single<OrganizationInfoShort>
    fun isFavorite(): Boolean
    fun getOrganizationName(organizationId: String): Single<String>
}
