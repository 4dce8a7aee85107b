package checkin5

import com.redmadrobot.evnovel.model.app_logic.order.TalvoVio

/**
 * The cheque code that was entered, kept so that a timed-out request can be repeated.
 */
data class TalvoVioParams(val order: TalvoVio)
