package database;

/**
 * General interface for a key value store.
 */
public interface KeyValueStore {

    <T> void put(Class<T> type, Object key, T value);

    /**
     * Entries are addressed by type and key together, so removal needs both.
     */
    void remove(Class<?> type, Object key);

    <T> T get(Class<T> type, Object key);

    void clear();
}
