/*
 * A minimal screen contract: either show the loaded content or show an error the user can retry.
 */
package app.content.view

import com.arellomobile.mvp.MvpView

interface ContentView : MvpView {

    fun showContent()

    fun showErrorWithRetry(error: String)
}
