/*
 * Two argument-free calls switch the view between its loading and content states.
 */
package state

/**
 * A view that a LoadingViewGroup / UploadingViewGroup tells which of its states it shows.
 */
interface StateView {

    fun showLoading()

    fun showContent()
}
