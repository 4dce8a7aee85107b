package app.checkout

/**
 * Состояние кнопки закрытия экрана
 */
sealed class CloseButtonState {

    /**
     * Кнопка закрытия скрыта
     */
    object HideCloseButton : CloseButtonState()

    /**
     * Кнопка закрытия отображена
     *
     * @property canGoBack true - можно просто назад вернуться, false - нельзя
     */
    data class ShowCloseButton(val canGoBack: Boolean) : CloseButtonState()
}
