/*
 * Maps each order kind to the lowercase string value it carries.
 */
package checkin5

enum class OrderKind(val value: String) {
    SPLIT_ORDER("split"),
    REGULAR_ORDER("regular")
}
