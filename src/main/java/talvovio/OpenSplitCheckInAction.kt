package talvovio

import app.order.params.SplitOrderParams

/**
 * The order was split: the split order opens.
 */
data class OpenSplitCheckInAction(val value: SplitOrderParams) : ActivateTalvoVioAction()
