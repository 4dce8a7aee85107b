/*
 * Turns repository calls for a compilation into screen states and favorite actions, mapping errors
 * to values through the onError mappers instead of separate error handling. getCompilation emits
 * Loading first, then ShowCompilation or PlacesError, and logs analytics only for a loaded
 * compilation. toggleFavorites echoes the list position it was given, so the caller can update
 * that row on success or failure.
 */
package compilation

import milalia.usecase.RxDisposableHolder
import app.analytics.AnalyticsTracker
import app.resources2.ResourceManager
import app.rx2.mapSingleWithErrorReturn
import app.rx2.mapWithErrorReturn
import com.redmadrobot.evnovel.model.analytics.CrashReporter
import com.redmadrobot.evnovel.model.analytics.Events
import io.reactivex.Observable
import io.reactivex.Single
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.compilation.toShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace
import ru.evnovel.guestapp.repository.compilation.CompilationRepository
import ru.evnovel.guestapp.utils.getErrorMessage

class CompilationUseCase(
    private val repository: CompilationRepository,
    private val analytics: AnalyticsTracker,
    private val resourceManager: ResourceManager,
    private val crashReporter: CrashReporter
) : RxDisposableHolder() {

    private val compilationToState: (Compilation) -> CompilationState.ShowCompilation =
        { compilation -> CompilationState.ShowCompilation(compilation) }

    private val errorToState: (Throwable) -> CompilationState.PlacesError =
        { CompilationState.PlacesError(it.getErrorMessage(resourceManager, crashReporter, "CompilationUseCase")) }

    private val favoriteToAction: (Int) -> FavoriteAction.UpdateFavorite =
        { FavoriteAction.UpdateFavorite(it) }

    /**
     * Takes the position separately because the error carries none; toggleFavorites supplies it
     * through a closure.
     */
    private val favoriteErrorMapper: (Throwable, Int) -> FavoriteAction.UpdateFavoriteError =
        { error, position ->
            FavoriteAction.UpdateFavoriteError(
                message = error.getErrorMessage(resourceManager, crashReporter, "CompilationUseCase"),
                position = position
            )
        }

    /**
     * startWith puts Loading ahead of whatever the repository emits, so subscribers first see the
     * short preview, which may be null.
     */
    fun getCompilation(id: Long, compilation: ShortCompilation?): Observable<CompilationState> =
        repository.getCompilation(id)
            .toObservable()
            .mapWithErrorReturn(onSuccess = compilationToState, onError = errorToState)
            .startWith(
                CompilationState.Loading(shortCompilation = compilation)
            )
            .doOnNext {
                // Loading and PlacesError pass through unlogged; the place count is the size of
                // the loaded compilation's organizations list.
                if (it is CompilationState.ShowCompilation) {
                    logCompilationOpened(
                        compilation = it.compilation.toShortCompilation(),
                        placeCount = it.compilation.organizations.size
                    )
                }
            }

    fun isFavorite(id: Long) =
        repository.isFavorite(id)

    /**
     * toSingleDefault turns completion into the position, so toggling at position 3 yields
     * UpdateFavorite(3), or UpdateFavoriteError carrying position 3 on failure.
     */
    fun toggleFavorites(place: ShortPlace, position: Int): Single<FavoriteAction> =
        repository.toggleFavorites(place)
            .toSingleDefault(position)
            .mapSingleWithErrorReturn(favoriteToAction) { favoriteErrorMapper.invoke(it, position) }

    private fun logCompilationOpened(
        compilation: ShortCompilation,
        placeCount: Int
    ) {
        analytics.logEvent2(
            Events.compilationScreenOpened(
                compilationId = compilation.id,
                compilationName = compilation.name,
                placesCount = placeCount
            )
        )
    }

    companion object {
    }
}
