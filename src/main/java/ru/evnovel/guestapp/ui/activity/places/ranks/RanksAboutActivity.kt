/*
 * Shows an information screen about ranks for the organization passed in the starting intent.
 * Creation sets the layout, wires the toolbar and builds a notifications block whose content
 * depends on whether the app may post notifications. When notifications are off, the block offers
 * a tappable prompt that tells the presenter and then opens the system notification settings.
 * onActivityResult repeats the same check, so the block can change after the user returns. The
 * presenter is built from the intent's OrganizationInfo extra.
 */
package ru.evnovel.guestapp.ui.activity.places.ranks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import app.ui.screens.RankInfoPresenter
import ru.platius.mobile.R
import ru.platius.mobile.R.layout
import ru.platius.mobile.R.string
import app.rx2.makeGone
import app.rx2.makeVisible
import app.rx2.openNotificationSettings

class RanksAboutActivity : BaseActivity(), MvpView {
    companion object {
        private const val TAG = "RanksAboutActivity"

        /**
         * Prefixing the key with TAG keeps this extra from colliding with keys that other screens
         * put into their intents.
         */
        private const val KEY_ORGANIZATION = "$TAG.organization"

        /**
         * Precondition: start this screen only with an intent from here, because providePresenter
         * reads the extra back as a Serializable and casts it with no fallback.
         */
        fun getIntent(context: Context, organizationInfo: OrganizationInfo): Intent =
            Intent(context, RanksAboutActivity::class.java).apply { putExtra(KEY_ORGANIZATION, organizationInfo) }
    }

    /**
     * The presenter binder assigns this field before the lifecycle callbacks use it, so it is
     * never read while uninitialised.
     */
    @InjectPresenter
    internal lateinit var presenter: RankInfoPresenter

    /**
     * The check is repeated whenever any result arrives, so the prompt disappears and the wording
     * changes if notifications were enabled while the user was away.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setupNotificationsBlock()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.layout_ranks_info_x)
        initToolbar()
        setupNotificationsBlock()
    }

    /**
     * Both branches set the container's visibility and the description text together, so the
     * screen never shows the settings prompt next to the text for enabled notifications.
     */
    private fun setupNotificationsBlock() {
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            findViewById<FrameLayout>(R.id.layout_ranks_info_go_to_notifications_settings_container).makeVisible()
            // The presenter is told about the tap before the settings screen is opened, with
            // request code 0.
            findViewById<FrameLayout>(R.id.layout_ranks_info_go_to_notifications_settings_container)
                .setOnClickListener {
                    presenter.onEnablePushClicked()
                    openNotificationSettings(this, 0)
                }
            findViewById<TextView>(R.id.ranks_info_rank_change_description).setText(string.ranks_info_rank_change_notifications_disabled_detailed)
        } else {
            findViewById<FrameLayout>(R.id.layout_ranks_info_go_to_notifications_settings_container).makeGone()
            findViewById<TextView>(R.id.ranks_info_rank_change_description).setText(string.ranks_info_rank_change_notifications_enabled_detailed)
        }
    }

    /**
     * The toolbar is an included view, so its icon and title are found inside it rather than on
     * the activity; the left icon is shown and acts as back.
     */
    fun initToolbar() {
        val toolbar = findViewById<View>(R.id.ranks_about_toolbar)
        toolbar
            .findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .makeVisible()
        toolbar
            .findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
            .setOnClickListener { onBackPressed() }
        toolbar.findViewById<TextView>(R.id.toolbar_title).text =
            getString(string.ranks_toolbar_about_label)
    }

    /**
     * Builds the presenter from the serialized organization that getIntent stored under
     * KEY_ORGANIZATION.
     */
    @ProvidePresenter
    fun providePresenter(): RankInfoPresenter =
        RankInfoPresenter((intent.getSerializableExtra(KEY_ORGANIZATION) as OrganizationInfo))
}
