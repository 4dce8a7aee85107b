/*
 * Sends errors from the location stream to the logger.
 */
package app.placeinfo

import logging.Logger

object ErrorLogger : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Logger.tag("PlaceShortInfoPresenter").error(t)
    }
}
