/*
 * A RecyclerView adapter delegate that shows a SplitOrderInviteItem as an invite button. The
 * button's width animates open or closed, and its progress spinner gives way to an icon once an
 * invite link is available. The delegate only inflates and binds InviteViewHolder. The holder
 * subscribes to root clicks and to the shared link-loading relay, and it keeps the latest link so
 * a click can hand it to onClickListener. Each bind first cancels any running width animation
 * before starting new work.
 */
package app.splitorder.adapter

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding2.view.clicks
import app.rx2.completableIoToMain
import app.rx2.dpToPx
import app.rx2.makeInvisible
import app.rx2.makeVisible
import app.rx2.subscribeObservable
import app.splitorder.SplitInviteLinkSubjectData
import com.jakewharton.rxrelay2.BehaviorRelay as ValueSubject
import com.redmadrobot.plazius.model.app.ShareLink
import com.redmadrobot.plazius.model.app.split_order.SplitOrderInviteItem
import com.redmadrobot.plazius.model.recycler.AdapterDelegate
import com.redmadrobot.plazius.model.recycler.BaseViewHolder
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import de.hdodenhof.circleimageview.CircleImageView
import io.reactivex.Completable
import java.util.concurrent.TimeUnit
import ru.platius.mobile.R

/**
 * onClickListener gets null when clicked before the relay has delivered a link.
 */
class SplitOrderInviteDelegate(
        private val onClickListener: (inviteLink: ShareLink.SplitOrderInviteLink?) -> Unit,
        private val loadingStateObservable: ValueSubject<SplitInviteLinkSubjectData>
) : AdapterDelegate<DisplayableItem>() {

    companion object {
        /**
         * Milliseconds to wait before measuring and expanding an item that should expand.
         */
        private const val EXPAND_DELAY = 500L
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is SplitOrderInviteItem
    }

    override fun onBindViewHolder(
            items: List<DisplayableItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // Both casts rely on this delegate's own isForViewType and onCreateViewHolder having
        // handled this position.
        val data = items[position] as SplitOrderInviteItem
        (holder as InviteViewHolder).bind(data, onClickListener, loadingStateObservable)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val root = layoutInflater.inflate(R.layout.item_split_order_invite_participant, parent, false)
        return InviteViewHolder(root)
    }

    /**
     * Only InviteViewHolder instances get their animation cancelled; any other holder is left
     * alone.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is InviteViewHolder) {
            holder.onViewRecycled()
        }
    }

    private class InviteViewHolder(
            val root: View
    ) : com.redmadrobot.plazius.model.recycler.BaseViewHolder(root) {

        companion object {
            private const val ANIMATION_DURATION_MS = 300L
            private const val BUTTON_WIDTH_DP = 46
        }

        private val progressBar: ProgressBar = root.findViewById<ProgressBar>(R.id.invite_link_progress)
        private val inviteIcon: CircleImageView = root.findViewById<CircleImageView>(R.id.invite_icon)

        /**
         * Holds the most recent width animation so that bind and recycle can cancel it.
         */
        private var animator: ValueAnimator? = null
        /**
         * Written only when the relay emits a non-null link with no exception, and read by the
         * click handler.
         */
        private var inviteLink: ShareLink.SplitOrderInviteLink? = null

        private fun animateWidth(width: Int) {
            // Animates from the current layoutParams.width to the target. Each frame writes the
            // new width and requests layout, so the row resizes as it goes.
            val animator = ValueAnimator.ofInt(root.layoutParams.width, width)
            animator.addUpdateListener {
                val params = root.layoutParams
                params.width = it.animatedValue as Int
                root.requestLayout()
            }
            animator.duration = ANIMATION_DURATION_MS
            animator.start()
            // Stored so a later cancel reaches the animation that is actually running.
            this.animator = animator
        }

        override fun onViewRecycled() {
            animator?.cancel()
            super.onViewRecycled()
        }

        fun bind(
                item: SplitOrderInviteItem,
                onClickListener: (inviteLink: ShareLink.SplitOrderInviteLink?) -> Unit,
                loadingStateObservable: ValueSubject<SplitInviteLinkSubjectData>
        ) {
            // Cancels an earlier animation so two animators do not write the width at the same
            // time.
            onViewRecycled()
            if (item.shouldExpand) {
                safeSubscribe {
                    Completable.timer(EXPAND_DELAY, TimeUnit.MILLISECONDS)
                        .completableIoToMain()
                        .subscribe({
                            // Measuring with UNSPECIFIED gives the content's natural width, which
                            // becomes the expanded target.
                            root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                            animateWidth(root.measuredWidth)
                        }, {})
                }
            } else {
                // Collapses to the fixed 46dp button width, converted to pixels.
                animateWidth(dpToPx(BUTTON_WIDTH_DP))
            }
            safeSubscribe {
                root.clicks().subscribeObservable {
                    onClickListener(inviteLink)
                }
            }
            safeSubscribe {
                // A BehaviorRelay replays its latest value to each new subscriber, so a newly
                // bound holder shows the current state at once.
                loadingStateObservable.subscribe { subjectData: SplitInviteLinkSubjectData ->
                    when {
                        // There are three states. A link with no exception fades the spinner out
                        // and shows the icon. No link and no exception means loading, so the
                        // spinner shows and the icon hides. An exception shows the icon and hides
                        // the spinner.
                        subjectData.exception == null -> {
                            when {
                                subjectData.link != null -> {
                                    inviteLink = subjectData.link
                                    // Fade the progress out before showing the icon
                                    progressBar.animate()
                                            .setDuration(ANIMATION_DURATION_MS)
                                            .alpha(0f)
                                            .withEndAction {
                                                // Visibility is swapped only after the fade ends, so
                                                // the spinner disappears gradually.
                                                progressBar.makeInvisible()
                                                inviteIcon.makeVisible()
                                            }
                                            .start()
                                }
                                else -> {
                                    // Resets alpha because an earlier fade may have left it at 0,
                                    // which would keep the spinner invisible even when made
                                    // visible.
                                    progressBar.alpha = 1f
                                    progressBar.makeVisible()
                                    inviteIcon.makeInvisible()
                                }
                            }

                        }
                        else -> {
                            progressBar.makeInvisible()
                            inviteIcon.makeVisible()
                        }
                    }
                }
            }
        }
    }
}
