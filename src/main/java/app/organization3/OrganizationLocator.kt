/*
 * Wraps FullOrganizationApi, passing the optional latitude and longitude straight through and
 * returning its Single as is.
 */
package app.organization3

import milalia.usecase.RxDisposableHolder
import app.data2.FullOrganizationApi
import com.redmadrobot.evnovel.model.app.FullOrganization
import io.reactivex.Single

class OrganizationLocator(private val organizationRepository: FullOrganizationApi) :
	RxDisposableHolder() {

	/**
	 * Null coordinates are forwarded as null; what they mean is decided by the repository.
	 */
	fun getOrganization(latitude: Double?, longitude: Double?): Single<FullOrganization> =
		organizationRepository.getFullOrganization(
			latitude, longitude
		)
}
