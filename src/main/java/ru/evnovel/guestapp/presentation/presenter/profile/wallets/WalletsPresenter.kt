/*
 * Presents a paged list of nearby wallets. On first view attach it subscribes to the use case's
 * stream of pagination states, turns each state into list items, diffs them against the previous
 * list and hands both to the view on the main thread. Refresh and paging calls only prompt the use
 * case, and their results come back through that same subscription.
 */
package ru.evnovel.guestapp.presentation.presenter.profile.wallets

import android.location.Location

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import app.pagination.PaginationState
import app.resources2.ResourceManager
import app.rx2.addIf as appendPlaceholderItem
import app.rx2.observableIoToMain

import com.arellomobile.mvp.InjectViewState
import com.redmadrobot.evnovel.model.analytics.Events
import com.redmadrobot.plazius.model.app.Network
import com.redmadrobot.evnovel.model.app.OrganizationInfo
import com.redmadrobot.evnovel.model.app.Wallet
import com.redmadrobot.plazius.model.app.WalletListItem
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.diffWithPrevious

import information.PlaceholderItem

import javax.inject.Inject

import mvp.BasePresenter

import ru.evnovel.guestapp.presentation.view.profile.wallets.WalletsView
import ru.evnovel.guestapp.ui.producer.wallet.WalletDataProducer
import ru.evnovel.guestapp.usecase.user.wallets.WalletsListUseCase

@InjectViewState
class WalletsPresenter : BasePresenter<WalletsView>() {

    @Inject
    internal lateinit var walletsListUseCase: WalletsListUseCase

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    init {
        // Injection runs in init so the lateinit fields are set before onFirstViewAttach can use
        // them; resourceManager being declared below is harmless because lateinit fields have no
        // initializer.
        AppComponentProvider.get().getProfileComponent().inject(this)
    }

    @Inject
    internal lateinit var resourceManager: ResourceManager

    private fun subscribeWallets() {
        safeSubscribe {
            walletsListUseCase.subscribeToNearbyWallets()
                .map { buildData(it) }
                .diffWithPrevious()
                .observableIoToMain()
                .subscribe({ modelWithDiff ->
                    analytics.logEvent2(Events.PROFILE_WALLETS_OPEN)
                    viewState.showData(
                        data = modelWithDiff.data,
                        diffResult = modelWithDiff.result!!
                    )
                }, {
                    // In RxJava an error ends the stream, so after the stub shows nothing here
                    // resubscribes.
                    viewState.showStub()
                })
        }
    }

    override fun onFirstViewAttach() {
        subscribeWallets()
    }

    fun onRefresh() {
        // The reloaded state reaches the view through the subscription made in subscribeWallets,
        // not through a return value.
        walletsListUseCase.reload()
    }

    fun onWalletClicked(item: WalletListItem) {
        viewState.onPlaceDetailsClicked(item.nearbyOrganization.id)
    }

    fun loadNext() {
        analytics.logEvent2(Events.PROFILE_WALLETS_PAGINATION_LOAD)
        walletsListUseCase.loadNext()
    }

    fun loadPrev() {
        walletsListUseCase.loadPrev()
    }

    // Appends a placeholder item while further pages remain to be loaded
    private fun buildData(
        state: PaginationState<Triple<Network, OrganizationInfo, Wallet>, Location>
    ): List<DisplayableItem> =
        state.dataList
            .map {
                // Each wallet triple becomes one list item, so item order follows dataList.
                WalletDataProducer.produceWalletListItem(
                    it,
                    resourceManager
                )
            }
            .appendPlaceholderItem(PlaceholderItem()) {
                // For example, three wallets with more pages left give four items ending in the
                // placeholder, and once isAllLoadedEnd is true they give just the three.
                !state.isAllLoadedEnd
            }

}
