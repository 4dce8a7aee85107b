/*
 * View contract for place actions: loading, errors, item lists, call intents and a stub.
 */
package lc

import android.content.Intent
import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem

interface PlaceActionsView : MvpView {
    fun showLoading()
    fun showError(errorText: String)
    fun showData(items: List<DisplayableItem>)
    fun showCallScreen(callIntent: Intent)
    fun showStub()
}
