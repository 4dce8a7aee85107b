/*
 * Shows a static security description layout with an injected presenter. Its close button finishes
 * the activity directly without going through the presenter.
 */
package com.redmadrobot.evnovel.ui.activity.check

import android.os.Bundle
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.fragment_link_card_security_hint.*
import app.galnerix.AboutSecurityPresenter
import ru.platius.mobile.R

class LinkCardSecurityHintActivity : BaseActivity(), MvpView {

    @InjectPresenter
    lateinit var presenter: AboutSecurityPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_link_card_security_hint)
        // Finishing returns to the screen that opened it.
        securityCloseButton.setOnClickListener {
            finish()
        }
    }
}
