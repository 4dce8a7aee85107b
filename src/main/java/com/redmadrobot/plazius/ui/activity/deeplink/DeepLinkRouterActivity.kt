/*
 * Routes an incoming deep link to the start screen. Moxy builds the presenter from the intent URI,
 * converted with the app scheme string. The handleDeepLink view callback then opens StartActivity
 * with the link and closes this activity.
 */
package com.redmadrobot.plazius.ui.activity.deeplink

import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.deeplink2.DeepLinkPresenter
import logging.Logger
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.navigation.DeepLinkView
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.start.StartActivity

class DeepLinkRouterActivity : BaseActivity(),
    DeepLinkView {

    companion object

    @InjectPresenter
    lateinit var presenter: DeepLinkPresenter

    @ProvidePresenter
    fun createPresenter(): DeepLinkPresenter {
        Logger.tag("DeepLinkRouterActivity").log(intent.toString())
        return DeepLinkPresenter(EvnovelDeepLinkConverter.fromUri(intent.data, getString(R.string.app_scheme)))
    }

    override fun handleDeepLink(link: DeepLink?) {
        startActivity(
            StartActivity.getIntent(this, link)
                .setFlags(0)
        )
        // Finishing keeps this router activity out of the back stack once it has handed the link
        // on.
        finish()
    }

}
