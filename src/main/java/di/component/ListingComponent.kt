package di.component

import presenter.ListItemPresenter
import app.galnerix.ListPresenter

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
