/*
 * Resolves a start-up link through Firebase Dynamic Links for a Moxy-managed StartupPresenter.
 * requestFirebaseDeepLink looks up the dynamic link asynchronously and hands the resulting
 * DeepLink, possibly null, to the given callback. switchToStartScreen opens StartActivity with a
 * link and finishes this activity.
 */
package com.redmadrobot.plazius.ui.activity.firebase

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import app.deeplink.DeepLinkView
import app.startup.StartupPresenter
import com.redmadrobot.evnovel.model.app.DeepLink
import com.redmadrobot.evnovel.model.converter.EvnovelDeepLinkConverter
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.features.start.StartActivity

class FirebaseRouterActivity : BaseActivity(), DeepLinkView {

    @InjectPresenter
    lateinit var presenter: StartupPresenter

    @ProvidePresenter
    fun createPresenter(): StartupPresenter = StartupPresenter()

    override fun switchToStartScreen(link: DeepLink?) {
        startActivity(
            StartActivity.getIntent(this, link)
                .setFlags(0)
        )
        finish()
    }

    /**
     * The completion listener fires on both success and failure, so the callback is always
     * reached. The link stays null only when neither the dynamic link nor the intent data
     * converts.
     */
    override fun requestFirebaseDeepLink(callback: (deepLink: DeepLink?) -> Unit) {
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent).addOnCompleteListener {
                val scheme = getString(R.string.app_scheme)
                var link: DeepLink? = null
                // Спершу посилання з Firebase Dynamic Links, інакше -- дані intent
                if (it.isSuccessful) it.result?.link?.let { deepLink -> link = EvnovelDeepLinkConverter.fromUri(deepLink, scheme) }
                if (link == null) link = EvnovelDeepLinkConverter.fromUri(intent.data, scheme)
                callback(link)
            }
    }
}
