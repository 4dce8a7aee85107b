/*
 * Explains ranks and shows the current state of app notifications. RankInfoPresenter is built from
 * the OrganizationInfo extra that createIntent writes. setupNotificationsBlock checks whether
 * notifications are enabled. It then shows either the enabled text or a row that opens the system
 * notification settings. It runs in onCreate and again in onActivityResult, so the block matches
 * the setting after the user comes back.
 */
package com.redmadrobot.plazius.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.rx2.ShareUtils
import app.rx2.makeGone
import app.rx2.makeVisible
import app.ui.screens.RankInfoPresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.layout_ranks_info.*
import kotlinx.android.synthetic.main.view_toolbar.view.*
import ru.platius.mobile.R

class RanksAboutActivity : BaseActivity(), MvpView {

    @InjectPresenter
    internal lateinit var presenter: RankInfoPresenter

    @ProvidePresenter
    fun providePresenter(): RankInfoPresenter {
        // Requires the Serializable extra put by createIntent. Without it, the cast throws when
        // Moxy builds the presenter.
        return RankInfoPresenter(intent.getSerializableExtra(KEY_BUNDLE_ORGANIZATION) as OrganizationInfo)
    }

    private fun setupNotificationsBlock() {
        val notificationsManager = NotificationManagerCompat.from(this)

        // Reads the app-level notification switch through NotificationManagerCompat. Each branch
        // sets both the row visibility and the explanatory text, so repeated calls leave the block
        // consistent.
        if (notificationsManager.areNotificationsEnabled()) {
            layout_ranks_info_go_to_notifications_settings_container.makeGone()
            tv_ranks_info_notifications_text.setText(R.string.ranks_info_rank_change_notifications_enabled_detailed)
        } else {
            layout_ranks_info_go_to_notifications_settings_container.makeVisible()
            // The click tells the presenter first and then opens the settings screen with request
            // code 0.
            layout_ranks_info_go_to_notifications_settings_container.setOnClickListener {
                presenter.onEnablePushClicked()
                ShareUtils.openNotificationSettings(this, 0)
            }
            tv_ranks_info_notifications_text.setText(R.string.ranks_info_rank_change_notifications_disabled_detailed)
        }
    }

    fun initToolbar() {
        with(toolbar_ranks_info) {
            with(view_toolbar_left_icon) {
                makeVisible()
                setOnClickListener { onBackPressed() }
            }
            with(tv_toolbar_title) {
                text = getString(R.string.ranks_toolbar_about_label)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any requestCode and resultCode, so returning from the settings screen re-reads
        // the switch. The result data itself is not used.
        setupNotificationsBlock()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_ranks_info)
        initToolbar()
        setupNotificationsBlock()
    }

    companion object {

        private const val KEY_BUNDLE_ORGANIZATION = "RanksAboutActivity.organization"

        fun createIntent(context: Context, organizationInfo: OrganizationInfo): Intent {
            return Intent(context, RanksAboutActivity::class.java)
                .putExtra(KEY_BUNDLE_ORGANIZATION, organizationInfo)
        }
    }
}
