/*
 * Shows a prompt to turn on notifications and hands every user action to an
 * EnableNotificationsPresenter built from the EnableNotificationsParams extra placed by
 * createIntent. The presenter drives the screen through the ScreenView callbacks. hideContent
 * wires the close icon and the enable button, builds the confetti emitters, and schedules a start
 * followed by a stop five seconds later. showContent makes the status bar transparent. Back
 * presses and returning activity results go to the presenter, and only close() runs the
 * framework's back handling.
 */
package com.redmadrobot.evnovel.ui.activity.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import app.confetti.ConfettiEmitterFactory
import app.confetti.ConfettiEmitters
import app.notifications.ui.EnableNotificationsPresenter
import app.rx2.setStatusBarColor
import app.rx2.applyRipple
import app.ui.view.ScreenView
import com.redmadrobot.plazius.model.ui_data.notifications.EnableNotificationsParams
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import ru.platius.mobile.R

class EnableNotificationsActivity : BaseActivity(), ScreenView {

    lateinit var presenter: EnableNotificationsPresenter

    private lateinit var animationController: ConfettiEmitters

    /**
     * Handler() binds to the looper of the thread that constructs the activity, so the posted
     * start and stop run on that thread.
     */
    private val handler = Handler()

    companion object {
        // The value is in milliseconds, so the stop runs 5000 ms after it is posted and the
        // confetti plays for about five seconds.
        private const val STUB_ANIMATION_DELAY = 5000L

        private const val KEY_ENABLE_NOTIFICATIONS_ACTIVITY_PARAMS = "EnableNotificationsActivity.params"

        public fun createIntent(context: Context, params: EnableNotificationsParams): Intent {
            return Intent(context, EnableNotificationsActivity::class.java)
                    .apply {
                        putExtra(KEY_ENABLE_NOTIFICATIONS_ACTIVITY_PARAMS, params)
                    }
        }
    }

    /**
     * Every returning result is treated as a dismiss, whatever its requestCode, resultCode or
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onDismissClicked()
    }

    /**
     * The super call is left out so the presenter decides when to leave, which it does through
     * close().
     */
    override fun onBackPressed() {
        presenter.onCloseClicked()
    }

    /**
     * extras!! throws if the activity was started without extras, and the cast throws if the
     * stored value is not EnableNotificationsParams.
     */
    fun createPresenter(): EnableNotificationsPresenter =
            EnableNotificationsPresenter(intent.extras!!.get(KEY_ENABLE_NOTIFICATIONS_ACTIVITY_PARAMS)
                    as EnableNotificationsParams)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_enable_notifications)
    }

    override fun hideContent() {
        val toolbarView = findViewById<View>(R.id.c_toolbar)
        val closeView = findViewById<RippleImageView>(R.id.view_toolbar_left_icon)
        closeView.applyRipple()
        closeView.setOnClickListener { view -> presenter.onCloseClicked() }
        findViewById<Button>(R.id.c_button_enable_notifications).setOnClickListener { view ->
            presenter.onEnableClicked()
        }

        // The start and stop lambdas read this field when they run, so it must be assigned before
        // they are posted. A second call replaces it, and any stop still pending would then act on
        // the new controller.
        animationController = ConfettiEmitters(
                ConfettiEmitterFactory.createEmitters(
                        this,
                        findViewById<View>(R.id.emitter),
                        findViewById<ConstraintLayout>(R.id.c_enable_notifications_root).id,
                        R.array.confetti_colored_res_ids
                )
        )
        // Both actions go to the same handler. The start runs on the next loop pass and the stop
        // runs 5000 ms later, so the start always comes first.
        startConfettiAnimation()
        stopConfettiAnimation()
    }

    /**
     * Calling super.onBackPressed() skips the override above, so this is where the default back
     * behaviour finishes the screen.
     */
    public override fun close() {
        super.onBackPressed()
    }

    override fun showContent() {
        setStatusBarColor { Color.TRANSPARENT }
    }

    private fun startConfettiAnimation() {
        handler.post { animationController.start() }
    }

    private fun stopConfettiAnimation() {
        handler.postDelayed({ animationController.stop() }, STUB_ANIMATION_DELAY)
    }
}
