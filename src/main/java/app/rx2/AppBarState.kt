package app.rx2

/**
 * Состояние аппбара.
 */
enum class AppBarState {

    /**
     * Раскрыт.
     */
    EXPANDED,

    /**
     * Свернут.
     */
    COLLAPSED,

    /**
     * Пока непонятно что.
     */
    IDLE

}
