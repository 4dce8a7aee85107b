package extensions

import ru.evnovel.guestapp.exception.XException

/** The server could not be reached: no connection, or the request timed out. */
val XException.isConnectionError: Boolean
    get() = this is XException.NoNetworkException || this is XException.TimeOutException
