package com.redmadrobot.evnovel.ui.activity

import android.content.Context
import android.os.Bundle
import coach.CoachDispatcher

abstract class DelegateActivity : BaseActivity() {
    /**
     * One dispatcher per activity; attachBaseContext wraps the context through it before any other
     * callback runs. Its JVM getter is named apart from AppCompatActivity.getDelegate().
     */
    @get:JvmName("getCoachDispatcher")
    val delegate = CoachDispatcher()

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
                delegate.attach(newBase, this)
        )
    }

    override fun onBackPressed() {
        // While the coach is visible, Back is swallowed and never closes the activity.
        if (!delegate.isCoachVisible) super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing tells the dispatcher whether this is a real exit or a recreation such as
        // rotation.
        delegate.onDestroy(isFinishing)
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        delegate.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        delegate.onStart()
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    // Hook for subclasses; does nothing by default
    open fun onEventReceived(id: Int, data: Any?) { }
}
