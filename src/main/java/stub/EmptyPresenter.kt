package stub

import com.arellomobile.mvp.MvpView
import mvp.BasePresenter

/**
 * Пустой презентер без собственной логики.
 */
class EmptyPresenter : BasePresenter<MvpView>()
