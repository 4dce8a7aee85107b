/*
 * Shows an offer to link a card and ends with a result for the caller. Each button forwards its
 * click to the presenter, which answers through the CardLinkView methods: finish plainly, finish
 * with a result code, or open the security description screen.
 */
package com.redmadrobot.evnovel.ui.activity.check

import android.content.Intent
import android.os.Bundle
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import kotlinx.android.synthetic.main.activity_link_card_hint.*
import app.galnerix.BindCardOfferPresenter
import ru.platius.mobile.R
import app.orderpayment.view.CardLinkView

class LinkCardHintActivity : BaseActivity(), CardLinkView {

    @InjectPresenter
    lateinit var presenter: BindCardOfferPresenter

    @ProvidePresenter
    fun providePresenter(): BindCardOfferPresenter {
        // Moxy calls this to build the presenter instead of using a no-argument default.
        return BindCardOfferPresenter()
    }

    override fun close() {
        // No result is set, so the caller receives the default cancelled result.
        finish()
    }

    override fun closeWithLinkCardResult() {
        // Result code 1050 is what the caller sees after the link-card choice.
        setResult(1050)
        finish()
    }

    override fun closeWithSkipGalneRix() {
        // Result code 1051 is what the caller sees after the skip choice.
        setResult(1051)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_card_hint)
        initViews()
    }

    private fun initViews() {
        linkCardButton.setOnClickListener { presenter.linkCard() }
        skipButton.setOnClickListener { presenter.skipGalneRix() }
        cardLinkDescription.setOnClickListener { presenter.showCardLinkDescription() }
        backButton.setOnClickListener { presenter.onBackPressed() }
    }

    override fun switchToCardLinkDescriptionScreen() {
        // Opened on top of this screen, so closing it returns here.
        startActivity(
            Intent(this, LinkCardSecurityHintActivity::class.java)
        )
    }
}
