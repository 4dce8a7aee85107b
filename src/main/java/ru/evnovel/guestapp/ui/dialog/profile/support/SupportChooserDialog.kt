/*
 * Shows a bottom sheet listing support types and reports the chosen one to its hosts. newInstance
 * stores the list in the arguments, the lazy property reads it back, and onViewCreated gives it to
 * the adapter. A click callback sends the chosen type to every listening host and then closes the
 * dialog.
 */
package ru.evnovel.guestapp.ui.dialog.profile.support

import app.profile.adapter.SupportTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.plazius.model.ui_data.profile.SupportListData
import app.rx2.getViewDrawable
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

class SupportChooserDialog: BaseBottomSheetDialogFragment() {
    /**
     * Falls back to an empty list when the arguments are missing or hold another type, so the list
     * just shows nothing instead of failing.
     */
    private val supportListData: SupportListData by lazy {
        (arguments?.getSerializable(ARG_SUPPORT_DATA) as? SupportListData) ?: SupportListData(emptyList())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_support_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.support_chooser_recycler).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = SupportTypeAdapter(supportListData.list) { type ->
                // Every host (activity, target or parent fragment) that listens gets the selection
                val callbacks = listOfNotNull(activity, targetFragment, parentFragment)
                    .filter { it is SupportChooserCallback }
                    .map { it as SupportChooserCallback }
                callbacks.forEach {
                    it.onSupportTypeSelected(type)
                }
                // Dismissing only after the loop means every host has the selection before the
                // dialog closes.
                dismiss()
            }
            // Adds a vertical divider between rows, drawn with the support chooser drawable.
            val decoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)
            decoration.setDrawable(getViewDrawable(R.drawable.divider_item_support_chooser))
            addItemDecoration(decoration)
        }
    }

    companion object {

        private const val ARG_SUPPORT_DATA = "arg.support.data"

        /**
         * Stores the data under ARG_SUPPORT_DATA, the key supportListData reads back, so the
         * dialog must be created here for its list to appear.
         */
        fun newInstance(paymentMethodsData: SupportListData): SupportChooserDialog {
            return SupportChooserDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_SUPPORT_DATA, paymentMethodsData)
                }
            }
        }
    }
}
