/*
 * Shows a static information screen that takes no extras. onCreate inflates the layout, wires the
 * toolbar icon to back navigation and sets a white status bar. A scroll listener raises the
 * toolbar elevation as the content scrolls down.
 */
package com.redmadrobot.evnovel.ui.activity.notifications

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import app.rx2.applyRipple
import app.rx2.applyStatusBarColor
import app.rx2.dpToPxFloat as dpToPx
import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.view.RippleImageView
import ru.platius.mobile.R

class SplitOrderInfoActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, SplitOrderInfoActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_order_info)
        initViews()
        applyStatusBarColor { Color.WHITE }
    }

    private fun initViews() {
        findViewById<RippleImageView>(R.id.view_toolbar_left_icon).run {
            applyRipple()
            setOnClickListener {
                onBackPressed()
            }

        }
        // The listener fires on every scroll change in the view tree and looks up both views each
        // time.
        findViewById<ScrollView>(R.id.c_scroll_view).viewTreeObserver.addOnScrollChangedListener {
            // Toolbar elevation follows the scroll offset, capped at 6dp
            findViewById<View>(R.id.c_toolbar).run {
                // For example, scrollY 20 gives elevation 5 px and scrollY 0 gives 0, so the
                // toolbar is flat at the top. The elevation stops rising once scrollY reaches four
                // times the 6dp pixel value.
                elevation = (this@SplitOrderInfoActivity.findViewById<ScrollView>(R.id.c_scroll_view).scrollY.toFloat() / 4)
                        .coerceAtMost(dpToPx(6))
            }
        }
    }
}
