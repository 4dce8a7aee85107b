/*
 * Declares an MVP view whose only command is init.
 */
package app.screen

import com.arellomobile.mvp.MvpView

interface InitView: MvpView {

    fun init()
}
