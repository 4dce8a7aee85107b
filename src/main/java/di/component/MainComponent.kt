/*
 * Declares injection for profile, wallet, information, bonus, avatar, card binding and feedback
 * presenters, plus InjectedPresenter. Several presenters have a same-named counterpart suffixed
 * with 2 in another package, and each gets its own inject overload, so the argument's exact type
 * picks the method. The Builder has no module setters.
 */
package di.component

import app.bindcard.BindCardPresenter
import app.presentation.injected.InjectedPresenter
import profile.AvatarPresenter
import profile.EditProfilePresenter
import profile.InformationPresenter2
import profile.ProfileMainPresenter2
import profile.WalletsPresenter2
import ru.evnovel.guestapp.presentation.presenter.information.InformationPresenter
import ru.evnovel.guestapp.presentation.presenter.places.wallet.BonusesInfoPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.ProfileMainPresenter
import ru.evnovel.guestapp.presentation.presenter.profile.wallets.WalletsPresenter
import feedback.FeedbackPresenter

interface MainComponent {

    fun inject(presenter: BindCardPresenter)

    fun inject(presenter: InformationPresenter)

    fun inject(presenter: BonusesInfoPresenter)

    fun inject(presenter: ProfileMainPresenter)

    fun inject(presenter: WalletsPresenter)

    fun inject(presenter: AvatarPresenter)

    fun inject(presenter: WalletsPresenter2)

    fun inject(presenter: EditProfilePresenter)

    fun inject(presenter: ProfileMainPresenter2)

    fun inject(presenter: InformationPresenter2)

    fun inject(presenter: InjectedPresenter)

    fun inject(presenter: FeedbackPresenter)

    interface Builder {

        fun build(): MainComponent
    }

}
