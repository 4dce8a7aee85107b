/*
 * Builds the hint store as a HintsRepository over resources and persistent storage, returned as
 * SpasiboHintStore, the type the order use cases take.
 */
package app.di4

import app.data.HintsRepository
import app.data2.SpasiboHintStore
import app.resources2.ResourceManager
import com.redmadrobot.evnovel.model.storage.PersistentStorage

class ResourceStorageModule {
    fun provideSpasiboHintStore(resourceManager: ResourceManager, storage: PersistentStorage): SpasiboHintStore {
        return HintsRepository(resourceManager, storage)
    }
}
