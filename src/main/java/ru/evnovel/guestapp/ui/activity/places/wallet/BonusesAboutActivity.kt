/*
 * Shows a static screen about bonuses. Creation only inflates the layout and sets up the toolbar,
 * and no presenter or data loading is involved.
 */
package ru.evnovel.guestapp.ui.activity.places.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_bonuses_about.*
import ru.platius.mobile.R.layout
import ru.platius.mobile.R.string
import app.rx2.makeVisible

class BonusesAboutActivity : BaseActivity() {
    companion object {
        /**
         * No extras are needed, because the screen shows only fixed resources.
         */
        fun getIntent(context: Context) = Intent(context, BonusesAboutActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout.activity_bonuses_about)
        initToolbar()
    }

    fun initToolbar() {
        // Elevation 0 removes the toolbar's shadow, so it sits flat against the content below it.
        toolbar.setElevation(0F)
        toolbar_title.text = getString(string.wallet_info_toolbar_label)
        view_toolbar_left_icon.makeVisible()
        view_toolbar_left_icon.setOnClickListener { onBackPressed() }
    }
}
