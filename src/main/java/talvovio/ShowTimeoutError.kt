/*
 * Action showing a timeout or network message together with the activated code's TalvoVioParams.
 */
package talvovio

import checkin5.TalvoVioParams

data class ShowTimeoutError(
    val message: String,
    val params: TalvoVioParams
): ActivateTalvoVioAction()
