package di.component

import presenter.PosNfcTagPresenter
import presenter.TableNfcTagPresenter

/**
 * Component for the NFC tag presenters: a payment terminal's tag and a table's tag.
 */
interface ListingComponent {
    fun inject(presenter: PosNfcTagPresenter)

    fun inject(presenter: TableNfcTagPresenter)

    interface Builder {
        fun build(): ListingComponent
    }
}
