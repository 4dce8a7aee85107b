/*
 * Contract a presenter uses to drive the compilation screen: header, place list, loading, stub,
 * location icon, navigation, favorite updates by position, and errors.
 */
package ru.evnovel.guestapp.presentation.view.compilation

import com.arellomobile.mvp.MvpView
import ru.evnovel.guestapp.model.compilation.ShortCompilation
import ru.evnovel.guestapp.model.place.ShortPlace

interface CompilationView : MvpView {

    fun showHeader(compilation: ShortCompilation)

    fun showData(places: List<ShortPlace>)

    fun showLoading()

    fun showLocationIcon()

    fun showStub(error: String)

    fun switchToPlaceScreen(place: ShortPlace, compilationId: Long)

    fun switchToMapScreen(title: String, compilationId: Long, places: List<ShortPlace>)

    /**
     * Both favorites calls take an index position, and `CompilationView$$State` passes it through
     * unchanged.
     */
    fun updateFavoritesData(position: Int)

    fun showFavoritesError(error: String, position: Int)

    fun showError(error: String)
}
