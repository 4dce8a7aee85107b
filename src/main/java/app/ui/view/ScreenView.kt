/*
 * MVP view contract for screens that can close and toggle content.
 */
package app.ui.view

import com.arellomobile.mvp.MvpView

interface ScreenView : MvpView {
    fun close()
    fun showContent()
    fun hideContent()
}
