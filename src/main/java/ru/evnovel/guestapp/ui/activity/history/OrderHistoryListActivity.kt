package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.redmadrobot.evnovel.model.app.BonusChangedPush
import kotlinx.android.synthetic.main.activity_order_history_list.*
import app.rx2.dpToPx
import app.rx2.makeVisible as showView
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.BaseFragmentActivity
import ru.evnovel.guestapp.ui.fragment.history.OrderHistoryListFragment
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener

class OrderHistoryListActivity : BaseFragmentActivity(), UserActivitiesScrollListener {
    companion object {
        private const val TAG = "OrderHistoryListActivity"
        private const val KEY_BUNDLE_PUSH = "OrderHistoryListActivity.push"

        fun getIntent(context: Context, push: BonusChangedPush? = null): Intent =
                Intent(context, OrderHistoryListActivity::class.java).apply {
                    // The extra is always put, even when null; the receiving cast then yields
                    // null.
                    putExtra(KEY_BUNDLE_PUSH, push)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_history_list)
        // The safe cast yields null when no push was passed.
        val push = intent.getSerializableExtra(KEY_BUNDLE_PUSH) as? BonusChangedPush
        // The fragment is added on first creation only; after recreation the restored one is
        // kept. The push is passed into it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(
                            R.id.fragment_container,
                            OrderHistoryListFragment.newInstance(push))
                    .commit()
        }
    }

    /**
     * The toolbar is set up here rather than in onCreate, after the window is
     * attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        initToolbar()
    }

    private fun initToolbar() {
        // The toolbar container is reached through the icon's parent and is assumed to be a
        // ConstraintLayout; any other parent makes the cast throw.
        val toolbarView = view_toolbar_left_icon.parent as ConstraintLayout
        toolbarView.showView()
        view_toolbar_left_icon.showView()
        view_toolbar_title.setText(R.string.order_history_title)

        view_toolbar_left_icon.setOnClickListener { finish() }

        toolbarView.setElevation(0f)
    }

    // Elevation follows the scroll offset that the list's fragment reports, capped at 6dp
    override fun onTabScroll(verticalOffset: Int) {
        val newElevationValue = verticalOffset / 4f
        (view_toolbar_left_icon.parent as ConstraintLayout).setElevation(newElevationValue.coerceAtMost(dpToPx(6).toFloat()))
    }
}
