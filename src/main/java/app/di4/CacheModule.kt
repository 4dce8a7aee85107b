/*
 * Hands out empty in-memory DataCache instances keyed by String, Long or PlaceId; the generic
 * types are inferred from each return type, and every call builds a new, separate cache.
 */
package app.di4

import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.place.Place
import ru.evnovel.guestapp.model.place.PlaceId
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.storage.DataCache

class CacheModule() {

    fun provideStringBooleanCache(): DataCache<String, Boolean> {
        return DataCache()
    }

    fun provideCompilationCache(): DataCache<Long, Compilation> {
        return DataCache()
    }

    fun provideShortPlaceCache(): DataCache<Long, ShortPlace> {
        return DataCache()
    }

    fun providePlaceCache(): DataCache<PlaceId, Place> {
        return DataCache()
    }
}
