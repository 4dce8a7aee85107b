/*
 * Shows the list of all places inside a generic host activity. onCreate inflates the shared host
 * layout and sets up the toolbar. On first creation it also adds AllPlacesFragment with manually
 * entered location tracking.
 */
package com.redmadrobot.plazius.ui.activity.feed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.allplaces.AllPlacesFragment
import app.location.LocationTrackingType
import ru.platius.mobile.R
import viewutils.prepareToolbarIcon
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView

class OrganizationsListActivity : BaseActivity() {

    companion object {
        fun newIntent(ctx: Context): Intent = Intent(ctx, OrganizationsListActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_host)
        initToolbar()
        // The fragment is added only when there is no saved state, because after recreation the
        // fragment manager restores it on its own. Adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.layout_activity_host_container,
                    AllPlacesFragment.newInstance(LocationTrackingType.ManuallyEntered),
                    AllPlacesFragment.TAG
                )
                .commit()
        }
    }

    /**
     * This must run after setContentView, since it looks up toolbar views in the inflated layout.
     * The back icon defers to onBackPressed rather than finishing directly.
     */
    fun initToolbar() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .apply {
                prepareToolbarIcon(this)
                setOnClickListener { onBackPressed() }
            }
        findViewById<TextView>(R.id.view_toolbar_title).text =
            this.getString(R.string.organizations_places_all_title)
    }
}
