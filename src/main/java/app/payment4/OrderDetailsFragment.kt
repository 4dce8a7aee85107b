package app.payment4

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import app.checkin2.CallWaiterPresenter
import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import app.widget.MvpLinearLayout

/**
 * Layout that also acts as an MvpView; its presenter is created from the current orderId (empty
 * until one is set).
 */
class OrderDetailsFragment @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpLinearLayout(context, attrs, 0), MvpView {

    var orderId: String? = null
        private set
    var organizationId: String? = null
        private set
    var activity: AppCompatActivity? = null
        private set

    @InjectPresenter internal lateinit var presenter: CallWaiterPresenter

    /**
     * Runs when the presenter is injected, so orderId is still null unless it was set before that
     * point.
     */
    @ProvidePresenter
    fun createPresenter() : CallWaiterPresenter {
        return CallWaiterPresenter(orderId.orEmpty())
    }
}
