/*
 * Builds a full-screen review panel with positive and negative image buttons, a comment field and
 * eight factor tags. It is driven by a Moxy presenter whose delegate follows the view's window
 * attachment. Clicks on the images and tags are only forwarded to reviewPresenter. View-state
 * updates come back in through showPaymentDetails, which highlights a side and shows or hides the
 * comment area, and through showPermissionStates, which restyles the tags. The host gets results
 * only through the three constructor callbacks.
 */
package app.review

import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter
import com.jakewharton.rxbinding2.widget.RxTextView.textChanges
import common.MvpView
import app.rx2.getViewDrawable as drawable
import io.reactivex.disposables.CompositeDisposable
import app.checkout.DialogButton
import app.checkout.RatingCategory as Factor
import app.galnerix.ReviewFactorsPresenter
import ru.platius.mobile.R
import app.orderpayment.view.PermissionsView

class ReviewView(
    context: Context,
    private val parentDelegate: MvpDelegate<*>,
    private val onFeedbackClick: (DialogButton) -> Unit,
    private val onTagClick: (Set<Factor>) -> Unit,
    private val onCommentChange: (String) -> Unit
) : RelativeLayout(context),
    PermissionsView,
    MvpView {

    @InjectPresenter
    internal lateinit var reviewPresenter: ReviewFactorsPresenter

    private var animatorSet: AnimatorSet? = null

    override var compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Created on first attach and registered under the parent delegate, with this view's id as a
     * string for its key.
     */
    private val mvpDelegate by lazy {
        MvpDelegate(this).apply {
            setParentDelegate(parentDelegate, id.toString())
        }
    }

    init {
        // Inflated with attachToRoot, so the layout's children become children of this view; the
        // setup calls below depend on them already existing for findViewById.
        LayoutInflater
            .from(context)
            .inflate(R.layout.review_view_layout, this, true)

        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Animates the visibility changes made by setTagsVisible.
        layoutTransition = LayoutTransition()

        setupFeedbackButtons()
        setupTagButtons()
    }

    private fun setupFeedbackButtons() {
        findViewById<ImageView>(R.id.positiveButton)
            .setOnClickListener {
                onPositiveClick(it)
            }

        findViewById<ImageView>(R.id.negativeButton)
            .setOnClickListener {
                onNegativeClick(it)
            }
    }

    private fun onPositiveClick(
        it: View
    ) {
        reviewPresenter.selectPositive()
    }

    private fun onNegativeClick(
        it: View
    ) {
        reviewPresenter.selectNegative()
    }

    private fun setupTagButtons() {
        // skipInitialValue suppresses the field's current text at subscribe time, so only edits
        // reach onCommentChange; each CharSequence is copied into a String.
        addDisposable {
            textChanges(findViewById<EditText>(R.id.reviewEditText))
                .skipInitialValue()
                .map { "$it" }
                .subscribe {
                    onCommentChange(it)
                }
        }

        // Each tag view carries its Factor as its view tag; onTagButtonClick reads it back, and
        // showPermissionStates finds the view through findViewWithTag.
        val tags = listOf(
            findViewById<TextView>(R.id.musicTag).apply { tag = Factor.MUSIC },
            findViewById<TextView>(R.id.foodTag).apply { tag = Factor.FOOD },
            findViewById<TextView>(R.id.barTag).apply { tag = Factor.BAR },
            findViewById<TextView>(R.id.serviceTag).apply { tag = Factor.SERVICE },
            findViewById<TextView>(R.id.interiorTag).apply { tag = Factor.INTERIOR },
            findViewById<TextView>(R.id.ambianceTag).apply { tag = Factor.AMBIANCE },
            findViewById<TextView>(R.id.waitingTimeTag).apply { tag = Factor.WAITING_TIME },
            findViewById<TextView>(R.id.cleannessTag).apply { tag = Factor.CLEANNESS }
        )

        tags
            .forEach {
                it.setOnClickListener(::onTagButtonClick)

                // getTag проверена
                // для каждого it тег это Factor
                it.setText((it.tag as Factor).titleRes)
            }
    }

    private fun onTagButtonClick(it: View) {
        reviewPresenter.toggleFactor(it.tag as Factor)
    }

    private fun setTagsVisible(isVisible: Boolean) {
        // INVISIBLE rather than GONE, so the layout keeps the space of the hidden views.
        val resultVisibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        findViewById<TextView>(R.id.reviewTitle).visibility = resultVisibility
        findViewById<EditText>(R.id.reviewEditText).visibility = resultVisibility
        findViewById<ConstraintLayout>(R.id.tagsLayout).visibility = resultVisibility
    }

    override fun showPaymentDetails(state: DialogButton) {
        animatorSet?.apply {
            end()
            cancel()
        }

        // The host callback runs for every state, NEUTRAL included, before the views change.
        onFeedbackClick(state)
        when(state) {
            // The chosen image is fully opaque and the other is dimmed to 0.4; NEUTRAL dims both
            // and hides the comment area.
            DialogButton.POSITIVE -> {
                setTagsVisible(true)
                findViewById<TextView>(R.id.reviewTitle).text = context.getString(R.string.review_title_pos)
                findViewById<ImageView>(R.id.positiveButton).alpha = 1f
                findViewById<ImageView>(R.id.negativeButton).alpha = 0.4f
            }
            DialogButton.NEGATIVE -> {
                setTagsVisible(true)
                findViewById<TextView>(R.id.reviewTitle).text = context.getString(R.string.review_title_neg)
                findViewById<ImageView>(R.id.negativeButton).alpha = 1f
                findViewById<ImageView>(R.id.positiveButton).alpha = 0.4f
            }
            DialogButton.NEUTRAL -> {
                setTagsVisible(false)
                findViewById<ImageView>(R.id.negativeButton).alpha = 0.4f
                findViewById<ImageView>(R.id.positiveButton).alpha = 0.4f
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // onCreate must precede onAttach, and both run on every attach to a window.
        mvpDelegate.onCreate()

        mvpDelegate.onAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        detachMvp()

        // Teardown mirrors attach in reverse: detach first, then save, then destroy.
        mvpDelegate.onSaveInstanceState()
        mvpDelegate.onDestroy()
    }

    override fun showPermissionStates(states: Map<Factor, Boolean>) {
        // Only keys mapped to true are passed on. For {MUSIC=true, FOOD=false}, onTagClick gets
        // {MUSIC}; MUSIC then gets the accent background and B16_White, and FOOD the plain
        // background and R16_XBlack.
        states.filter { it.value }.keys.run(onTagClick)

        states.forEach {
            // A factor with no matching tag view is skipped.
            findViewWithTag<TextView>(it.key)?.apply {
                background = drawable(
                if (it.value) R.drawable.standart_accent_button
                else R.drawable.review_mark_text_background
                )

                setTextAppearance(
                    if (it.value) R.style.B16_White
                    else R.style.R16_XBlack
                )
            }
        }
    }
}
