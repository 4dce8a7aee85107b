/*
 * Abstract LinearLayout with the same delegate setup: initMvpDelegate builds an MvpDelegate, links
 * it to the parent delegate under the id, then runs onCreate and onAttach.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.arellomobile.mvp.MvpDelegate

abstract class MvpLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var mMvpDelegate: MvpDelegate<*>

    fun initMvpDelegate(delegate: MvpDelegate<*>, id: String) {
        mMvpDelegate = MvpDelegate(this)
        mMvpDelegate.setParentDelegate(delegate, id)
        mMvpDelegate.onCreate()
        mMvpDelegate.onAttach()
    }
}
