/*
 * Bottom sheet that lists payment methods passed in through its arguments and reports the one the
 * user taps. newInstance puts the PaymentMethodsData into the argument bundle, and the lazy
 * property reads it back on first use in onViewCreated. The adapter's click lambda then forwards
 * the chosen item to every host implementing PaymentVariantsCallback before closing the sheet.
 */
package ru.evnovel.guestapp.ui.dialog.profile.paymetns

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.evnovel.model.ui_data.payment_method.PaymentMethodsData
import ui.payment.PaymentMethodsAdapter
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

//Диалог для выбора способа оплаты
class PaymentVariantsDialog : BaseBottomSheetDialogFragment() {


    /**
     * If the arguments are missing or hold something other than PaymentMethodsData, an empty list
     * is used, so the sheet shows no rows instead of failing.
     */
    private val paymentMethodsData: PaymentMethodsData by lazy {
        (arguments?.getSerializable(ARG_PAYMENT_DATA) as? PaymentMethodsData)
                ?: PaymentMethodsData(emptyList()) //Храним искомый аргумент
    }


    companion object {
        private const val ARG_PAYMENT_DATA = "arg.paymentRespone.data"

        //Fabrics


        fun newInstance(paymentMethodsData: PaymentMethodsData): PaymentVariantsDialog {
            val dialog = PaymentVariantsDialog()
            val args = Bundle()

            args.putSerializable(ARG_PAYMENT_DATA, paymentMethodsData)

            dialog.arguments = args
            return dialog
        }


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.include_payment_method_list, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).layoutManager = LinearLayoutManager(context)
        // The lambda receives the tapped item. Hosts are notified first and the sheet is dismissed
        // afterwards, even when no host implements the callback.
        requireView().findViewById<RecyclerView>(R.id.rv_payment_methods).adapter = PaymentMethodsAdapter(paymentMethodsData.list) {
            listOfNotNull<Any>(activity, targetFragment, parentFragment)
                    .filterIsInstance<PaymentVariantsCallback>()
                    .forEach { callback -> callback.onPaymentMethodSelected(it) }
            dismiss()
        }
    }


}
