/*
 * Injects only ValidateCodePresenter; the builder takes no modules.
 */
package di.component

import app.galnerix.ValidateCodePresenter

interface OrderComponent2 {

    fun inject(presenter: ValidateCodePresenter)

    interface Builder {
        fun build(): OrderComponent2
    }
}
