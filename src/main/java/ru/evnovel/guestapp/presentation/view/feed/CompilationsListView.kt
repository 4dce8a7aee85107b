/*
 * Contract for the compilations feed: content as AdapterItem lists of Compilation, stub, loading,
 * empty and error states, a clearState call, and navigation to a compilation or to search.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.MvpView
import com.redmadrobot.evnovel.model.AdapterItem
import ru.evnovel.guestapp.model.compilation.Compilation
import ru.evnovel.guestapp.model.compilation.ShortCompilation

interface CompilationsListView : MvpView {

    fun showContent(data: List<AdapterItem<Compilation>>)

    fun showStub()

    fun showLoading()

    fun showEmpty()

    fun showError(message: String)

    fun clearState()

    fun switchToCompilationScreen(shortCompilation: ShortCompilation)

    fun switchToSearchScreen()
}
