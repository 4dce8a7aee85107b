package app.rx2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.request.animation.ViewPropertyAnimation

/**
 * `ViewUtils.x(...)`: view helpers of ViewUtils.kt called through an object.
 */
object ViewUtils {

    fun addPressScaleEffect(view: View) = view.addPressScaleEffect()

    fun fadeInAction(): ViewPropertyAnimation.Animator = app.rx2.fadeInAction()

    fun applyInsets(view: View) = view.applyWindowInsets()

    /** A paged list: rows keep their size, and a row rebound in place (a footer turning from error to loading) does not flash. */
    fun setupRecycler(recyclerView: RecyclerView) {
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}
