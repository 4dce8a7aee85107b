/*
 * Commands for the paginator's worker; CommandQueue merges NEXT and PREV into BOTH.
 */
package app.pagination

enum class PaginatorAction {
    PREV,
    NEXT,
    BOTH,
    RESET
}
