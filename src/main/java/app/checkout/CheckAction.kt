package app.checkout

/**
 * Действие экрана чека
 */
sealed class CheckAction
