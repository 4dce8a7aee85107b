/*
 * Declares the contract for map icon storage: observing icon changes as Unit signals, saving
 * loaded icons, preparing organization icons, and looking up an organization's loaded icon.
 */
package app.maps

import com.redmadrobot.evnovel.model.app.LoadedImageInfo
import com.redmadrobot.evnovel.model.app.OrganizationMapInfo
import io.reactivex.Completable
import io.reactivex.Observable

interface MapIconsRepository {
    fun observeIcons(): Observable<Unit>
    fun saveIcon(icon: LoadedImageInfo)

    fun checkAndPrepareOrganizationsMapIcons(clearExisting: Boolean = false, force: Boolean = false): Completable
    /**
     * LoadedImageInfo.Empty when no icon is loaded for this organization.
     */
    fun loadedIconFor(info: OrganizationMapInfo): LoadedImageInfo
}
