package app.widget

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import com.arellomobile.mvp.MvpDelegate

abstract class MvpCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): CardView(context, attrs, defStyleAttr) {
    private lateinit var mMvpDelegate: MvpDelegate<*>

    /**
     * Must run before the delegate is used; calling it again replaces the delegate and attaches it
     * anew.
     */
    fun initMvpDelegate(delegate: MvpDelegate<*>, id: String) {
        mMvpDelegate = MvpDelegate(this)
        // The order is setParentDelegate with the parent delegate and id, then onCreate, then onAttach; all three views keep
        // this same order.
        mMvpDelegate.setParentDelegate(delegate, id)
        mMvpDelegate.onCreate()
        mMvpDelegate.onAttach()
    }
}
