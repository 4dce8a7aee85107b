/*
 * Lists transaction isolation levels, from NONE up to SERIALIZABLE.
 */
package database;

public enum IsolationLevel {
    NONE,
    READ_UNCOMMITTED,
    READ_COMMITTED,
    REPEATABLE_READ,
    SERIALIZABLE
}
