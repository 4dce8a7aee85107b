/*
 * Shows a list of payment methods inside a linear layout and reports the tapped PaymentTypeData to
 * the callback given at construction. The init block inflates the list layout into this view, then
 * sets up its RecyclerView. addDelegate hands an MVP delegate and id to initMvpDelegate.
 */
package app.payment2

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import ui.payment.PaymentMethodsAdapter
import app.widget.MvpLinearLayout
import com.arellomobile.mvp.MvpDelegate
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentTypeData
import kotlinx.android.synthetic.main.include_payment_method_list.view.*
import ru.platius.mobile.R

class PaymentMethodsView(
    activity: AppCompatActivity,
    private val paymentMethodsData: PaymentMethodsData,
    private val onClickListener: (PaymentTypeData) -> Unit
) : MvpLinearLayout(activity) {

    init {
        // Passing true attaches the inflated views to this layout; setupList has to run after this
        // line, because rv_payment_methods is only found once those views are attached.
        LayoutInflater.from(context).inflate(R.layout.include_payment_method_list, this, true)
        setupList()
    }

    private fun setupList() {
        rv_payment_methods.layoutManager = LinearLayoutManager(context)
        // Every click on an adapter row goes straight through to onClickListener.
        rv_payment_methods.adapter = PaymentMethodsAdapter(paymentMethodsData.list) {
            onClickListener(it)
        }
    }

    fun addDelegate(delegate: MvpDelegate<*>, id: String) {
        initMvpDelegate(delegate, id)
    }
}
