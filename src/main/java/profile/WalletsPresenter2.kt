/*
 * Streams paginated nearby wallets into the wallets list. The subscription starts on first attach.
 * Each pagination state is turned into display items and diffed against the previous list, and the
 * view gets the items with the diff result. loadNext and loadPrev only ask the use case for more
 * pages, and new data comes back through the same subscription. An error shows a stub screen
 * instead.
 */
package profile

import app.analytics.AnalyticsTracker
import android.location.Location
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.diffWithPrevious as calculateDiffForObservable
import app.di.AppComponentProvider
import information.PlaceholderItem
import javax.inject.Inject
import mvp.BasePresenter
import app.pagination.PaginationState
import app.resources2.ResourceManager
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import app.rx2.observableIoToMain
import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView
import timber.log.Timber
import app.wallet.WalletsPaginationUseCase

class WalletsPresenter2 : BasePresenter<WalletsView>() {

    @Inject internal lateinit var walletsPaginationUseCase: WalletsPaginationUseCase
    @Inject internal lateinit var resourceManager: ResourceManager
    @Inject internal lateinit var analytics: AnalyticsTracker

    init {
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    /**
     * Maps each network, organization and wallet triple to a wallet list item. While
     * isAllLoadedEnd is false, one PlaceholderItem is appended: 3 wallets with more pending gives
     * 4 items, the last being the placeholder.
     */
    private fun buildData(
            state: PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>
    ): List<DisplayableItem> {
        val data = state.dataList
        val data1 = data.map { WalletDataProducer.produceWalletListItem(it, resourceManager) }

        val placeholder = if (!state.isAllLoadedEnd) {
            listOf(PlaceholderItem())
        } else {
            listOf()
        }

        return data1 + placeholder
    }

    private fun subscribeWallets() {
        safeSubscribe {
            // The map runs before the diff, so the diff compares display item lists, placeholder
            // included.
            walletsPaginationUseCase.subscribeToNearbyWallets()
                    .map(this::buildData)
                    .calculateDiffForObservable()
                    .observableIoToMain()
                    .subscribe(
                            {
                                // Logged on every emission, so each page or update counts as
                                // another open.
                                analytics.logEvent(Events.PROFILE_WALLETS_OPEN)
                                viewState.showData(it.data, it.result!!)
                            },
                            {
                                // In RxJava an error ends the stream, so after the stub no further
                                // wallet updates reach the view.
                                viewState.showStub()
                                Timber.tag("ProfileMainPresenter").d(it)
                            }
                    )
        }
    }

    fun onWalletClick(item: WalletListItem) {
        // Only the organization id is passed on, which opens that place's details.
        viewState.onPlaceDetailsClicked(item.nearbyOrganization.id)
    }

    fun loadNext() {
        // The pagination event is logged before the request, whatever its outcome; loadPrev logs
        // nothing.
        analytics.logEvent(Events.PROFILE_WALLETS_PAGINATION_LOAD)
        walletsPaginationUseCase.loadNext()
    }

    fun loadPrev() {
        walletsPaginationUseCase.loadPrev()
    }

    override fun onFirstViewAttach() {
        subscribeWallets()
    }
}
