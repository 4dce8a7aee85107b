/*
 * Declares injection entry points for the sign-in flow's presenters: SMS check, country codes,
 * authorization, name and phone entry, and quit. Its Builder takes no modules, so build() alone
 * returns the component.
 */
package di.component

import app.auth4.AuthorizationPresenter
import app.auth4.CheckSmsPresenter
import app.auth4.CountryCodesPresenter
import profile.QuitPresenter
import ru.evnovel.guestapp.presentation.presenter.auth.EnterNamePresenter
import ru.evnovel.guestapp.presentation.presenter.auth.EnterPhonePresenter

interface AppComponent2 {

    fun inject(presenter: CheckSmsPresenter)

    fun inject(presenter: CountryCodesPresenter)

    fun inject(presenter: AuthorizationPresenter)

    fun inject(presenter: EnterNamePresenter)

    fun inject(presenter: EnterPhonePresenter)

    fun inject(presenter: QuitPresenter)

    interface Builder {
        fun build(): AppComponent2
    }
}
