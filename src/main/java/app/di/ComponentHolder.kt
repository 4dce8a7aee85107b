/*
 * Every method locks the holder, which is the only guard around the plain HashMap.
 */
package app.di

/**
 * Keeps the components that [create] builds, one per key, until they are released.
 * [get] builds a component on the first call for a key and returns the same one afterwards;
 * [release] and [remove] drop one key, [releaseAll] drops them all, so the next [get] builds anew.
 */
class ComponentHolder<C, K>(private val create: (K) -> C) {

    private val components = HashMap<K, C>()

    /**
     * getOrPut runs create while the lock is held, so concurrent calls for one key build a single
     * component. If create throws, nothing is stored and the next get tries again.
     */
    @Synchronized
    fun get(key: K): C = components.getOrPut(key) { create(key) }

    @Synchronized
    fun release(key: K) {
        components.remove(key)
    }

    @Synchronized
    fun remove(key: K) {
        components.remove(key)
    }

    @Synchronized
    fun releaseAll() {
        components.clear()
    }
}
