/*
 * Builds a white, raised FrameLayout holding a vertical RecyclerView. Its AvatarTypeAdapter lists
 * data.list and forwards taps to onMethodSelected. The view owns an MvpDelegate that stays
 * detached until bindMvpDelegate attaches it to a parent delegate under a tag, then runs onCreate
 * and onAttach.
 */
package avatarmethods

import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.adapter.AvatarTypeAdapter
import app.rx2.dpToPxFloat
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.plazius.model.ui_data.profile.AvatarMethodsData
import com.redmadrobot.plazius.model.ui_data.profile.AvatarTypeData
import ru.platius.mobile.R

/**
 * The bottom sheet's list of the ways to get a new avatar (the gallery, the camera); a tap on one hands it to
 * [onMethodSelected]. Its Moxy delegate joins the host's under the tag given to [bindMvpDelegate].
 */
class AvatarMethodsView(
    activity: AppCompatActivity,
    data: AvatarMethodsData,
    onMethodSelected: (AvatarTypeData) -> Unit
) : FrameLayout(activity) {

    /**
     * Created with the view; it has no parent until bindMvpDelegate runs.
     */
    private val mvpDelegate = MvpDelegate(this)

    init {
        // The sheet's own surface, raised over the screen's fields that it lies on.
        setBackgroundResource(R.color.white)
        elevation = 8.dpToPxFloat
        addView(RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = AvatarTypeAdapter(data.list, onMethodSelected)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Sets the parent before onCreate, and runs onCreate before onAttach, so the delegate's
     * lifecycle runs in its required order.
     */
    fun bindMvpDelegate(parentDelegate: MvpDelegate<*>, tag: String) {
        mvpDelegate.setParentDelegate(parentDelegate, tag)
        mvpDelegate.onCreate()
        mvpDelegate.onAttach()
    }
}
