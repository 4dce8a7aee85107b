/*
 * MVP view contract for showing and hiding a loading indicator.
 */
package app.loading

import com.arellomobile.mvp.MvpView

interface LoadingView : MvpView {
    fun showLoading()

    fun hideLoading()
}
