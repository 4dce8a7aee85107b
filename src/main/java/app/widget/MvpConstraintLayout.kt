/*
 * Abstract ConstraintLayout that gets its MvpDelegate only when initMvpDelegate is called. That
 * call links the new delegate to the parent under the given id, then creates and attaches it.
 */
package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpDelegate

abstract class MvpConstraintLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    private lateinit var mMvpDelegate: MvpDelegate<*>

    fun initMvpDelegate(delegate: MvpDelegate<*>, id: String) {
        mMvpDelegate = MvpDelegate(this)
        mMvpDelegate.setParentDelegate(delegate, id)
        mMvpDelegate.onCreate()
        mMvpDelegate.onAttach()
    }
}
