/*
 * Injects CompilationPresenter. Its builder accepts a CompilationModule before build() returns the
 * component.
 */
package di.component

import app.di4.CompilationModule
import ru.evnovel.guestapp.presentation.presenter.compilation.CompilationPresenter

interface CompilationComponent {

    fun inject(presenter: CompilationPresenter)

    interface Builder {

        fun compilationModule(module: CompilationModule): Builder

        fun build(): CompilationComponent
    }
}
