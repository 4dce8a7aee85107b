/*
 * Shows a fixed screen from the activity_app_deprecated layout and turns clicks on views carrying
 * a String tag into link requests to the presenter, which answers through openUrl. The presenter
 * field is filled by the generated binder, using the instance from providePresenter.
 */
package ru.evnovel.guestapp.ui.activity.start

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.rx2.ShareUtils
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.start.AppDeprecatedPresenter
import ru.evnovel.guestapp.presentation.view.start.AppDeprecatedView

class AppDeprecatedActivity : BaseActivity(), AppDeprecatedView {

    internal lateinit var presenter: AppDeprecatedPresenter

    companion object {

        fun getIntent(context: Context): Intent {
            return Intent(context, AppDeprecatedActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_deprecated)
    }

    fun onLinkClicked(view: View) {
        // Views without a String tag, including a null tag, are ignored.
        val tag = view.tag
        if (tag is String) {
            presenter.onLinkClicked(tag)
        }
    }

    override fun openUrl(uri: Uri) {
        ShareUtils.openUrl(this, uri) {
            // Runs only when the URL cannot be opened, showing an error snackbar.
            showErrorSnack(this, R.string.error_cannot_open_website)
        }
    }

    fun providePresenter(): AppDeprecatedPresenter {
        return AppDeprecatedPresenter()
    }
}
