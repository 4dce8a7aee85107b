/*
 * Two split-origin values; SplitOrderParams uses TABLE as its default.
 */
package app.order.params

enum class SplitSource {
    TABLE,
    INVITE
}
