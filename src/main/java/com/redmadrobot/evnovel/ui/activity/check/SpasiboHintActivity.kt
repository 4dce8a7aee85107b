/*
 * Shows a hint screen about the Spasibo promo with a toolbar title and visible back button. Both
 * close and back clicks go to the presenter. The presenter ends the screen by calling close
 * through CloseableView, which finishes it.
 */
package com.redmadrobot.evnovel.ui.activity.check

import android.os.Bundle
import androidx.core.view.isVisible
import com.arellomobile.mvp.presenter.InjectPresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.fragment_spasibo_hint.*
import app.galnerix.SpasiboPromoPresenter
import ru.platius.mobile.R
import app.checkout3.CloseableView

class SpasiboHintActivity : BaseActivity(), CloseableView {

    @InjectPresenter
    lateinit var presenter: SpasiboPromoPresenter

    override fun close() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_spasibo_hint)
        initViews()
    }

    private fun initViews() {
        initToolbar()
        closeButton.setOnClickListener { presenter.close() }
    }

    private fun initToolbar() {
        toolbarTitle.text = getString(R.string.spasibo_hint_toolbar_title)
        // Back button is made visible here in code.
        backButton.isVisible = true
        backButton.setOnClickListener {
            presenter.onBackPressed()
        }
    }
}
