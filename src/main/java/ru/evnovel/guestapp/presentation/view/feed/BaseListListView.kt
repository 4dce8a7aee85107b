/*
 * Minimal list-screen contract: content arrives as a DataDiffResult over DisplayableItem lists,
 * with separate stub and loading states.
 */
package ru.evnovel.guestapp.presentation.view.feed

import com.arellomobile.mvp.MvpView
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.plazius.ui.adapter.DataDiffResult

interface BaseListListView : MvpView {

    fun showContent(data: DataDiffResult<out List<DisplayableItem>>)

    fun showStub()

    fun showLoading()
}
