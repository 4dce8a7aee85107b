package ru.evnovel.guestapp.ui

import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment

open class BaseFragmentActivity : BaseActivity() {

    /**
     * Back is passed on only when the topmost visible fragment exists and returns false from
     * onActivityBackPressed.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.findLast { it.isVisible } as BaseMvpFragment?
        if (fragment != null && !fragment.onActivityBackPressed()) {
            super.onBackPressed()
        }
    }
}
