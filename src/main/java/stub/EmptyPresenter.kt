package stub

import mvp.BasePresenter

/**
 * Пустой презентер без собственной логики.
 */
class EmptyPresenter : BasePresenter<Any>()
