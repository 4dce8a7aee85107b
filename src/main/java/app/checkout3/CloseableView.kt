/*
 * Declares a single callback through which a presenter closes its view.
 */
package app.checkout3

import com.arellomobile.mvp.MvpView

interface CloseableView : MvpView {

    fun close()

}
