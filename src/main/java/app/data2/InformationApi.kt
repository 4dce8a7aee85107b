/*
 * Mixes synchronous checks and a reload of information with Rx calls that refresh it, list its
 * URLs and mark agreements accepted, the Completable calls only completing or failing.
 */
package app.data2

import com.redmadrobot.evnovel.model.app.InformationUrl
import io.reactivex.Completable
import io.reactivex.Single

interface InformationApi {
    fun hasInformation(): Boolean
    fun reloadInformation()
    fun isInformationLoaded(): Boolean
    fun refreshInformation(): Completable
    fun getInformationUrls(): Single<List<InformationUrl>>
    fun markAgreementsAccepted(): Completable
}
