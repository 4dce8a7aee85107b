/*
 * Removes the hint view by its id from whatever parent holds it. Calling this when the hint is
 * absent does nothing.
 */
package utils

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import ru.platius.mobile.R

/** The link-card hint laid over an activity's content; the feed takes it away before it loads. */
object LinkCardHintPresenter {

    fun removeLayout(activity: Activity) {
        activity.findViewById<View>(R.id.link_card_hint_layout)?.let { (it.parent as? ViewGroup)?.removeView(it) }
    }
}
