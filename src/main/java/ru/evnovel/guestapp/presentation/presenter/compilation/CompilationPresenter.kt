/*
 * Drives a compilation screen by turning a stream of CompilationState values from the use case
 * into view calls. Loading starts on first view attach and again on reload, each time through
 * safeSubscribe, with work on an IO scheduler and results delivered on the main thread. The last
 * full compilation shown is kept so the map button can open it. Favorite toggles run as a separate
 * single whose outcome updates or reports one row by its position.
 */
package ru.evnovel.guestapp.presentation.presenter.compilation

import app.di.AppComponentProvider
import app.resources2.ResourceManager
import app.rx2.observableIoToMain
import app.rx2.singleIoToMain
import app.rx2.subscribeObservableLogged
import app.rx2.subscribeSingleLogged
import com.arellomobile.mvp.InjectViewState
import compilation.CompilationState
import compilation.FavoriteAction
import compilation.CompilationUseCase
import javax.inject.Inject
import mvp.BasePresenter
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.compilation.toShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.presentation.view.compilation.CompilationView

/**
 * Presenter for one compilation screen. The optional short compilation lets the header show before
 * the full compilation arrives.
 */
@InjectViewState
class CompilationPresenter(
        private val compilationId: Long,
        private var shortCompilation: ShortCompilation? = null
) : BasePresenter<CompilationView>() {

    /**
     * Stays null until the first ShowCompilation arrives; while it is null, onLocationClick does
     * nothing and returns null.
     */
    private var compilation: Compilation? = null

    init {
        // Injection runs during construction, so the lateinit fields below are set before
        // onFirstViewAttach calls loadData.
        AppComponentProvider.get().getCompilationComponent().inject(this)
    }

    @Inject
    lateinit var resourceManager: ResourceManager

    @Inject
    lateinit var compilationUseCase: CompilationUseCase

    private fun loadData() {
        safeSubscribe {
            // The short compilation is passed along so that a Loading state can carry it and the
            // header can show early.
            compilationUseCase.getCompilation(
                    compilationId, shortCompilation)
                    .observableIoToMain()
                    .subscribeObservableLogged(::handleCompilationAction)
        }
    }

    private fun handleCompilationAction(action: CompilationState) {
        when (action) {
            is CompilationState.ShowCompilation -> {
                val compilation = action.compilation
                // The header is rebuilt from the full compilation and replaces any header shown
                // from short data.
                viewState.showHeader(compilation.toShortCompilation())
                viewState.showData(compilation.organizations)

                // Stored before the location icon appears, so a click on the icon always finds a
                // compilation.
                this.compilation = compilation
                viewState.showLocationIcon()
            }
            is CompilationState.PlacesError -> {
                // The stub and the error message get the same text.
                viewState.showStub(action.message)
                viewState.showError(action.message)
            }
            is CompilationState.Loading -> {
                // The header is shown only when Loading carries short data; otherwise only the
                // loading state appears.
                action.shortCompilation?.let { viewState.showHeader(it) }
                viewState.showLoading()
            }
        }
    }

    private fun handleFavoritesAction(action: FavoriteAction){
        when (action) {
            is FavoriteAction.UpdateFavorite -> {
                // The position lets the view refresh just the toggled row.
                viewState.updateFavoritesData(action.position)
            }
            is FavoriteAction.UpdateFavoriteError -> {
                viewState.showFavoritesError(action.message, action.position)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the component obtained in init, after the base presenter has finished its own
        // teardown.
        AppComponentProvider.get().releaseCompilationComponent()
    }

    override fun onFirstViewAttach() {
        loadData()
    }

    fun onItemClick(item: ShortPlace) {
        // The compilation id comes from the constructor, so clicks work with or without short data.
        viewState.switchToPlaceScreen(item, compilationId)
    }

    fun onFavorite(item: ShortPlace, position: Int) {
        safeSubscribe {
            compilationUseCase
                    .toggleFavorites(item, position)
                    .singleIoToMain()
                    .subscribeSingleLogged(::handleFavoritesAction)
        }
    }

    /**
     * Answered synchronously by the use case, without going through the view state.
     */
    fun isFavorite(organizationId: Long): Boolean = compilationUseCase.isFavorite(organizationId)


    fun onLocationClick() = compilation?.let {
        viewState.switchToMapScreen(it.name, it.id, it.organizations)
    }

    fun onReloadClicked() {
        loadData()
    }
}
