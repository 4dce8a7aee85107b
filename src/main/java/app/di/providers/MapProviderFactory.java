/*
 * Builds an insertion-ordered, read-only map from keys to Providers, and get hands out that same
 * map. Callers obtain a Builder with an expected size, add entries with put2, and then call build.
 */
package app.di.providers;

import javax.inject.Provider;

import java.util.Map;

public final class MapProviderFactory<K, V> extends MapProviderFactoryBase<K, V, Provider<V>> {

    public static <K, V> Builder<K, V> builder(int size) {
        return new Builder<K, V>(size);
    }

    public Map<K, Provider<V>> get() {
        return getMap();
    }

    private MapProviderFactory(Map<K, Provider<V>> providers) {
        super(providers);
    }

    public static final class Builder<K, V>
            extends MapProviderFactoryBase.MapBuilderBase<K, V, Provider<V>> {

        private Builder(int size) {
            super(size);
        }

        /**
         * The cast holds because the base put returns this.
         */
        public Builder<K, V> put2(K key, Provider<V> providerValue) {
            return (Builder<K, V>) super.put(key, providerValue);
        }

        public MapProviderFactory<K, V> build() {
            return new MapProviderFactory<K, V>(map);
        }
    }
}
