/*
 * Logs an error under the CheckUseCase tag and yields no button states.
 */
package app.checkout

import logging.Logger

private object CheckErrorHandler : (Throwable) -> List<CheckButtonState> {
    override fun invoke(error: Throwable): List<CheckButtonState> {
        Logger.tag("CheckUseCase").error(error)
        return emptyList()
    }
}
