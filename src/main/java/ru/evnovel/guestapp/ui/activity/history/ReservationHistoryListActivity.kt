/*
 * Hosts the reservation history screen: onCreate inflates the layout and sets up a toolbar whose
 * left icon closes the activity. As a UserActivitiesScrollListener, the activity receives vertical
 * scroll offsets through onTabScroll and turns them into the toolbar's elevation, which starts at
 * zero.
 */
package ru.evnovel.guestapp.ui.activity.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.rx2.applyWindowInsets
import app.rx2.dpToPx
import kotlinx.android.synthetic.main.activity_reservation_history_list.*
import ru.evnovel.guestapp.ui.BaseFragmentActivity
import ru.evnovel.guestapp.ui.fragment.user_activities.UserActivitiesScrollListener
import ru.platius.mobile.R

class ReservationHistoryListActivity : BaseFragmentActivity(), UserActivitiesScrollListener {

    companion object {
        private const val TAG = "ReservationHistoryListActivity"

        fun getIntent(context: Context): Intent {
            return Intent(context, ReservationHistoryListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_history_list)
        initToolbar()
    }

    private fun initToolbar() {
        // The toolbar is the parent of the left icon view, and onTabScroll finds it the same way;
        // if that parent is ever not a ConstraintLayout, both casts throw.
        val toolbarView = view_toolbar_left_icon.parent as ConstraintLayout
        toolbarView.applyWindowInsets()
        view_toolbar_left_icon
            .applyWindowInsets()
        toolbarCenterLabel.setText(R.string.reservations_history_title)
        view_toolbar_left_icon.setOnClickListener { finish() }
        // Starts flat so there is no shadow until an offset is reported; an offset of 20 then
        // gives 20 / 4 = 5 pixels, and if dpToPx(6) is 18, offsets of 72 and above all give 18.
        toolbarView.elevation = 0F
    }

    // Toolbar elevation follows the list scroll offset (the list's fragment reports it), capped at 6dp
    override fun onTabScroll(verticalOffset: Int) {
        (view_toolbar_left_icon.parent as ConstraintLayout).elevation =
            (verticalOffset / 4F).coerceAtMost(dpToPx(6).toFloat())
    }
}
