/*
 * Stores one tagged view property animator per view key and replaces any earlier one. On release
 * it detaches the listener before cancelling, so that listener gets no cancel or end callbacks.
 */
package viewanimation

import android.view.View
import android.view.ViewPropertyAnimator

/**
 * Keeps tagged [ViewPropertyAnimator] instances associated with their views
 * and allows to cancel them when need.
 */
class ViewAnimatorCache : ViewKeyedCache<TaggedValue<ViewPropertyAnimator>?>() {

    override fun releaseKey(key: String?) {
        if (key != null && hasKey(key)) {
            val viewAnimatorTaggedValue = get(key)
            if (viewAnimatorTaggedValue != null) {
                viewAnimatorTaggedValue.value.setListener(null)
                viewAnimatorTaggedValue.value.cancel()
                removeKey(key)
            }
        }
    }

    /**
     * Returns true only when the view has an entry whose tag equals the given one. Two null tags
     * count as equal, and a null view gives false.
     */
    fun isAnimating(view: View?, tag: String?): Boolean {
        if (view != null) {
            val key: String = keyFor(view)
            if (hasKey(key)) {
                val animatorTag = get(key)?.tag
                return animatorTag.equals(tag)
            }
        }
        return false
    }

    fun putAnimator(view: View?, tag: String?, animator: ViewPropertyAnimator?) {
        val key: String = keyFor(view)
        putAnimatorForKey(key, tag, animator)
    }

    /**
     * A null key or a null animator is ignored, and any existing entry stays.
     */
    fun putAnimatorForKey(key: String?, tag: String?, animator: ViewPropertyAnimator?) {
        if (animator != null && key != null) {
            entries()[key] = TaggedValue(tag, animator)
        }
    }

}
