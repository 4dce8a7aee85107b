package com.redmadrobot.evnovel.model

/**
 * Элемент списка адаптера с типом отображения
 */
class AdapterItem<T> {

    /**
     * Типы элементов, которые могут отображаться в списке
     */
    enum class ViewType(val value: Int) {
        /**
         * Элемент с данными
         */
        ITEM(1),

        /**
         * Loader на предыдущей странице списка
         */
        LOADER_PREV(2),

        /**
         * Error на предыдущей странице списка
         */
        ERROR_PREV(3),

        /**
         * Loader на следующей странице списка
         */
        LOADER_NEXT(4),

        /**
         * Error на следующей странице списка
         */
        ERROR_NEXT(5);

        companion object {

            /**
             * Reverse lookup by numeric value; an unknown value gives null.
             */
            fun of(value: Int): ViewType? {

                for (viewType in ViewType.values()) {

                    if (viewType.value == value) {

                        return viewType
                    }
                }

                return null
            }
        }
    }

    /**
     * Тип элемента
     */
    var type: ViewType = ViewType.ITEM

    /**
     * Данные для отображения
     */
    var item: T? = null
        set(value) {
            field = value
            // Setting data always resets the type to ITEM, even when a loader or error type was
            // set before.
            type = ViewType.ITEM
        }

    /**
     * Признак изменения элемента
     */
    var changed = false

    companion object {

        fun <T> of(type: ViewType? = null, item: T? = null): AdapterItem<T> {

            // Order matters below: type is set after item, so a passed type is kept over the
            // ITEM that setting a non-null item gives.
            val adapterItem = AdapterItem<T>()

            // A null item is skipped, which keeps the passed type.
            if (item != null) {

                adapterItem.item = item
            }

            if (type != null) {

                adapterItem.type = type
            }

            return adapterItem
        }
    }
}
