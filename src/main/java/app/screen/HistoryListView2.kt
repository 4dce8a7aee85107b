/*
 * Declares the MVP view contract for a history list screen. It covers the loading, error, empty,
 * stub and content states, and navigation to order details or a call screen.
 */
package app.screen

import android.content.Intent
import app.history3.HistoryListItem
import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.AdapterItem
import ru.evnovel.guestapp.dto.HistoryDetailParams

interface HistoryListView2 : MvpView {

    fun close()

    fun showContent(items: List<AdapterItem<HistoryListItem>>)

    fun showStub()

    fun showLoading()

    fun showError(message: String)
    fun showEmpty()

    fun clearState()

    fun switchToOrderDetailsScreen(params: HistoryDetailParams)
    fun openCallScreen(intent: Intent)
}
