/*
 * Search presenter that fills its feed use case and analytics tracker from the search component
 * during construction. On destroy it disposes, then releases that same component.
 */
package app.dashboard

import app.analytics.AnalyticsTracker
import app.di.AppComponentProvider
import feed.MainFeedUseCase
import javax.inject.Inject

class PlaceSearchPresenter : BaseSearchPresenter() {

    @Inject
    lateinit var mainFeedUseCase: MainFeedUseCase

    @Inject
    lateinit var analytics: AnalyticsTracker

    private var searchText: CharSequence = ""

    init {
        AppComponentProvider.get().getSearchComponent().inject(this)
    }

    override fun onDestroy() {
        this.dispose()
        AppComponentProvider.get().releaseSearchComponent()
    }

    companion object
}
