/*
 * Shows a bottom sheet offering to link a card and sends each tap to a BindCardOfferPresenter,
 * which answers through the CardLinkView callbacks. Those callbacks close the sheet, open the
 * security description dialog on top, or report skip or link to each host implementing
 * ButtonListener before dismissing. The presenter property is filled by the presenter binder, so
 * the click handlers need binding to have run.
 */
package ru.evnovel.guestapp.ui.dialog.order

import android.app.Dialog
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.galnerix.BindCardOfferPresenter
import app.orderpayment.view.CardLinkView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import ru.platius.mobile.R
import ru.evnovel.guestapp.ui.dialog.BaseBottomSheetDialogFragment

class LinkCardBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), CardLinkView {

    companion object {

        const val TAG = "LinkCardBottomSheetDialogFragment"

        fun newInstance() = LinkCardBottomSheetDialogFragment()
    }

    /**
     * Checks the activity, target fragment and parent fragment in that order. Null hosts and
     * non-listeners map to empty lists, so only ButtonListener hosts get skipLinkCardClicked, and
     * only then does the sheet dismiss.
     */
    override fun closeWithSkipGalneRix() {
        (arrayOf(activity, targetFragment, parentFragment) as Array<Any?>)
            .flatMap { listener ->
                if (listener is ButtonListener) {
                    return@flatMap listOf(listener)
                } else return@flatMap listOf()
            }
            .forEach { listener ->
                listener.skipLinkCardClicked()
            }

        dismiss()
    }

    /**
     * Uses the same host search as the skip path but reports linkCardClicked.
     */
    override fun closeWithLinkCardResult() {
        (arrayOf(activity, targetFragment, parentFragment) as Array<Any?>)
            .flatMap { listener ->
                if (listener is ButtonListener) {
                    return@flatMap listOf(listener)
                } else return@flatMap listOf()
            }
            .forEach { listener ->
                listener.linkCardClicked()
            }

        dismiss()
    }

    /**
     * Uses the child fragment manager, so the description dialog belongs to this sheet rather than
     * to the host.
     */
    override fun switchToCardLinkDescriptionScreen() {
        val dialogFragment = LinkCardSecurityDialogFragment.newInstance()

        dialogFragment.show(childFragmentManager, LinkCardSecurityDialogFragment.TAG)
    }

    override fun close() {
        dismiss()
    }

    /**
     * Assigned by the presenter binder; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var presenter: BindCardOfferPresenter

    fun providePresenter() = BindCardOfferPresenter()

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = View.inflate(context, R.layout.dialog_x_link_card_hint, null)

        dialog.setContentView(contentView)

        // Open the sheet at the full content height without a collapsed state
        dialog.setOnShowListener {
            val delegate =
                (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(delegate)

            behavior.skipCollapsed = true
            // This is read in the show listener rather than at inflation, because an unmeasured
            // view reports a height of zero.
            behavior.peekHeight = contentView.measuredHeight
        }

        // Each control only forwards to the presenter, and any dismissal comes back through the
        // view callbacks above.
        contentView.apply {
            findViewById<ImageView>(R.id.linkCardClose)
                .setOnClickListener {
                    presenter.onBackPressed()
                }

            findViewById<MaterialButton>(R.id.linkCardButton)
                .setOnClickListener {
                    presenter.linkCard()
                }

            findViewById<MaterialButton>(R.id.skipLinkCardButton)
                .setOnClickListener {
                    presenter.skipGalneRix()
                }

            findViewById<TextView>(R.id.linkCardDescription)
                .setOnClickListener {
                    presenter.showCardLinkDescription()
                }
        }
    }

    /**
     * Any of the three hosts may implement this, and each one that does is notified.
     */
    interface ButtonListener {

        fun skipLinkCardClicked()

        fun linkCardClicked()
    }
}
