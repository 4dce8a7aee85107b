/*
 * A dialog that inflates the security hint layout, gives its window a custom background and
 * dismisses itself from the close icon. It is an MVP view whose AboutSecurityPresenter is attached
 * by the presenter binder, although the shown code never calls that presenter.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.galnerix.AboutSecurityPresenter
import app.rx2.getFragmentDrawable
import com.arellomobile.mvp.MvpAppCompatDialogFragment
import com.arellomobile.mvp.MvpView
import ru.platius.mobile.R

class LinkCardSecurityDialogFragment : MvpAppCompatDialogFragment(), MvpView {

    companion object {

        const val TAG = "LinkCardSecurityDialogFragment"

        fun newInstance() = LinkCardSecurityDialogFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView =
            inflater.inflate(R.layout.dialog_x_link_card_security_hint, container, false)

        // The dialog already exists when onCreateView runs, so the background is set before the
        // view appears. The ?. calls skip this when the fragment has no dialog.
        dialog?.window?.setBackgroundDrawable(getFragmentDrawable(R.drawable.dialog_link_card_security_background))

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireView returns the same view that is passed in here.
        requireView().apply {
            findViewById<ImageView>(R.id.securityHintClose)
                .setOnClickListener {
                    dismiss()
                }
        }
    }

    internal lateinit var presenter: AboutSecurityPresenter
}
