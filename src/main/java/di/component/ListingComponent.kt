package di.component

import presenter.ListItemPresenter
import presenter.ListPresenter

/**
 * Component for the generic list and list item presenters.
 */
interface ListingComponent {
    fun inject(presenter: ListPresenter)

    fun inject(presenter: ListItemPresenter)

    interface Builder {
        fun build(): ListingComponent
    }
}
