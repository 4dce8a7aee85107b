/*
 * Injects a mixed set: PayRpkPresenter, the App object itself and SessionManager. The builder
 * takes no modules.
 */
package di.component

import com.redmadrobot.evnovel.App
import app.talvovio.PayRpkPresenter
import app.inject.SessionManager

interface MiscComponent {

    fun inject(presenter: PayRpkPresenter)

    fun inject(app: App)

    fun inject(sessionManager: SessionManager)

    interface Builder {
        fun build(): MiscComponent
    }
}
