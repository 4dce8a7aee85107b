/*
 * Contract for a view that can display one text message.
 */
package app.message

import com.arellomobile.mvp.MvpView

interface MessageView : MvpView {
    fun showMessage(message: String)
}
