package app.checkout

/**
 * Состояния вьюшки загрузчика экрана
 */
sealed class CheckLoadState {

    /**
     * Состояние, которое показывает, что данные загружены
     */
    object LoadedState : CheckLoadState()

    /**
     * Состояние, которое показывает, что загрузка данных в процессе
     */
    object LoadingState : CheckLoadState()
}
