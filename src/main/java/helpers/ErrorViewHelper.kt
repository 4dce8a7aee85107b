package helpers

import android.view.View

/**
 * Shows and hides the state views of LoadingViewGroup / UploadingViewGroup; a missing view is
 * skipped.
 */
object ErrorViewHelper {

    fun show(view: View?) {
        view?.visibility = View.VISIBLE
    }

    fun hide(view: View?) {
        view?.visibility = View.GONE
    }
}
