package ru.evnovel.guestapp.ui

import com.redmadrobot.evnovel.ui.activity.BaseActivity
import com.redmadrobot.evnovel.ui.fragment.BaseMvpFragment

open class BaseFragmentActivity : BaseActivity() {

    /**
     * Back is passed on when no fragment is visible or the topmost visible fragment returns false from
     * onActivityBackPressed.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.fragments.findLast { it.isVisible } as BaseMvpFragment?
        if (fragment == null || !fragment.onActivityBackPressed()) {
            super.onBackPressed()
        }
    }
}
