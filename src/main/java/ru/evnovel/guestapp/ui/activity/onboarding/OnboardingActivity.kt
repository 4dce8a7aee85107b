/*
 * Runs a three-scene animated onboarding screen. The presenter is injected from a component built
 * with the intent's optional external action, and it pushes dishes into showDishes, which fills
 * the horizontal carousel and fades in the first scene. The first and second buttons each hide
 * themselves, call the presenter's onNextScreen and drive a MotionLayout transition plus view
 * animators into the next scene. The start button and the skip image hand finishing or skipping
 * back to the presenter. The second button stays disabled until the first MotionLayout transition
 * completes, so scene three can only follow scene two.
 */
package ru.evnovel.guestapp.ui.activity.onboarding

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView

import animation.AnimationListenerAdapter
import animation.EmptyAnimatorListener

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import com.redmadrobot.evnovel.model.app.ExternalAction
import com.redmadrobot.plazius.model.app.StartData
import com.redmadrobot.plazius.model.app.onboarding.DishView
import com.redmadrobot.plazius.model.recycler.DelegationAdapter
import com.redmadrobot.plazius.model.recycler.DisplayableItem
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.plazius.ui.adapter.AdapterItemDiffUtilsCallback

import app.di.AppComponentProvider

import app.rx2.dpToPxF
import app.rx2.makeInvisible
import app.rx2.makeVisible

import javax.inject.Inject

import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.presenter.onboarding.OnboardingPresenter
import ru.evnovel.guestapp.presentation.view.onboarding.OnboardingView
import ru.evnovel.guestapp.ui.adapters.common.SpeedyLinearLayoutManager
import ru.evnovel.guestapp.ui.decorator.place.ShortPlaceItemDecorator
import ru.evnovel.guestapp.utils.animation.SimpleTransitionListener

class OnboardingActivity : BaseActivity(), OnboardingView {

    companion object {
        /**
         * Adapter position the carousel smooth-scrolls to shortly after setup.
         */
        private const val STOP_DISH_POSITION = 9
        /**
         * Pixel gap kept above the smartphone image when it slides up in scene two: with no prior
         * translation and a y of 1200 px, translationY becomes -(1200 - 100) = -1100, so the image
         * ends at y 100.
         */
        private const val DELTA_Y = 100
        /**
         * Extra key whose value is read back as a Serializable ExternalAction.
         */
        private const val KEY_EXTERNAL_ACTION = "OnboardingActivity.EXTERNAL_ACTION"
        private const val TAG = "OnboardingActivity"

        /**
         * A null action adds no extra, so externalAction later reads null and the onboarding
         * component gets StartData(null).
         */
        fun getIntent(context: Context, externalAction: ExternalAction?): Intent =
                Intent(context, OnboardingActivity::class.java).apply {
                    externalAction?.let {
                        putExtra(KEY_EXTERNAL_ACTION, it)
                    }
                }
    }

    /**
     * Filled by the injector in onCreate and then handed to the MVP library through
     * providePresenter, so the library keeps the injected instance instead of building its own.
     */
    @Inject
    @InjectPresenter
    internal lateinit var presenter: OnboardingPresenter

    @ProvidePresenter
    fun providePresenter() = presenter

    /**
     * Reassigned in setupRecycler to the adapter that is actually attached to the recycler, so
     * showDishes updates the visible list.
     */
    private var listAdapter = DelegationAdapter<DisplayableItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so presenter is already set if the binder calls
        // providePresenter during it; reading the lateinit earlier would throw
        // UninitializedPropertyAccessException.
        AppComponentProvider.get().getOnboardingComponent(StartData(externalAction)).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        initViews()
    }

    /**
     * Read from the intent on each access; the safe cast yields null when the extra is missing or
     * has another type.
     */
    private val externalAction: ExternalAction?
        get() = intent.getSerializableExtra(KEY_EXTERNAL_ACTION) as? ExternalAction

    private fun initViews() {
        setupRecycler()
        // Disabled until the first MotionLayout transition completes, where animateToSecondScene's
        // listener enables it.
        findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled = false
        // Slides the button to translationX 1600 px (raw pixels, not dp) over 100 ms after a 100
        // ms delay, disables it and zeroes its alpha at once, then fades the second button in over
        // 1000 ms after a 300 ms delay.
        findViewById<TextView>(R.id.onboarding_activity_button_first).setOnClickListener {
            findViewById<TextView>(R.id.onboarding_activity_button_first).moveViewByX(100, 100, 1600f)
            findViewById<TextView>(R.id.onboarding_activity_button_first).isEnabled = false
            findViewById<TextView>(R.id.onboarding_activity_button_first).alpha = 0f
            findViewById<TextView>(R.id.onboarding_activity_button_second).animateViewAlpha(10 * 100, 200 + 100)
            animateToSecondScene()
        }
        // Mirrors the first button: hides this one, fades in the start button over 1000 ms after
        // 300 ms and moves on to scene three.
        findViewById<TextView>(R.id.onboarding_activity_button_second).setOnClickListener {
            findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled = false
            findViewById<TextView>(R.id.onboarding_activity_button_second).moveViewByX(100, 100, 1600f)
            findViewById<TextView>(R.id.onboarding_activity_button_second).alpha = 0f
            findViewById<TextView>(R.id.onboarding_activity_button_start).animateViewAlpha(10 * 100, 100 + 200)
            animateToThirdScene()
        }
        findViewById<TextView>(R.id.onboarding_activity_button_start).setOnClickListener {
            presenter.onOnboardingFinished()
        }
        findViewById<ImageView>(R.id.skipButton).setOnClickListener {
            presenter.onOnboardingSkipped()
        }
    }

    private fun setupRecycler() {
        with(findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler)) {
            // SpeedyLinearLayoutManager controls how fast smoothScrollToPosition runs; horizontal
            // orientation makes the carousel scroll sideways.
            val layoutManager = SpeedyLinearLayoutManager(this@OnboardingActivity).apply { orientation = RecyclerView.HORIZONTAL }
            this.layoutManager = layoutManager
            val adapter = DelegationAdapter<DisplayableItem>()
            // DishesDelegate is the only delegate, so only item types it accepts can be shown.
            adapter.addDelegates(
                    DishesDelegate()
            )
            listAdapter = adapter
            this.adapter = adapter
            addItemDecoration(ShortPlaceItemDecorator())
            // Scroll the dish carousel to its stop position right after the first layout
            postDelayed({
                smoothScrollToPosition(STOP_DISH_POSITION)
            }, 10)
        }
    }

    override fun showDishes(dishes: List<DishView>) {
        // The diff callback compares the old and new lists so only changed items rebind; every
        // call also replays the first-scene fade-in.
        listAdapter.set(dishes, differFactory = { old, new ->
            AdapterItemDiffUtilsCallback(old, new)
        })
        animateFirstScene()
    }

    private fun animateFirstScene() {
        // The carousel fades in over 1000 ms, the first button 300 ms later, and the other
        // first-scene views start at the same 300 ms offset.
        findViewById<RecyclerView>(R.id.onboarding_activity_first_scene_recycler).animateViewAlpha(1000)
        findViewById<TextView>(R.id.onboarding_activity_button_first).animateViewAlpha(1000, startOffset = 300)
        animateFirstSceneViews(300)
    }

    /**
     * Every view fades in over 600 ms and slides to translationX -50; texts use -50 dp converted
     * to pixels, while the three images use raw -50 px, and the body text starts its slide 100 ms
     * after the title.
     */
    private fun animateFirstSceneViews(startOffset: Long) {
        findViewById<TextView>(R.id.onboarding_activity_first_scene_title).animateViewAlpha(600, startOffset)
        findViewById<TextView>(R.id.onboarding_activity_first_scene_title).moveViewByX(600, startOffset, -50.dpToPxF)
        findViewById<TextView>(R.id.onboarding_activity_first_scene_text).animateViewAlpha(600, startOffset)
        findViewById<TextView>(R.id.onboarding_activity_first_scene_text).moveViewByX(600, startOffset + 100, -50.dpToPxF)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_greenery).animateViewAlpha(600, startOffset)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_greenery).moveViewByX(600, startOffset, -50f)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_chilli).animateViewAlpha(600, startOffset)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_chilli).moveViewByX(600, startOffset, -50f)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_pepper).animateViewAlpha(600, startOffset)
        findViewById<ImageView>(R.id.onboarding_activity_first_scene_pepper).moveViewByX(600, startOffset, -50f)
    }

    private fun animateToSecondScene() {
        // The presenter is told about the step before any animation starts.
        presenter.onNextScreen()
        // -1600 dp pushes the first-scene texts far left, off a typical screen.
        val remoteTrans = -1600.dpToPxF
        findViewById<TextView>(R.id.onboarding_activity_first_scene_title).moveViewByX(600, offset = 0, destX = remoteTrans)
        findViewById<TextView>(R.id.onboarding_activity_first_scene_text).moveViewByX(600, offset = 0, destX = remoteTrans)
        // The listener is registered before the transition starts so its completion callback
        // cannot be missed.
        findViewById<MotionLayout>(R.id.motionLayout).setTransitionListener(object : SimpleTransitionListener() {
            // Builds scene two only after the MotionLayout reaches its end state, so the new texts
            // and phone animate over the finished layout.
            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask).alpha = 1f
                // Alpha is forced to 1 so the 10 ms 0-to-1 animation can make the mask visible.
                findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask).animateViewAlpha(10)
                val offset = -50.dpToPxF
                findViewById<TextView>(R.id.onboarding_activity_second_scene_title).makeVisible()
                findViewById<TextView>(R.id.onboarding_activity_second_scene_title).animateViewAlpha(600, 50)
                findViewById<TextView>(R.id.onboarding_activity_second_scene_title).moveViewByX(600, 50, offset)
                findViewById<TextView>(R.id.onboarding_activity_second_scene_text).makeVisible()
                findViewById<TextView>(R.id.onboarding_activity_second_scene_text).animateViewAlpha(600, 50)
                findViewById<TextView>(R.id.onboarding_activity_second_scene_text).moveViewByX(600, 50, offset)
                // The phone's current y serves as the lift distance, so the image ends DELTA_Y
                // pixels below its parent's top.
                val screenHeight = findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).y
                findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).moveViewByY(600, 100, -(screenHeight - DELTA_Y))
                // Clearing the listener keeps this callback from running again when scene three
                // reuses the same MotionLayout.
                findViewById<MotionLayout>(R.id.motionLayout).setTransitionListener(null)
                // Only now can the second button be pressed.
                findViewById<TextView>(R.id.onboarding_activity_button_second).isEnabled = true
            }
        })
        findViewById<MotionLayout>(R.id.motionLayout).setTransition(R.id.start, R.id.end)
        findViewById<MotionLayout>(R.id.motionLayout).transitionToEnd()
    }

    private fun animateToThirdScene() {
        presenter.onNextScreen()
        // Moves the phone to translationY equal to its current y; after the scene-two slide to y
        // 100 that target is 100.
        val trans = findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).y
        findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).moveViewByY(600, 0, trans) {
            // Runs only after the phone animation ends, so the mask and phone vanish and the
            // second MotionLayout transition starts once the phone is out of view.
            findViewById<ImageView>(R.id.onboarding_activity_second_scene_circle_mask).alpha = 0f
            findViewById<ImageView>(R.id.onboarding_activity_second_scene_smartphone).makeInvisible()
            findViewById<MotionLayout>(R.id.motionLayout)
                    .setTransition(R.id.startScene2, R.id.endScene2)
            findViewById<MotionLayout>(R.id.motionLayout).transitionToEnd()
            val toOffset = -50.dpToPxF
            findViewById<TextView>(R.id.onboarding_activity_third_scene_title).makeVisible()
            findViewById<TextView>(R.id.onboarding_activity_third_scene_title).animateViewAlpha(600, 50)
            findViewById<TextView>(R.id.onboarding_activity_third_scene_title).moveViewByX(600, 50, toOffset)
            findViewById<TextView>(R.id.onboarding_activity_third_scene_text).makeVisible()
            findViewById<TextView>(R.id.onboarding_activity_third_scene_text).animateViewAlpha(600, 50)
            findViewById<TextView>(R.id.onboarding_activity_third_scene_text).moveViewByX(600, 50, toOffset)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_napkin).animateViewAlpha(600)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_napkin).moveViewByX(600, offset = 0, destX = toOffset)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_smartphone).animateViewAlpha(600)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_smartphone).moveViewByX(600, offset = 0, destX = toOffset)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_dish).animateViewAlpha(600)
            findViewById<ImageView>(R.id.onboarding_activity_third_scene_dish).moveViewByX(600, offset = 0, destX = toOffset)
            // Shadows the outer trans; the bonuses label fades in over 200 ms after 700 ms and
            // rises to translationY -25 dp, so it appears after the other third-scene views.
            val trans = -25.dpToPxF
            findViewById<TextView>(R.id.onboarding_activity_third_scene_bonuses).animateViewAlpha(200, 700)
            findViewById<TextView>(R.id.onboarding_activity_third_scene_bonuses).moveViewByY(200, 700, toY = trans)
        }
        // These slides start at once, in parallel with the phone's move, while the block above
        // waits for that move to end.
        findViewById<TextView>(R.id.onboarding_activity_second_scene_title).moveViewByX(600, offset = 0, destX = -1600.dpToPxF)
        findViewById<TextView>(R.id.onboarding_activity_second_scene_text).moveViewByX(600, offset = 0, destX = -1600.dpToPxF)
    }

    // region animation
    private fun View.moveViewByX(
            duration: Long,
            offset: Long,
            destX: Float,
            onAnimationStarted: () -> Unit = {},
            onAnimationCompleted: () -> Unit = {}
    ) {
        // With a single value ObjectAnimator animates from the current translationX to destX, so
        // destX is an absolute target, not a delta.
        ObjectAnimator.ofFloat(this, "translationX", destX).apply {
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationCompleted.invoke()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    onAnimationStarted.invoke()
                }
            })
            this.duration = duration
            startDelay = offset
            start()
        }
    }

    private fun View.moveViewByY(
            duration: Long,
            offset: Long,
            toY: Float,
            onAnimationStarted: () -> Unit = {},
            onAnimationCompleted: () -> Unit = {}
    ) {
        // Same as moveViewByX but for translationY; toY is an absolute target.
        ObjectAnimator.ofFloat(this, "translationY", toY).apply {
            addListener(object : EmptyAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    onAnimationCompleted.invoke()
                }

                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    onAnimationStarted.invoke()
                }
            })
            this.duration = duration
            startDelay = offset
            start()
        }
    }

    private fun View.animateViewAlpha(
            duration: Long,
            startOffset: Long = 0,
            onAnimationStarted: () -> Unit = {},
            onAnimationCompleted: () -> Unit = {}
    ) {
        // A view animation only changes how the view is drawn, not its alpha property; fillAfter
        // keeps the fully opaque last frame drawn after it ends, and during startOffset the view
        // is drawn at the starting alpha 0.
        startAnimation(AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            this.startOffset = startOffset
            fillAfter = true
            setAnimationListener(object : AnimationListenerAdapter() {
                override fun onAnimationStart(animation: Animation?) = onAnimationStarted.invoke()

                override fun onAnimationEnd(animation: Animation?) = onAnimationCompleted.invoke()
            })
        })
    }
    // endregion
}
