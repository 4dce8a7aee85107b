/*
 * Lists what to do with a record: nothing, save it or delete it.
 */
package database;

public enum RecordAction {

    NONE,

    SAVE,

    DELETE
}
