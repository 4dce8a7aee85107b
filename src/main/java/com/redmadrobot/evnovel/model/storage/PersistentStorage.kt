/*
 * Groups the device stores behind one interface, so a caller keeps a single PersistentStorage and
 * asks it for the store it needs. Each accessor returns a store of its own type.
 */
package com.redmadrobot.evnovel.model.storage

import com.redmadrobot.plazius.model.storage.ActiveSearchStorage
import com.redmadrobot.plazius.model.storage.CommonStorage
import com.redmadrobot.plazius.model.storage.PlaceTagStorage
import com.redmadrobot.plazius.model.storage.ReportsStorage
import com.redmadrobot.plazius.model.storage.SecureStorage

/**
 * Everything the app keeps on the device, one store a kind: settings and flags, the signed-in
 * user's data, place tags, the search history and the analytics reports not sent yet.
 */
interface PersistentStorage {

    fun storage(): CommonStorage

    fun secureStorage(): SecureStorage

    fun placeTagStorage(): PlaceTagStorage

    fun activeSearchStorage(): ActiveSearchStorage

    fun reportsStorage(): ReportsStorage
}
