/*
 * Lists the three waiting states a map can be in.
 */
package app.map2

enum class MapWaitingType {
    IDLE,
    SELECTED,
    PENDING,
}
