/*
 * Shared base for map-of-providers factories: the builder fills a presized LinkedHashMap, and the
 * factory keeps it.
 */
package app.di.providers;

import dagger.internal.DaggerCollections;
import javax.inject.Provider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

abstract class MapProviderFactoryBase<K, V, V2> implements Provider {

    private final Map<K, Provider<V>> providers;

    MapProviderFactoryBase(Map<K, Provider<V>> providers) {
        // unmodifiableMap wraps rather than copies, so the factory reads the builder's map itself.
        this.providers = Collections.unmodifiableMap(providers);
    }

    final Map<K, Provider<V>> getMap() {
        return providers;
    }

    public abstract static class MapBuilderBase<K, V, V2> {
        final LinkedHashMap<K, Provider<V>> map;

        MapBuilderBase(int size) {
            this.map = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
        }

        MapBuilderBase<K, V, V2> put(K key, Provider<V> providerValue) {
            // A null key or provider throws NullPointerException; a repeated key replaces the
            // earlier provider but keeps its first position.
            map.put(
                    ProviderUtils.checkNotNull(key, "key"),
                    ProviderUtils.checkNotNull(providerValue, "provider"));
            return this;
        }
    }
}
