/*
 * Injects two presenters and also exposes two methods that both return OrganizationsListViewModel.
 * Callers choose the selected-location or the phone-location variant only by which method they
 * call.
 */
package di.component

import app.location.OrganizationsListViewModel
import app.presenter.NearestOrganizationInfoPresenter
import app.screen.presenter.FeedMainPresenter

interface PaginationComponent {

    fun inject(presenter: NearestOrganizationInfoPresenter)

    fun inject(presenter: FeedMainPresenter)

    fun selectedLocationPaginationUseCase(): OrganizationsListViewModel

    fun phoneLocationPaginationUseCase(): OrganizationsListViewModel

    interface Builder {

        fun build(): PaginationComponent
    }
}
