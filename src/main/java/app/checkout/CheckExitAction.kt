/*
 * Two ways to leave the check screen: close at once, or ask first.
 */
package app.checkout

/**
 * Выход с экрана чека: закрыть сразу или спросить подтверждение
 */
sealed class CheckExitAction {
    object Close : CheckExitAction()
    object ConfirmExit : CheckExitAction()
}
