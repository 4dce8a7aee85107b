/*
 * Shows an about screen with a collapsing app bar and the installed version name. onCreate only
 * inflates the layout; the toolbar and version text are set up in init, so they stay unconfigured
 * until init runs. The status bar is made translucent and the toolbar padded below it. An app bar
 * offset listener retints the back arrow as the bar collapses.
 */
package com.redmadrobot.plazius.ui.activity.profile

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.rx2.getColorRes
import app.rx2.getStatusBarHeight
import profile.ProfileInitPresenter
import ru.platius.mobile.R
import app.screen.InitView as AboutView

class AboutActivity : BaseActivity(), AboutView {

    companion object {
        fun createIntent(context: Context) = Intent(context, AboutActivity::class.java)
    }

    lateinit var presenter: ProfileInitPresenter

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_about)
    }

    /**
     * The up arrow arrives as android.R.id.home and is routed to onBackPressed; returning true
     * consumes the event, and other items go to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else              -> super.onOptionsItemSelected(item)
    }

    override fun init() {
        initToolbar()
        showAppVersion()
    }

    private fun initToolbar() {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        findViewById<Toolbar>(R.id.toolbar).let {
            // The translucent status bar set above lets content draw under it, so this top padding
            // keeps the toolbar below the status bar.
            it.setPadding(0, getStatusBarHeight(it.context), 0, 0)
            setSupportActionBar(it)
            supportActionBar?.apply {
                setHomeButtonEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowTitleEnabled(false)
                setHomeAsUpIndicator(R.drawable.ic_back_black)
            }
        }
        findViewById<AppBarLayout>(R.id.app_bar_layout).apply {
            // Runs on every app bar movement and looks up both views again on each call. SRC_ATOP
            // makes the chosen colour replace the drawable's own.
            addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, offset ->
                this@AboutActivity.findViewById<Toolbar>(R.id.toolbar).navigationIcon?.setColorFilter(
                    this@AboutActivity.getColorRes(getToolbarIconColor(offset)),
                    PorterDuff.Mode.SRC_ATOP
                )
            })
        }
    }

    private fun showAppVersion() {
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        findViewById<TextView>(R.id.text_version).text = getString(R.string.about_new_version_label,
                                                                      versionName)
    }

    // The icon switches color once the collapsing toolbar is close to its minimum height
    private fun getToolbarIconColor(offset: Int) = findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
        .let {
            when {
                // offset is 0 when expanded and negative while collapsing, so height + offset is
                // the visible height; with height 600 and minimum 100, the collapsed colour
                // applies once offset is below -400.
                it.height + offset < ViewCompat.getMinimumHeight(it) * 2 -> {
                    R.color.about_app_toolbar_icon_collapsed
                }
                else                                                     -> R.color.about_app_toolbar_icon_expanded
            }
        }
}
