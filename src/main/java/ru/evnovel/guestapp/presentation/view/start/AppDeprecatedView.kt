package ru.evnovel.guestapp.presentation.view.start

import android.net.Uri
import com.arellomobile.mvp.MvpView

/**
 * A view interface whose only action is handing a link to another app.
 */
interface AppDeprecatedView : MvpView {

    /**
     * Открыть указанную ссылку приложением, способным ее обработать.
     */
    fun openUrl(uri: Uri)
}
