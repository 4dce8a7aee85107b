/*
 * Declares schema operations over sets of tables (create, drop, validate and update), plus setters
 * for the default and the current transaction isolation level.
 */
package database;

import java.util.Set;

import persistence.criteria.Table;

public interface SchemaManager {

    void createTables(Set<Table<?>> tables);

    void dropTables(Set<Table<?>> tables);

    void validateTables(Set<Table<?>> tables);

    void setDefaultIsolation(IsolationLevel isolationLevel);

    void updateTables(Set<Table<?>> tables);

    void setIsolation(IsolationLevel isolationLevel);
}
