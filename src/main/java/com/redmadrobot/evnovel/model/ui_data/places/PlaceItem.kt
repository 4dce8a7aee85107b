/*
 * Wraps an optional item together with a view type (loader, item or error), and a new wrapper
 * starts as a loader.
 */
package com.redmadrobot.evnovel.model.ui_data.places

class PlaceItem<T> {

    enum class ViewType(val value: Int) {
        LOADER(1),
        ITEM(2),
        ERROR(3);

        companion object {
            /**
             * Returns the constant whose value matches; an unknown number such as 4 throws
             * NoSuchElementException.
             */
            infix fun of(int: Int): ViewType {
                return values().first { it.value == int }
            }
        }
    }

    var item: T? = null
        set(value) {
            // The type switches to ITEM on every assignment, even when the value assigned is null.
            field = value
            type = ViewType.ITEM
        }
    var type: ViewType = ViewType.LOADER

    companion object {
        fun <T> of(type: ViewType? = null, item: T? = null): PlaceItem<T> {
            return PlaceItem<T>().apply {
                // The item is applied before the type, so of(ERROR, x) ends as ERROR and of(item =
                // x) ends as ITEM; with both null the type stays LOADER.
                item?.let { this.item = it }
                type?.let { this.type = it }
            }
        }
    }
}
