package app.checkout

import app.referral4.ReferrerParams

/**
 * Состояния закрытия чека
 */
sealed class ScreenCloseAction : CheckViewState() {

    /**
     * Закрыть экран.
     *
     * @property shouldOpenMain true - если надо открыть главный экран,
     * иначе false
     */
    data class Close(val shouldOpenMain: Boolean) : ScreenCloseAction()

    /**
     * Закрыть экран и открыть экран реферера
     *
     * @property params - параметры экрана реферера
     */
    data class CloseAndShowReferrerScreen(val params: ReferrerParams) : ScreenCloseAction()
}
