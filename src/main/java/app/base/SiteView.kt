package app.base

import com.arellomobile.mvp.MvpView

/**
 * A screen that opens a place's website (the place's about screen).
 */
interface SiteView : MvpView {
    fun openWebsite(url: String)
}
