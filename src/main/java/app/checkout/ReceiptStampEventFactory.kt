package app.checkout

import com.redmadrobot.evnovel.model.analytics.AnalyticEvent
import com.redmadrobot.evnovel.model.analytics.Events

/**
 * Delegates to Events.receiptTapToStampEvent, keeping outlet key, order number and receipt type in
 * the same order as received.
 */
class ReceiptStampEventFactory(private val receiver: Events) : (String, String, String) -> AnalyticEvent {
  override fun invoke(outletKey: String, orderNumber: String, receiptType: String): AnalyticEvent {
    return receiver.receiptTapToStampEvent(outletKey, orderNumber, receiptType)
  }
}
