package database;

/**
 * Interface which abstracts a store transaction.
 */
public interface Transaction extends AutoCloseable {

    /**
     * Sets an isolation level.
     *
     * @param isolationLevel isolation level.
     * @see IsolationLevel
     *
     * @return a transaction.
     */
    database.Transaction withIsolation(IsolationLevel isolationLevel);

    /**
     * Returns a transaction so calls chain, for example withIsolation(level).begin().
     */
    database.Transaction begin();

    boolean isOpen();

    /**
     * Redeclared without a checked exception, so try-with-resources needs no catch.
     */
    @Override
    void close();

    void commit();
}
