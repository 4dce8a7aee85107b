package milalia.usecase

import app.order.params.SplitOrderParams

/**
 * The active visit's order is split: the split screen is opened again with these parameters.
 */
data class SwitchToSplitOrderScreen(val params: SplitOrderParams) : VisitResult()
