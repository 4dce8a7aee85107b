/*
 * Lists the actions a foreign key can take when its referenced row changes.
 */
package database;

public enum ForeignKeyAction {
    CASCADE,

    NO_ACTION,

    RESTRICT,

    SET_DEFAULT,

    SET_NULL
}
