/*
 * Hosts the check screen fragment and routes activity-level events to it. On first creation
 * onCreate adds the fragment under TAG_CHECK_FRAGMENT; touch, back and activity-result handling
 * then look it up by that tag or by its container and forward to it. The fragment can react by
 * implementing EditTextFocusHandler or OnBackPressedListener. close finishes the activity and,
 * when asked, first starts the main screen.
 */
package com.redmadrobot.evnovel.ui.activity.check

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import app.styleable.BuildConfig
import app.checkout2.CheckParams
import app.rx2.OnBackPressedListener
import extensions.addFragment
import app.rx2.applyStatusBarColor
import app.rx2.findFragment
import app.rx2.hideIfTouchedOutside
import focus.EditTextFocusHandler
import kotlinx.android.synthetic.main.activity_check.split_hint_container
import app.review.CheckView
import ru.platius.mobile.R
import ru.evnovel.guestapp.presentation.Router

class CheckActivity : BaseActivity(), CheckView {

    /**
     * Read lazily from the extras written by newIntent; starting this activity any other way makes
     * the !! or the cast throw.
     */
    private val checkParams by lazy { intent.extras!!.get(KEY_BUNDLE_PARAMS) as CheckParams }

    /**
     * Main screen is started before finish so the user lands there instead of on whatever was
     * below this activity.
     */
    override fun close(openMain: Boolean) {
        if (openMain) {
            startActivity(Router.getMainScreenIntent(this))
        }
        finish()
    }

    /**
     * Only ACTION_DOWN gets the extra handling; moves, ups and other actions go straight to the
     * default dispatch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {

            // In non-debug builds the hint container gets every down event through
            // hideIfTouchedOutside before normal dispatch.
            if (!BuildConfig.DEBUG) {
                split_hint_container.hideIfTouchedOutside(event)
            }
            return dispatchTouchToEditText(event, currentFocus)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * A down event outside the focused EditText's on-screen bounds is offered to the fragment
     * first. Example: EditText visible at (0,100)-(1080,200), tap at raw y 500 is outside, so
     * EditTextFocusHandler.onEditTextLoseFocus decides; returning true consumes the event and
     * views never see it.
     */
    private fun dispatchTouchToEditText(ev: MotionEvent, targetView: View?): Boolean {
        if (targetView is EditText) {
            val outRect = Rect()
            // Global visible rect is in screen coordinates, matching rawX/rawY rather than
            // view-local x/y.
            targetView.getGlobalVisibleRect(outRect)
            if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                val fragment = findFragment(this, TAG_CHECK_FRAGMENT)
                if (fragment is EditTextFocusHandler && fragment.onEditTextLoseFocus(ev)) {
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The fragment in main_container receives the result as well; nothing happens if the
        // container is empty.
        val topFragment = supportFragmentManager.findFragmentById(R.id.main_container)
        topFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When no fragment has the tag, or it does not implement OnBackPressedListener, the
        // default back handling runs instead.
        findFragment(this, TAG_CHECK_FRAGMENT).takeIf { it is OnBackPressedListener }?.run {
            val listener = this as OnBackPressedListener
            listener.onBackPressed()
        } ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyStatusBarColor(isLightBar = false) { -1 }
        setContentView(R.layout.activity_check)

        // Skipped on recreation because the fragment manager restores the existing fragment;
        // adding again would stack a duplicate.
        if (savedInstanceState == null) {
            addFragment(
                Router.getCheckFragment(checkParams),
                R.id.main_container,
                TAG_CHECK_FRAGMENT
            )
        }
    }

    companion object {

        private const val KEY_BUNDLE_PARAMS = "CheckActivity.key_bundle_params"
        private const val TAG_CHECK_FRAGMENT = "CheckFragment"

        /**
         * The only way to supply checkParams; params are stored under KEY_BUNDLE_PARAMS.
         */
        fun newIntent(context: Context, params: CheckParams): Intent =
            Intent(context, CheckActivity::class.java)
                .putExtra(KEY_BUNDLE_PARAMS, params)
    }
}
