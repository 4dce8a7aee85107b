/*
 * Runs the screen where the user accepts the agreements: a button confirms them, and a text line
 * and a bottom-sheet picker open the rule documents. onCreate first injects the presenter, which
 * is built with the optional ExternalAction carried in the launching intent. It then wires clicks
 * that each go to the presenter. The presenter answers through the SignAgreementsView methods:
 * showLoading swaps the button label for a progress bar, and showAgreementsError puts both back
 * and shows a snackbar. The remaining methods open a rule screen, the rules picker or a URL.
 */
package ru.evnovel.guestapp.ui.activity.start

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.di.AppComponentProvider
import app.rx2.DimenUtils
import app.rx2.ShareUtils
import app.rx2.appendSpans
import app.rx2.getViewString
import app.rx2.setVisibleIf
import app.rx2.makeVisible as show
import app.ui.clicks.throttleTouchEvent as runThrottled
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import information.InformationUrlItem
import javax.inject.Inject
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router
import ru.evnovel.guestapp.presentation.presenter.start.SignAgreementsPresenter
import ru.evnovel.guestapp.presentation.view.start.SignAgreementsView

class SignAgreementsActivity : BaseActivity(), SignAgreementsView {

    /**
     * Returns the injected field rather than a new instance, so the generated binder hands Moxy
     * the presenter built by the DI component. Calling it before onCreate's injection throws
     * UninitializedPropertyAccessException.
     */
    fun providePresenter(): SignAgreementsPresenter = presenter

    @Inject
    internal lateinit var presenter: SignAgreementsPresenter

    /**
     * Holds the button's layout text, because showLoading clears the label and showAgreementsError
     * must restore it.
     */
    private var bonusesButtonLabel: CharSequence = ""

    companion object {
        private const val TAG = "SignAgreementsActivity"

        private const val KEY_EXTERNAL_ACTION =
            TAG + ".EXTERNAL_ACTION"

        /**
         * A null action adds no extra, so the externalAction getter later reads null.
         */
        fun getIntent(context: Context, externalAction: ExternalAction?): Intent {
            return Intent(context, SignAgreementsActivity::class.java).apply {
                if (externalAction != null) putExtra(KEY_EXTERNAL_ACTION, externalAction)
            }
        }
    }

    /**
     * Read from the intent on each access; as? yields null when the extra is absent or of another
     * type.
     */
    private val externalAction: ExternalAction?
        get() = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the presenter field is already set if
        // base-class setup reaches providePresenter.
        AppComponentProvider.get().getSignAgreementsComponent(StartData(externalAction)).inject(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sign_agreements)
        // Captured right after inflation, before showLoading can blank it.
        bonusesButtonLabel = findViewById<MaterialButton>(R.id.sign_agreements_bonuses_button).text

        // Lay the content out behind the system bars
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

        // Each tap on the button runs through runThrottled, which drops a tap within 300 ms of the
        // last one it let through, so a double tap confirms once.
        findViewById<MaterialButton>(R.id.sign_agreements_bonuses_button).setOnClickListener {
            runThrottled {
                presenter.onAgreementsConfirmed()
            }
        }

        // The text becomes the info sentence followed by the "more" part, drawn underlined in the
        // link colour. A tap anywhere on the view, not just on that part, asks the presenter for
        // more rule information.
        findViewById<TextView>(R.id.sign_agreements_info).let { view ->
            view.text = SpannableStringBuilder()
                .append(view.getViewString(R.string.sign_agreements_info_text))
                .appendSpans(
                    view.getViewString(R.string.sign_agreements_info_text_more),
                    UnderlineSpan(),
                    ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_link))
                )
            view.setOnClickListener { presenter.onRulesAdditionalInfoClicked() }
        }
    }

    override fun showAgreementsError(errorMessage: String) {
        // Undoes showLoading: hides the progress bar and restores the saved label before showing
        // the error.
        findViewById<ProgressBar>(R.id.sign_agreements_bonuses_progress).setVisibleIf(false)
        findViewById<MaterialButton>(R.id.sign_agreements_bonuses_button).text = bonusesButtonLabel
        showErrorSnack(this, errorMessage)
    }

    override fun showLoading() {
        // Blanks the label so that only the progress bar shows on the button while loading.
        findViewById<MaterialButton>(R.id.sign_agreements_bonuses_button).text = ""
        findViewById<ProgressBar>(R.id.sign_agreements_bonuses_progress).show()
    }

    override fun showRuleInformationScreen(informationUrlTypeKey: InformationUrlItem.InformationUrlType) {
        startActivity(Router.getInformationScreenIntent(this, informationUrlTypeKey))
    }

    override fun showRulesPicker(informationUrlTypes: List<InformationUrlItem>) {
        // Each item gets its own inflated row, created with attachToRoot false and added by hand
        // after it is set up. For 3 items, the rows at indices 0 and 1 keep their divider, and
        // index 2, equal to lastIndex, hides it. An empty list still shows an empty sheet.
        BottomSheetDialog(this).apply {
            setContentView(
                LinearLayout(this.context).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.VERTICAL
                    setPadding(0, DimenUtils.dp(6), 0, DimenUtils.dp(6))

                    informationUrlTypes
                        .map { informationUrlItem ->
                            informationUrlItem to
                                    layoutInflater.inflate(
                                        R.layout.layout_authorization_rule,
                                        this@apply,
                                        false
                                    ) as FrameLayout
                        }
                        .forEachIndexed { index, (informationUrlItem, view) ->
                            view.findViewById<TextView>(R.id.authorization_rule_url).also { infoFragmentOpenView ->
                                infoFragmentOpenView.setOnClickListener {
                                    // The sheet is not dismissed on a rule tap.
                                    presenter.onRuleClicked(informationUrlItem)
                                }
                                infoFragmentOpenView.text =
                                    view.getViewString(informationUrlItem.nameRes)
                            }
                            // The last rule has no divider below it
                            view.findViewById<View>(R.id.authorization_rule_url_divider)
                                .setVisibleIf(index != informationUrlTypes.lastIndex)

                            this.addView(view)
                        }
                }
            )
            show()
        }
    }

    override fun openPdfUriViewActivity(uri: Uri, @StringRes errorMessage: Int) {
        // The string resource is resolved only when opening fails.
        ShareUtils.openUrl(this, uri) {
            showErrorSnack(this, getString(errorMessage))
        }
    }
}
