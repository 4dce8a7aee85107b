/*
 * Shows a barcode with its text inside a state view that switches between loading, content and
 * stub, as the presenter calls the RpkView methods. The retry button and the host's refresh
 * callbacks are passed straight to the presenter. While the view is built, the expected height of
 * the content is worked out and given to the progress view. The optional waiter hint, read from
 * arguments, changes both its own visibility and that height.
 */
package pay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.checkin4.BarcodeContent
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment
import kotlinx.android.synthetic.main.fragment_pay_rpk_layout.*
import app.talvovio.PayRpkPresenter
import app.ui.pay.OnMainPayFragmentInteractionCallback
import ru.platius.mobile.R
import app.rx2.dpToPx
import app.rx2.getScreenHeight
import app.rx2.getScreenWidth
import app.rx2.measureTextHeight
import app.rx2.requireHostContext as requireContextCompat
import app.rx2.setVisibleIf
import app.ui.checkout.RpkView

class PayRpkFragment : BaseMvpFragment(), RpkView, OnMainPayFragmentInteractionCallback {
    companion object {
        /**
         * The hint flag defaults to true and is stored under the key that preMeasureElements reads
         * back.
         */
        fun newInstance(showWaiterHint: Boolean = true): PayRpkFragment {
            val fragment = PayRpkFragment()
            val bundle = Bundle()
            bundle.putBoolean("_key_show_waiter_hint", showWaiterHint)
            fragment.arguments = bundle
            return fragment
        }
    }

    internal lateinit var payRpkPresenter: PayRpkPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_pay_rpk_layout, container, false)
        preMeasureElements(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rpk_pay_stub_retry_button.setOnClickListener { payRpkPresenter.onRetryClicked() }
    }

    private fun preMeasureElements(view: View) {
        view.measure(requireContextCompat().getScreenWidth(), requireContextCompat().getScreenHeight())

        // Missing arguments also give true, matching the newInstance default.
        val showWaiterHint = arguments?.getBoolean("_key_show_waiter_hint") ?: true

        val waiterLabel = view.findViewById<TextView>(R.id.rpk_pay_show_waiter_label)
        waiterLabel.setVisibleIf(showWaiterHint)
        val barcodeLabel = view.findViewById<TextView>(R.id.rpk_pay_code_text)

        // When shown, the hint counts as its text height measured at screen width plus 8 dp and 16
        // dp of spacing; when hidden it counts as 0.
        val waiterLabelHeight = if (showWaiterHint) {
            measureTextHeight(waiterLabel.text.toString(),
                    waiterLabel.paint,
                    view.context.getScreenWidth()) + dpToPx(8) + dpToPx(16)
        } else 0

        val textHeight = measureTextHeight(barcodeLabel.text.toString(), barcodeLabel.paint, view.context.getScreenWidth()) + dpToPx(2)
        val viewHeight = dpToPx(70)
        val paddingHeight = dpToPx(18)
        // Example: with the hint hidden and the barcode text measuring 30 px, the total is 30 px
        // plus the pixel values of 70, 2 and 18 dp.
        val allHeight = viewHeight + textHeight + paddingHeight + waiterLabelHeight

        val progressView = view.findViewById<View>(R.id.rpk_pay_loading_view_progress)
        progressView.apply {
            // Keeps any existing layout params and replaces only their height; otherwise new
            // match-parent FrameLayout params get that height.
            layoutParams = (layoutParams ?: FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)).apply {
                height = allHeight
            }
        }
    }

    override fun showContent(barcodeContent: BarcodeContent) {
        rpk_pay_state_view.showContent()
        // Text and bitmap are set after switching to the content state.
        rpk_pay_code_text.text = barcodeContent.text
        rpk_pay_barcode_image.setImageBitmap(barcodeContent.bitmap)
    }

    override fun showLoading() {
        rpk_pay_state_view.showLoading()
    }

    override fun showStub() {
        rpk_pay_state_view.showStub()
    }

    /**
     * Refresh requests from the host go through the presenter rather than reloading here.
     */
    override fun refresh() = payRpkPresenter.refresh()

    override fun notifyToRefreshRpk() = payRpkPresenter.onNotifyToRefresh()

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
