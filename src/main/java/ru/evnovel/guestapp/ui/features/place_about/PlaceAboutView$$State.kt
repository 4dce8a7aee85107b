/*
 * Moxy view state that records each showAbout call under AddToEndStrategy and forwards it to
 * attached views, so the content can be reapplied to views that attach later.
 */
package ru.evnovel.guestapp.ui.features.place_about

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

open class `PlaceAboutView$$State` : MvpViewState<PlaceAboutView>(), PlaceAboutView {
	override fun showAbout(title: String, data: List<DisplayableItem>) {
		ShowAboutCommand(title, data).apply {
			mViewCommands.beforeApply(this)
			// beforeApply has already stored the command, so with no view attached it waits for
			// replay and afterApply is skipped.
			if (hasNotView()) return
			for (v in mViews) {
				v.showAbout(title, data)
			}
			mViewCommands.afterApply(this)
		}
	}

	open inner class ShowAboutCommand(@JvmField val title: String, @JvmField val data: List<DisplayableItem>) :
		ViewCommand<PlaceAboutView>("showAbout", AddToEndStrategy::class.java) {
		override fun apply(view: PlaceAboutView) {
			view.showAbout(title = title, data = data)
		}
	}
}
