package talvovio

import app.checkout2.CheckParams

/**
 * The order was found: its check opens.
 */
data class OpenCheckInAction(val value: CheckParams) : ActivateTalvoVioAction()
