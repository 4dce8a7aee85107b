package ru.evnovel.guestapp.ui.activity.compilation

import com.arellomobile.mvp.MvpPresenter
import com.arellomobile.mvp.PresenterBinder
import com.arellomobile.mvp.presenter.PresenterField
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter

class CompilationActivityPresentersBinder : PresenterBinder<CompilationActivity>() {
    override fun getPresenterFields(): MutableList<PresenterField<CompilationActivity>> {
        return ArrayList<PresenterField<CompilationActivity>>(1).apply {
            add(compilationPresenterBinder())
        }
    }

    inner class compilationPresenterBinder :
        PresenterField<CompilationActivity>("compilationPresenter", null, CompilationPresenter::class.java) {

        override fun bind(target: CompilationActivity, presenter: MvpPresenter<*>) {
            // The cast throws ClassCastException if a presenter of another class is passed.
            target.compilationPresenter = presenter as CompilationPresenter
        }

        override fun providePresenter(delegated: CompilationActivity): MvpPresenter<*> {
            return delegated.provideCompilationPresenter()
        }
    }
}
