/*
 * Drives a paged list of compilations. On first view attach it subscribes to the use case's stream
 * of pagination states. Each emitted state becomes one of three things: a full-screen stub with an
 * error, an empty screen, or a list of adapter items framed by a loader or error row at each end.
 * Refresh, next-page and previous-page calls only prompt the use case, and their results come back
 * through that same subscription. onDestroy shuts down the use case and releases the injected
 * component, so no other calls should follow it.
 */
package ru.evnovel.guestapp.presentation.presenter.feed

import android.location.Location
import com.redmadrobot.evnovel.model.AdapterItem
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.ERROR_PREV
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_NEXT
import com.redmadrobot.evnovel.model.AdapterItem.ViewType.LOADER_PREV
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import app.di.AppComponentProvider
import app.pagination.PaginationState
import app.resources2.ResourceManager
import app.rx2.observableIoToMain
import mvp.BasePresenter
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.presentation.view.feed.CompilationsListView
import ru.evnovel.guestapp.usecase.compilation.CompilationsListUseCase
import ru.evnovel.guestapp.utils.getErrorMessage
import javax.inject.Inject

class CompilationsListPresenter : BasePresenter<CompilationsListView>() {

    companion object {
        private const val TAG = "CompilationsListPresenter"
    }

    @Inject
    internal lateinit var compilationsListUseCase: CompilationsListUseCase
    @Inject
    internal lateinit var resourceManager: ResourceManager
    @Inject
    internal lateinit var crashReporter: CrashReporter

    init {
        // Injection runs in the constructor, so the lateinit fields are set before
        // onFirstViewAttach first reads them.
        AppComponentProvider.get().getCompilationsListComponent().inject(this)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadCompilations()
    }

    /**
     * Wraps the data in at most one extra row at the start and one at the end, and at each end an
     * error row wins over a loader row. Example: start fully loaded, end not fully loaded, no
     * errors, three items gives three item rows plus LOADER_NEXT, four rows in all.
     */
    private fun handlePaginationState(state: PaginationState<Compilation, Location>): List<AdapterItem<Compilation>> {
        val beginList: List<AdapterItem<Compilation>> = when {
            state.isLoadingErrorStart -> listOf(AdapterItem.of(ERROR_PREV))
            !state.isAllLoadedStart -> listOf(AdapterItem.of(LOADER_PREV))
            else -> emptyList()
        }

        val itemsList = state.dataList.map { AdapterItem<Compilation>().apply { item = it } }

        val endList: List<AdapterItem<Compilation>> = when {
            state.isLoadingErrorEnd -> listOf(AdapterItem.of(ERROR_NEXT))
            !state.isAllLoadedEnd -> listOf(AdapterItem.of(LOADER_NEXT))
            else -> emptyList()
        }

        return beginList + itemsList + endList
    }

    private fun loadCompilations() {
        safeSubscribe {
            compilationsListUseCase
                .networkObservable()
                .observableIoToMain()
                .subscribe(
                    { state ->
                        when {
                            // The branch order matters. An error with no data replaces the screen
                            // with the stub, while an error with some data falls to the else
                            // branch, which keeps the list and only shows a message.
                            state.hasLoadingErrorAndEmpty() -> {
                                onError(
                                    state.error?.getErrorMessage(
                                        resourceManager,
                                        crashReporter,
                                        TAG
                                    )
                                )
                            }
                            state.isEmptyWithoutError() -> {
                                viewState.showEmpty()
                            }
                            else -> {
                                if (state.isLoadingErrorStart || state.isLoadingErrorEnd) {
                                    showError(
                                        state.error?.getErrorMessage(
                                            resourceManager,
                                            crashReporter,
                                            TAG
                                        )
                                    )
                                }

                                // clearState runs before showContent, so after a reload the fresh
                                // list is applied last.
                                if (state.isReloaded) {
                                    viewState.clearState()
                                }

                                viewState.showContent(handlePaginationState(state))
                            }
                        }
                    },
                    {
                        // A failure of the stream itself is handled like an error with no data:
                        // the stub plus a message.
                        onError(it.getErrorMessage(resourceManager, crashReporter, TAG))
                    }
                )
        }
    }

    private fun onError(errorMessage: String?) {
        viewState.showStub()
        showError(errorMessage)
    }

    private fun showError(errorMessage: String?) {
        // A null message, for example when state.error is null, shows nothing, and any stub
        // already shown stays.
        errorMessage?.let { viewState.showError(errorMessage) }
    }

    fun onEmptyStubActionClicked() {
        viewState.switchToSearchScreen()
    }

    fun onListItemClicked(item: Compilation) {
        viewState.switchToCompilationScreen(ShortCompilation.from(item))
    }

    fun onRefresh() {
        // Only the loading indicator is shown here, and the reloaded list arrives through the
        // subscription made in loadCompilations.
        viewState.showLoading()
        compilationsListUseCase.reload()
    }

    fun loadNextPage() {
        compilationsListUseCase.loadNext()
    }

    fun loadPrevPage() {
        compilationsListUseCase.loadPrev()
    }

    override fun onDestroy() {
        // The use case is shut down before its component is released, and the base class is
        // cleaned up last.
        compilationsListUseCase.onDestroy()
        AppComponentProvider.get().releaseCompilationsListComponent()
        super.onDestroy()
    }
}
